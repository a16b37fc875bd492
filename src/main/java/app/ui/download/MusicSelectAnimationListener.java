/*
 * Shows the activity's select floating action button once the animation it listens to ends; start
 * and repeat events are ignored.
 */
package app.ui.download;

import android.view.animation.Animation;

import com.briroto.app.ui.musicselect.MusicSelectActivity;

public class MusicSelectAnimationListener implements Animation.AnimationListener {

    public final MusicSelectActivity activity;

    public MusicSelectAnimationListener(MusicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.selectFab.show();
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}

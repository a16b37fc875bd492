/*
 * Plays a looping intro video from the app's raw resources and falls back to still views through
 * errorListener.
 */
package app.intro;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

/**
 * Plays, in a loop, the raw video whose id comes in the "ia_output_path" argument; when it can't
 * play, errorListener shows the still intro instead.
 */
public final class IntroFragment extends Fragment {
    public IntroView errorListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView videoView = new VideoView(inflater.getContext());
        int rawId = requireArguments().getInt("ia_output_path");
        // The resource is addressed by this app's package name and the numeric id taken from the
        // arguments.
        videoView.setVideoURI(Uri.parse("android.resource://" + inflater.getContext().getPackageName() + "/" + rawId));
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            videoView.start();
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            // If errorListener is left null, the error is still swallowed and the view stays
            // empty.
            if (errorListener != null) {
                errorListener.showIntroViews();
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // calls no completion listener.
            return true;
        });
        return videoView;
    }
}

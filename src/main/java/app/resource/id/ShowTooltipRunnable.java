/*
 * Shows a tooltip on the photo button asking the user to add media. It is skipped when the
 * activity's BalloonFactory is already marked shown or the preference for the tm_add_media tag is
 * set. Otherwise it builds the balloon, marks the factory shown and adds a layout listener that
 * shows the balloon above the photo view.
 */
package app.resource.id;

import androidx.appcompat.widget.AppCompatImageView;

import app.balloon.ext.AlignTopLayoutListener;
import app.balloon.BalloonFactory;

import com.briroto.app.R;
import com.briroto.app.RecordActivity;
import com.skydoves.balloon.Balloon;

import kotlin.jvm.internal.Intrinsics;

public final class ShowTooltipRunnable implements Runnable {
    public final RecordActivity activity;

    public ShowTooltipRunnable(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void run() {
        BalloonFactory tooltipManager = this.activity.tooltipManager;
        // tooltipManager must be initialized before this runs; otherwise the else branch throws an
        // uninitialized-property exception.
        if (tooltipManager != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) this.activity.findCachedViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "photo");
            String string = this.activity.getString(R.string.add_media_tooltip);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.add_media_tooltip)");
            Intrinsics.checkNotNullParameter(appCompatImageView, "view");
            Intrinsics.checkNotNullParameter("tm_add_media", "tag");
            Intrinsics.checkNotNullParameter(string, "msg");
            if (!tooltipManager.shown) {
                try {
                    if (!tooltipManager.preferences.getBoolean("tm_add_media")) {
                        tooltipManager.balloon = tooltipManager.createBalloon(string, "tm_add_media");
                        // The shown flag is set before the balloon is displayed, so later runs
                        // return early even if displaying it later fails.
                        tooltipManager.shown = true;
                        Balloon balloon = tooltipManager.balloon;
                        Intrinsics.checkNotNull(balloon);
                        Intrinsics.checkNotNullParameter(appCompatImageView, "$this$showAlignTop");
                        Intrinsics.checkNotNullParameter(balloon, "balloon");
                        // The balloon is shown above the view once it has been laid out.
                        appCompatImageView.getViewTreeObserver().addOnGlobalLayoutListener(new AlignTopLayoutListener(appCompatImageView, appCompatImageView, balloon));
                    }
                } catch (Exception e) {
                    // Any failure reading the preference or building the balloon is only printed,
                    // so nothing thrown inside the try block leaves this method.
                    e.printStackTrace();
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tooltipManager");
            throw null;
        }
    }
}

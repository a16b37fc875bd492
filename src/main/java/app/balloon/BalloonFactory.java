/*
 * Builds hint balloons from the skydoves Balloon library with fixed styling, each showing the
 * given text and bound to the stored lifecycle owner. When a balloon is dismissed, its
 * PreferenceAction writes true under that balloon's preference key and sets the shown flag to
 * false, so the key records that this hint was dismissed. createBalloon returns the built balloon
 * without storing it in the balloon field and without setting shown.
 */
package app.balloon;

import android.content.Context;

import com.skydoves.balloon.BalloonAnimation;

import com.briroto.app.R;
import com.briroto.app.data.source.prefs.AppPreferenceHelper;
import com.skydoves.balloon.Balloon;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalloonFactory {

  public Balloon balloon;

  /**
   * The dismiss listener sets this back to false.
   */
  public boolean shown;

  public final Context context;

  public final LifecycleOwner lifecycleOwner;

  public final AppPreferenceHelper preferences;

  public final Balloon createBalloon(
    String value,
    String key) {

    Balloon.Builder builder = new Balloon.Builder(this.context);
    builder.setText(value);
    // The arrow sits at 0.22 of the balloon's width, and the balloon is 0.75 of the screen width.
    builder.setArrowPosition(0.22F);
    builder.setArrowSize(10);
    builder.setWidthRatio(0.75F);
    builder.setHeight(80);
    builder.setTextSize(13.0F);
    // 8dp, converted to pixels by the builder: at density 2.0 this gives 16 pixels, so the
    // corners follow screen density.
    builder.setCornerRadius(8.0F);
    builder.setDismissWhenClicked(true);
    builder.setTextColor(ContextCompat.getColor(this.context, R.color.jet_black));
    builder.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorAccent));
    builder.setIconDrawable(this.context.getDrawable(R.drawable.ic_hint));
    // Each balloon captures its own key, so dismissing one balloon marks only that hint; because
    // clicks dismiss the balloon, a click also runs this listener.
    builder.setOnBalloonDismissListener(new BalloonFactory.PreferenceAction(key)::invoke);
    builder.setBalloonAnimation(BalloonAnimation.FADE);
    // Binding to the lifecycle owner lets the library dismiss the balloon when the owner is
    // destroyed.
    builder.setLifecycleOwner(this.lifecycleOwner);

    return builder.build();
  }

  public BalloonFactory(Context baseContext, LifecycleOwner lifecycleOwner, AppPreferenceHelper appPreferenceHelper) {

    super();

    Intrinsics.checkNotNullParameter(baseContext, "baseContext");
    Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
    Intrinsics.checkNotNullParameter(appPreferenceHelper, "appPreferenceHelper");

    this.context = baseContext;
    this.lifecycleOwner = lifecycleOwner;
    this.preferences = appPreferenceHelper;
  }

  // Marks the hint as shown in the preferences
  final class PreferenceAction extends Lambda<Unit> implements Function0<Unit> {

    PreferenceAction(String key) {
      super(0);
      this.key = key;
    }

    @Override
    public final Unit invoke() {

      // Clears the visible flag, then stores true under this balloon's key, so the key reads true
      // after the first dismissal.
      BalloonFactory.this.shown = false;
      BalloonFactory.this.preferences.setBoolean(this.key, true);

      return Unit.INSTANCE;
    }

    private final String key;
  }
}

package app.balloon;

import android.content.Context;
import android.content.res.Resources;

import c.j.a.b;
import c.j.a.f;

import com.briroto.app.R;
import com.briroto.app.data.source.prefs.AppPreferenceHelper;
import com.skydoves.balloon.Balloon;

import j.i.e.ContextCompat;
import j.p.LifecycleOwner;

import o.Unit;
import o.o.b.Function0;
import o.o.c.Intrinsics;
import o.o.c.Lambda;

public final class BalloonFactory {

  public Balloon balloon;

  public boolean shown;

  public final Context context;

  public final LifecycleOwner lifecycleOwner;

  public final AppPreferenceHelper preferences;

  /**
   * Builds a new balloon on every call; key is the preference entry that PreferenceAction sets to
   * true.
   */
  public final Balloon createBalloon(
    String value,
    String key) {

    Balloon.Builder builder = new Balloon.Builder(this.context);
    builder.m = value;
    builder.g = 0.22F;
    builder.f_3 = c.h.a.d.h0.i_2.w(builder.D, 10);
    builder.b = 0.75F;
    builder.c_4 = c.h.a.d.h0.i_2.w(builder.D, 80);
    builder.o_3 = 13.0F;
    // 8dp converted to pixels
    Resources resources = builder.D.getResources();
    // At density 2.0 this gives 16 pixels, so the spacing follows screen density.
    builder.l = resources.getDisplayMetrics().density * 8.0F;
    builder.y = true;
    builder.n = ContextCompat.c(this.context, R.color.jet_black);
    builder.j = ContextCompat.c(this.context, R.color.colorAccent);
    builder.q = this.context.getDrawable(R.drawable.ic_hint);
    // Each balloon gets its own action, so each one writes the flag under its own key.
    builder.w = new b(new BalloonFactory.PreferenceAction(key));
    builder.A = f.FADE;
    builder.z = this.lifecycleOwner;

    return new Balloon(builder.D, builder);
  }

  /**
   * Only stores the collaborators; balloon starts null and shown starts false.
   */
  public BalloonFactory(Context baseContext, LifecycleOwner lifecycleOwner, AppPreferenceHelper appPreferenceHelper) {

    super();

    Intrinsics.e(baseContext, "baseContext");
    Intrinsics.e(lifecycleOwner, "lifecycleOwner");
    Intrinsics.e(appPreferenceHelper, "appPreferenceHelper");

    this.context = baseContext;
    this.lifecycleOwner = lifecycleOwner;
    this.preferences = appPreferenceHelper;
  }

  // Marks the hint as shown in the preferences
  final class PreferenceAction extends Lambda implements Function0<Unit> {

    PreferenceAction(String key) {
      super(0);
      this.key = key;
    }

    @Override
    public final Unit invoke() {

      // Clears shown and then stores true under the key given to this action.
      BalloonFactory.this.shown = false;
      BalloonFactory.this.preferences.setBoolean(this.key, true);

      return Unit.a;
    }

    private final String key;
  }
}

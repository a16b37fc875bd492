/*
 * Shared base for activities that applies a saved English-language choice and keeps preferences
 * and analytics at hand. Before the activity gets its context, it reads the "user_info"
 * preferences and, if the English flag is set there, attaches a context whose configuration uses
 * English. onCreate then opens the same preferences and an analytics logger and stores them in
 * public fields. Both getters work only after onCreate has run; before that they throw rather than
 * return null, so subclasses must call super.onCreate first.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import app.analytics.EventLogger;

import com.briroto.app.data.source.prefs.AppPreferenceHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Resolves the string resource and shows it as a long toast through the application context
     * rather than the activity.
     */
    public final void showToast(final int msgId) {
        String msg = this.getString(msgId);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(msgId)");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /*
     * Set locale and change context
     */
    @Override
    public void attachBaseContext(final Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        Context context = base;
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the preferences from base because attachBaseContext runs before onCreate, so the
        // preferences field is not yet set.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sp, "sp");
        // If user selected English, set their UI to English
        if (AppPreferenceHelper.Companion.getInstance(sp).getBoolean("english_enabled")) {
            //has user selected English?
            Locale locale = new Locale("en");
            // Changes the process-wide default locale, so other locale-dependent formatting in the
            // app follows this choice too.
            Locale.setDefault(locale);
            Resources res = context.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "res");
            Configuration config = res.getConfiguration();
            // Works on a copy of the configuration, so the base resources keep their own settings;
            // the new context's resources use English.
            Configuration configuration = new Configuration(config);
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(config)");
        }
        // When the flag is off, the unchanged base is attached and the device locale applies.
        super.attachBaseContext(context);
    }

    public EventLogger analytics;
    public SharedPreferences preferences;

    /**
     * Throws UninitializedPropertyAccessException if it is called before onCreate assigns the
     * field.
     */
    public final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
        return sharedPreferences;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same "user_info" file that attachBaseContext reads, so both see the same
        // English flag.
        SharedPreferences sharedPreferences = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(App….USER_INFO, MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        this.analytics = EventLogger.factory.get(this);
    }

    /**
     * Same rule as getPreferences: it is valid only after onCreate has set the field.
     */
    public final EventLogger getAnalytics() {
        EventLogger eventLogger = this.analytics;
        if (eventLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        return eventLogger;
    }
}

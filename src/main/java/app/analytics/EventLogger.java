/*
 * Sends events to Firebase Analytics, gated by one process-wide enabled flag. Factory.get builds a
 * new EventLogger on each call, wrapping FirebaseAnalytics.getInstance for the given context.
 * logEvent sends a named event with no parameters, and logVideoShare sends a fixed "video_share"
 * event carrying three string parameters. Both logging methods check their arguments for null
 * before reading the flag, so a null argument throws even while logging is disabled.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Logs analytics events to Firebase
public final class EventLogger {

  public final FirebaseAnalytics analytics;

  // Factory to Create New Instances
  public static final Factory factory = new Factory(null);

  /**
   * Static and mutable, so it is shared by every instance; setting it to false makes both logging
   * methods skip sending.
   */
  public static boolean enabled = true;

  // Constructor for Analytics Event Logger
  public EventLogger(Context context, DefaultConstructorMarker marker) {
    super();
    analytics = FirebaseAnalytics.getInstance(context);
  }

  // To Trigger Analytics Event
  public final void logEvent(String eventName) {

    Intrinsics.checkNotNullParameter(eventName, "eventName");
    if (enabled) {
      // The empty bundle means the event is sent with no parameters.
      Bundle bundle = new Bundle();
      analytics.logEvent(eventName, bundle);
    }
  }

  // To Trigger Analytics Event for Video Share
  public final void logVideoShare(
    String effectType,
    String appType,
    String creatorMode) {

    Intrinsics.checkNotNullParameter(effectType, "effectType");
    Intrinsics.checkNotNullParameter(appType, "appType");
    Intrinsics.checkNotNullParameter(creatorMode, "creatorMode");

    if (enabled) {
      Bundle bundle = new Bundle();
      bundle.putString("effect_type", effectType);
      bundle.putString("app_type", appType);
      bundle.putString("creator_mode", creatorMode);
      analytics.logEvent("video_share", bundle);
    }
  }

  public static final class Factory {

    public Factory(DefaultConstructorMarker marker) {
    }

    // To Get Context of App and Return EventLogger Instance
    public final EventLogger get(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");

      EventLogger logger;
      // The lock covers only construction and nothing is cached, so two calls with the same
      // context still return two separate loggers.
      synchronized (this) {
        logger = new EventLogger(context, null);
      }

      return logger;
    }
  }
}

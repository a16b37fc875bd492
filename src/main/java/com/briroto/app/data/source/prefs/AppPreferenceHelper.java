/*
 * Reads and writes app settings in one SharedPreferences through PrefsUtils, using the key strings
 * declared here. It also keeps a video count that decides when a rating dialog is due.
 * Companion.getInstance builds one shared instance lazily with double-checked locking on the
 * volatile INSTANCE field. The first SharedPreferences passed in is kept, and later arguments are
 * ignored. Each updateRateNumVideosCount call adds one to the count. shouldShowRate turns true
 * once the count reaches five while the shown flag is still false.
 */
package com.briroto.app.data.source.prefs;

import android.content.SharedPreferences;

public final class AppPreferenceHelper implements PreferenceHelper{

	public static final String LAST_HINT_SHOWN = "last_hint_shown";
	public static final String LAST_CACHE_CLEAN_UP = "last_cache_cleanup";
	public static final String APP_INTRO_SHOWN_STATUS = "app_intro_status";
	public static final String HD_ENABLED = "hd_enabled";
	public static final String ENGLISH_ENABLED = "english_enabled";
	public static final String PREMIUM_SUBSCRIBED = "premium_sub";
	public static final String LOCATION_PERMISSION_ASKED = "location_permission_asked";
	public static final String SHOWN_RATE_DIALOG = "shown_rate";
	public static final String SHOW_RATE_DIALOG_NUM_VIDEOS = "show_rate_num";
	public static final String CAMERA_LENS_POSITION = "lens_position";

	public final SharedPreferences mPrefs;

	/**
	 * Volatile so that a thread reading a non-null INSTANCE outside the lock also sees a fully
	 * constructed object.
	 */
	public static volatile AppPreferenceHelper INSTANCE;

	public AppPreferenceHelper(SharedPreferences prefs) {
		mPrefs = prefs;
	}

	public static final AppPreferenceHelper getInstance(SharedPreferences preferences) {
		return Companion.getInstance(preferences);
	}

	@Override
	public boolean getBoolean(String key) {
		return PrefsUtils.INSTANCE.getBooleanSharedPref(mPrefs, key);
	}

	@Override
	public int getInt(String key) {
		return PrefsUtils.INSTANCE.getIntSharedPref(mPrefs, key);
	}

	@Override
	public long getLastCacheCleanUp() {
		return PrefsUtils.INSTANCE.getLongSharedPref(mPrefs, LAST_CACHE_CLEAN_UP);
	}

	@Override
	public long getLastHintShown() {
		return PrefsUtils.INSTANCE.getLongSharedPref(mPrefs, LAST_HINT_SHOWN);
	}

	@Override
	public long getLong(String key) {
		return PrefsUtils.INSTANCE.getLongSharedPref(mPrefs, key);
	}

	@Override
	public String getString(String key) {
		String sharedPref = PrefsUtils.INSTANCE.getStringSharedPref(mPrefs, key);
		// A null from PrefsUtils becomes the empty string, so this method never returns null.
		return sharedPref == null ? "" : sharedPref;
	}

	/**
	 * Stores v under key.
	 */
	@Override
	public void setString(String key, String v) {
		PrefsUtils.INSTANCE.setStringSharedPref(mPrefs, key, v);
	}

	public final void resetRateNumVideosCount() {
		setInt(SHOW_RATE_DIALOG_NUM_VIDEOS, 0);
	}

	@Override
	public void setBoolean(String key, boolean value) {
		PrefsUtils.INSTANCE.setBooleanSharedPref(mPrefs, key, value);
	}

	@Override
	public void setInt(String key, int value) {
		PrefsUtils.INSTANCE.setIntSharedPref(mPrefs, key, value);
	}

	@Override
	public void setLastCacheCleanUp(long v) {
		PrefsUtils.INSTANCE.setLongSharedPref(mPrefs, LAST_CACHE_CLEAN_UP,v);
	}

	@Override
	public void setLastHintShown(long v) {
		PrefsUtils.INSTANCE.setLongSharedPref(mPrefs, LAST_HINT_SHOWN,v);
	}

	@Override
	public void setLong(String key, long value) {
		PrefsUtils.INSTANCE.setLongSharedPref(mPrefs, key, value);
	}

	public final void setShownStatus(boolean status) {
		setBoolean(SHOWN_RATE_DIALOG, status);
	}

	public final boolean shouldShowRate() {
		// Example: with the shown flag false and a count of 4 this returns false; one more
		// updateRateNumVideosCount makes the count 5 and it returns true. Once
		// setShownStatus(true) is called, it returns false at any count.
		return !getBoolean(SHOWN_RATE_DIALOG) && getInt(SHOW_RATE_DIALOG_NUM_VIDEOS) >= 5;
	}

	public final void updateRateNumVideosCount() {
		// Reads the stored count, then writes it back plus one in a separate call;
		// resetRateNumVideosCount sets it back to 0.
		setInt(SHOW_RATE_DIALOG_NUM_VIDEOS, getInt(SHOW_RATE_DIALOG_NUM_VIDEOS) + 1);
	}

	public static final class Companion{
		public Companion(){

		}

		public final AppPreferenceHelper getInstance(SharedPreferences sp) {
			// Copying the field into a local means the common non-null path does a single volatile
			// read.
			AppPreferenceHelper instance = INSTANCE;
			if (instance == null) {
				// Locks on the Companion object. The second null check inside stops two threads
				// that both saw null from each creating an instance.
				synchronized (this) {
					instance = INSTANCE;
					if (instance == null) {
						instance = new AppPreferenceHelper(sp);
						INSTANCE = instance;
					}
				}
			}
			return instance;
		}

	}

	public static final Companion Companion = new Companion();

}

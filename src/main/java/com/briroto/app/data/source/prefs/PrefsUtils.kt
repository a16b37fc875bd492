/*
 * Wraps single-key reads and writes of SharedPreferences, with callers passing the preferences and
 * the key each time. Writes go through apply, which changes the in-memory values at once and saves
 * to disk in the background without reporting failure. A read right after a write therefore sees
 * the new value.
 */
package com.briroto.app.data.source.prefs

import android.content.SharedPreferences

/**
 * Plain reads and writes of one SharedPreferences value; a missing value reads as false, 0 or null.
 */
object PrefsUtils {
    fun getBooleanSharedPref(prefs: SharedPreferences, key: String): Boolean = prefs.getBoolean(key, false)

    fun getIntSharedPref(prefs: SharedPreferences, key: String): Int = prefs.getInt(key, 0)

    fun getLongSharedPref(prefs: SharedPreferences, key: String): Long = prefs.getLong(key, 0L)

    fun getStringSharedPref(prefs: SharedPreferences, key: String): String? = prefs.getString(key, null)

    fun setBooleanSharedPref(prefs: SharedPreferences, key: String, value: Boolean) =
        prefs.edit().putBoolean(key, value).apply()

    fun setIntSharedPref(prefs: SharedPreferences, key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun setLongSharedPref(prefs: SharedPreferences, key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * Writing a null string removes the key, so it then reads back as null.
     */
    fun setStringSharedPref(prefs: SharedPreferences, key: String, value: String?) =
        prefs.edit().putString(key, value).apply()
}

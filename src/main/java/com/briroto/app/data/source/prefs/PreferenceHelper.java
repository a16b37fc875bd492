/*
 * Contract for typed key-value settings storage. It has generic getters and setters per value
 * type, plus dedicated long accessors for the last cache clean-up and last hint shown values.
 */
package com.briroto.app.data.source.prefs;

public interface PreferenceHelper {


	boolean getBoolean(String key);

	int getInt(String key);

	long getLastCacheCleanUp();

	long getLastHintShown();

	long getLong(String key);

	String getString(String key);

	/**
	 * Stores value under key.
	 */
	void setString(String key, String value);

	void setBoolean(String key, boolean value);

	void setInt(String key, int value);

	void setLastCacheCleanUp(long v);

	void setLastHintShown(long v);

	void setLong(String key, long value);
}

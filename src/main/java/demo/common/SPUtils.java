/*
 * Static helpers over one private preferences file: put stores a boolean and contains reports only
 * whether a key exists, so a stored false still counts as present.
 */
package demo.common;

import android.content.Context;

/**
 * Reads and writes the app's settings, all in one SharedPreferences file.
 */
public class SPUtils {

	private static final String FILE_NAME = "share_data";

	public static boolean contains(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
	}

	public static void put(Context context, String key, boolean value) {
		// apply writes to disk in the background, but the new value is visible to contains at
		// once.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}
}

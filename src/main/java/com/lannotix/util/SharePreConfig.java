/*
 * Writes string settings to the private "config" preferences; apply() saves in the background, but
 * the new value can be read back at once.
 */
package com.lannotix.util;

import android.content.Context;

public class SharePreConfig {

	public static final String name = "config";

	public static void saveStrConfig(Context context, String key, String value) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}

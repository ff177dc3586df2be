/*
 * Reads a properties file from the app's assets into a Properties object.
 */
package com.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class MyProperties {

	public static Properties getProperties(final Context ctx, final String file) {
		final Properties p = new Properties();
		try (InputStream in = ctx.getAssets().open(file)) {
			p.load(in);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return p;
	}
}

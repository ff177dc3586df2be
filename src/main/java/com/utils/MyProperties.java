package com.utils;

import android.content.Context;

import java.util.Properties;

public class MyProperties {

	public static Properties getProperties(final Context ctx, final String file) {
		final Properties p = new Properties();
		try {
			p.load(ctx.getAssets().open(file));
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// Never null; empty or partly filled if loading fails.
		return p;
	}
}

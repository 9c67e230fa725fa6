/*
 * Reads string settings from the application's manifest meta-data through the package manager. It
 * returns null when the package, the meta-data bundle or the key is absent.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's settings from its manifest meta-data.
 */
public class a {

	/** The reward server's URL. */
	public static String a(Context context) {
		return readMetaData(context, "adpopcorn_server");
	}

	/** The app key; null when absent. */
	public static String b(Context context) {
		return readMetaData(context, "igaworks_app_key");
	}

	private static String readMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(name);
			// Non-string values, such as a number in the manifest, come back through toString.
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

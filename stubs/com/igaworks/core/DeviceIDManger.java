// Stand-in for the device's advertising ID (Google Play services): a random UUID, made once and kept
// in the app's SharedPreferences.
package com.igaworks.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIDManger {

	public interface AdidCallback {
		void onAdid(String adid);
	}

	private static final DeviceIDManger instance = new DeviceIDManger();

	public static DeviceIDManger getInstance(Context context) {
		return instance;
	}

	public void getAndroidADID(Context context, AdidCallback callback) {
		SharedPreferences prefs = context.getSharedPreferences("igaworks_adid", Context.MODE_PRIVATE);
		String adid = prefs.getString("adid", null);
		if (adid == null) {
			adid = UUID.randomUUID().toString();
			prefs.edit().putString("adid", adid).apply();
		}
		callback.onAdid(adid);
	}
}

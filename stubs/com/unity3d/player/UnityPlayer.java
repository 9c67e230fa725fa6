// Stand-in for Unity's UnityPlayer (the engine that hosts the plug-in): it logs, under the tag "Unity",
// what Unity would receive, so that a run or test reads it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	/**
	 * Unity would call the named method on the named GameObject; this stub only writes a log line.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}

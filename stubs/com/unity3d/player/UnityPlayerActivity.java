// Stand-in for Unity's UnityPlayerActivity: the game's activity, which Unity makes the current one.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike Unity's activity, no UnityPlayer view is made or set as content here.
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}

/*
 * Stand-in for Google Analytics' Tracker, which is not served here. An analytics service is not
 * rebuilt: a hit goes to the log only.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Log.i("Tracker", "hit on " + screenName + ": " + params);
	}
}

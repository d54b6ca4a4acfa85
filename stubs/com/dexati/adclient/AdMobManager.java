/*
 * Stand-in for the ad client library, which is not served here. An ad service is not rebuilt:
 * no ad is ever ready, and show() does nothing.
 */
package com.dexati.adclient;

import android.app.Application;

public class AdMobManager {

	public static boolean isReady(Application application) {
		return false;
	}

	public static void show() {
	}
}

package com.lorvibex.lovephotovideos;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the one analytics Tracker that every screen reports to.
 */
public class ApplicationController extends Application {

	private Tracker mTracker;

	public synchronized Tracker getTracker() {
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}
}

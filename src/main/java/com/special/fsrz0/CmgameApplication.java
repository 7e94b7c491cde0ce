/*
 * Loads the native library megjb when the process starts, before any activity is created.
 */
package com.special.fsrz0;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}

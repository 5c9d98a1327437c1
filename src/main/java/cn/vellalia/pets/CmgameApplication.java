/*
 * Loads the native library megjb when the application process starts.
 */
package cn.vellalia.pets;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {

		// Throws UnsatisfiedLinkError, halting startup, if the library cannot be loaded.
		System.loadLibrary("megjb");
	}
}

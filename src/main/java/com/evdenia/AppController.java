/*
 * Sets up process-wide state when the app starts. It publishes itself through a static instance
 * and enables multidex once the base context is attached. On creation it starts AdsInitializer and
 * then initializes the TinyDb store.
 */
package com.evdenia;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.ads.AdsInitializer;
import com.google.android.ads.TinyDb;

public class AppController extends Application {
	private final String tag = AppController.class.getSimpleName();
	private static AppController instance;
	public AppController() {
		// Set by the framework's construction of the application, so getInstance returns null only
		// before that point.
		instance = this;
	}

	public static AppController getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AdsInitializer.initialize(this);
		TinyDb.getInstance(AppController.this).init();
	}

}

package com.google.android.tz;

import android.os.Handler;
import android.os.Looper;

/**
 * Adds nothing to Handler beyond its two constructors.
 */
public class sw6 extends Handler {

	/** Constructor, using the given Looper */
	public sw6(Looper looper){
		super(looper);
	}
	
	/** Constructor, using the given Looper and Callback */
	public sw6(Looper looper, Callback callback){
		super(looper, callback);
	}

}

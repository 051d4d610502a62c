/*
 * A ViewPager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch, logs its message and cause through the app logger, and declines the touch instead of
 * crashing.
 */
package com.evdenia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.AppComponent;

public class HackyViewPager extends ViewPager
{
	private final String logTag = "HackyViewPager";
	
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		 try
		 {
			 return super.onInterceptTouchEvent(ev);
		 }
		 catch(IllegalArgumentException e)
		 {
			 // Log and ignore the event instead of crashing
			 AppComponent.getInstance().getLogger().log(logTag, "Exception::" + e.getMessage()+", "+e.getCause());
		 }
		 // Reached only after the caught exception; returning false leaves the touch with the
		 // child views.
		 return false;
	}
}

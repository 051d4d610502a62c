package com.evdenia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evdenia.happysundaygreetings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource package that the build makes with aapt is the one Robolectric reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePackageTest {
    @Test
    public void appStringsComeFromTheBuiltPackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Happy Sunday", context.getString(R.string.app_name));
    }
}

package com.evdenia.sections.weburl.details;

import android.content.pm.ActivityInfo;

/**
 * The full-screen browser for links of type INTERNAL_FULLSCREEN_PORTRAIT, held in portrait.
 */
public class FullScreenBrowserPortraitActivity extends FullScreenBrowserLandscapeActivity {

    /**
     * Only the orientation differs; everything else comes from the landscape screen.
     */
    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }
}

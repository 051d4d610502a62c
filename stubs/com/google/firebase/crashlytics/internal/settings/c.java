// Stand-in for the settings class of firebase-crashlytics (not served here), under the short name the app's build gave it; SettingsProvider only names the type.
package com.google.firebase.crashlytics.internal.settings;

public class c {
}

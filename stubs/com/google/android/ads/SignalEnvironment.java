// Stand-in for the Google Mobile Ads SDK's internal signal-collection session under the name SettingsProbe gives it (not served); it is the TimingSession that SettingsProbe passes to AbstractTimedCall.
package com.google.android.ads;

public abstract class SignalEnvironment extends TimingSession {
}

/*
 * Calls the listener's W with 3, then invokes the base class's method statically with the
 * session's context and calls W again with 2 if it returned true or 1 otherwise.
 */
package com.google.android.ads;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;

public final class SettingsProbe extends AbstractTimedCall {
    public SettingsProbe(SignalEnvironment environment, String str, String str2, com.google.android.gms.internal.ads.w listener, int i, int i2) {
        super(environment, "6vt+8E5GP5AwoxquDM0Y7lVJzS23/VCjNo5D8xB8rgAaaF6IhToGZhlIAUkgigHl", "jx9F7EAIAhvEI8G+/hWsHBitt0z+K8moFRn7/w45eYc=", listener, i, 49);
    }

    @Override
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        this.listener.W(3);
        try {
            this.listener.W(true == ((Boolean) this.method.invoke(null, this.session.getContext())).booleanValue() ? 2 : 1);
        } catch (InvocationTargetException e) {
            // A SettingNotFoundException from the invoked method leaves 3 as the last value passed
            // to W; any other target exception is rethrown.
            if (!(e.getTargetException() instanceof Settings.SettingNotFoundException)) {
                throw e;
            }
        }
    }
}

/*
 * Creates one SharedInstance when the class loads and returns that same object on every call.
 */
package com.google.android.ads;

final class SharedInstanceProvider {
    private static final SharedInstance instance = new SharedInstance();

    static SharedInstance getSharedInstance() {
        return instance;
    }
}

/*
 * Holds one SharedInstance, created at class initialisation and returned by every getInstance
 * call.
 */
package com.google.android.ads;

final class SharedInstanceHolder {
    private static final SharedInstance INSTANCE;
    
    static {
        INSTANCE = new SharedInstance();
    }
    
    static SharedInstance getInstance() {
        return INSTANCE;
    }
}

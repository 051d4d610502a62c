/*
 * Reports connection state in two forms, as a ConnectionStatus value and as a connected flag.
 */
package com.google.android.ads;

public interface ConnectionStatusProvider {
    ConnectionStatus getStatus();
    boolean isConnected();
}

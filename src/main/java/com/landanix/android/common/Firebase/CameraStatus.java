/*
 * Holds whether a camera is connected; it reads false until set.
 */
package com.landanix.android.common.Firebase;

public class CameraStatus {
    private boolean IsConnected;

    public boolean isConnected() {
        return IsConnected;
    }

    public void setConnected(boolean connected) {
        IsConnected = connected;
    }
}

/*
 * Groups a camera's configuration, last report and connection status into one object. Each part is
 * null until set, so callers must check it before reading through it, as in
 * getStatus().isConnected().
 */
package com.landanix.android.common.Firebase;

public class CameraUnit {

    private CameraConfig Config;
    private CameraLastReported LastReported;
    private CameraStatus Status;

    public CameraStatus getStatus() {
        return Status;
    }

    public void setStatus(CameraStatus status) {
        Status = status;
    }

    public CameraConfig getConfig() {
        return Config;
    }

    public void setConfig(CameraConfig config) {
        Config = config;
    }

    public CameraLastReported getLastReported() {
        return LastReported;
    }

    public void setLastReported(CameraLastReported lastReported) {
        LastReported = lastReported;
    }
}

/*
 * Plain data holder for a camera's firmware, IMEI and recorder ID strings, with one getter and
 * setter pair each; all three fields stay null until set.
 */
package com.landanix.android.common.Firebase;

public class CameraConfig {
    private String Firmware;
    private String IMEI;
    private String SWRecorderID;

    public String getFirmware() {
        return Firmware;
    }

    public void setFirmware(String firmware) {
        Firmware = firmware;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getSWRecorderID() {
        return SWRecorderID;
    }

    public void setSWRecorderID(String SWRecorderID) {
        this.SWRecorderID = SWRecorderID;
    }
}

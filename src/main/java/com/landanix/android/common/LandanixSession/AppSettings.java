/*
 * Holds three values for one record, two int identifiers and a Settings string, through plain
 * getters and setters; a new instance starts with 0, 0 and null.
 */
package com.landanix.android.common.LandanixSession;

public class AppSettings {
    private int ApsID;
    private int AppID;
    private String Settings;

    public int getApsID() {
        return ApsID;
    }

    public void setApsID(int apsID) {
        ApsID = apsID;
    }

    public int getAppID() {
        return AppID;
    }

    public void setAppID(int appID) {
        AppID = appID;
    }

    public String getSettings() {
        return Settings;
    }

    public void setSettings(String settings) {
        Settings = settings;
    }

}

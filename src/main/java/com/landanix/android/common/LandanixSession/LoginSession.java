/*
 * Carries the state of one login as mutable fields. An instance is created only through a
 * constructor that reads two numbers from a colon-separated string, and every other field is then
 * filled in one at a time through setters. The attached UserAccount is also Serializable, so it is
 * written along with the session when the session is serialized. No serialVersionUID is declared,
 * so the JVM computes one from the class shape, and adding or removing fields makes earlier
 * serialized copies unreadable.
 */
package com.landanix.android.common.LandanixSession;

import java.io.Serializable;
import java.util.Date;

public class LoginSession implements Serializable{

    private String SesID;
    private Date RowTimeStampUTC;
    private int UsrID;
    private int CstID;
    private int AppID;
    private String AppName;
    private String AppStyleCode;
    private String AppDocumentDomain;
    private String SessionHost;
    private String AgentIdentity;
    private String AgentPlatform;
    private String AgentOS;
    private double OperationalAreaMinLon;
    private double OperationalAreaMinLat;
    private double OperationalAreaMaxLon;
    private double OperationalAreaMaxLat;

    private boolean IsOTISSession;
    private String FirebaseToken;
    private String FirebaseUrl;
    private int OrlID;
    /**
     * The getter hands back this same instance, so changes made to the account through it show up
     * in the session.
     */
    private UserAccount UA;

    public UserAccount getUA() {
        return UA;
    }

    public void setUA(UserAccount UA) {
        this.UA = UA;
    }

    /**
     * This is the only constructor, so there is no no-argument form. str must not be null because
     * split is called on it directly, and fields not set here keep their defaults of null, 0,
     * false and 0.0.
     */
    public LoginSession(String str) {

        // split treats ":" as a regex and drops trailing empty parts, so "12:34:" yields two
        // parts, not three.
        String[] pdata = str.split(":");

        // At least three parts are needed even though only two are read: "12:34:x" sets CstID to
        // 12 and UsrID to 34, while "12:34" leaves both at 0. A part that is not an integer throws
        // NumberFormatException.
        if (pdata.length > 2) {
            CstID = Integer.parseInt(pdata[0]);
            UsrID = Integer.parseInt(pdata[1]);
        }

    }
    public String getSesID() {
        return SesID;
    }

    public void setSesID(String sesID) {
        this.SesID = sesID;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it changes the session's timestamp.
     */
    public Date getRowTimeStampUTC() {
        return RowTimeStampUTC;
    }

    public void setRowTimeStampUTC(Date rowTimeStampUTC) {
        this.RowTimeStampUTC = rowTimeStampUTC;
    }

    public int getUsrID() {
        return UsrID;
    }

    public void setUsrID(int usrID) {
        this.UsrID = usrID;
    }

    public int getCstID() {
        return CstID;
    }

    public void setCstID(int cstID) {
        this.CstID = cstID;
    }

    public int getAppID() {
        return AppID;
    }

    public void setAppID(int appID) {
        this.AppID = appID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        this.AppName = appName;
    }

    public String getAppStyleCode() {
        return AppStyleCode;
    }

    public void setAppStyleCode(String appStyleCode) {
        this.AppStyleCode = appStyleCode;
    }

    public String getAppDocumentDomain() {
        return AppDocumentDomain;
    }

    public void setAppDocumentDomain(String appDocumentDomain) {
        this.AppDocumentDomain = appDocumentDomain;
    }

    public String getSessionHost() {
        return SessionHost;
    }

    public void setSessionHost(String sessionHost) {
        this.SessionHost = sessionHost;
    }

    public String getAgentIdentity() {
        return AgentIdentity;
    }

    public void setAgentIdentity(String agentIdentity) {
        this.AgentIdentity = agentIdentity;
    }

    public String getAgentPlatform() {
        return AgentPlatform;
    }

    public void setAgentPlatform(String agentPlatform) {
        this.AgentPlatform = agentPlatform;
    }

    public String getAgentOS() {
        return AgentOS;
    }

    public void setAgentOS(String agentOS) {
        this.AgentOS = agentOS;
    }

    /**
     * The four bounds are stored as given, and nothing here checks that a minimum lies below its
     * maximum.
     */
    public double getOperationalAreaMinLat() {
        return OperationalAreaMinLat;
    }

    public void setOperationalAreaMinLat(double operationalAreaMinLat) {
        this.OperationalAreaMinLat = operationalAreaMinLat;
    }

    public double getOperationalAreaMinLon() {
        return OperationalAreaMinLon;
    }

    public void setOperationalAreaMinLon(double operationalAreaMinLon) {
        this.OperationalAreaMinLon = operationalAreaMinLon;
    }

    public double getOperationalAreaMaxLat() {
        return OperationalAreaMaxLat;
    }

    public void setOperationalAreaMaxLat(double operationalAreaMaxLat) {
        this.OperationalAreaMaxLat = operationalAreaMaxLat;
    }

    public double getOperationalAreaMaxLon() {
        return OperationalAreaMaxLon;
    }

    public void setOperationalAreaMaxLon(double operationalAreaMaxLon) {
        this.OperationalAreaMaxLon = operationalAreaMaxLon;
    }

    /**
     * Because the accessors follow the is/set boolean pattern, JavaBeans naming derives the
     * property from OTISSession rather than from the field name IsOTISSession.
     */
    public boolean isOTISSession() {
        return IsOTISSession;
    }

    public void setOTISSession(boolean OTISSession) {
        IsOTISSession = OTISSession;
    }

    public String getFirebaseToken() {
        return FirebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.FirebaseToken = firebaseToken;
    }

    public String getFirebaseUrl() {
        return FirebaseUrl;
    }

    public void setFirebaseUrl(String firebaseUrl) {
        this.FirebaseUrl = firebaseUrl;
    }

    public int getOrlID() {
        return OrlID;
    }

    public void setOrlID(int orlID) {
        this.OrlID = orlID;
    }
}

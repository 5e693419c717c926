/*
 * Holds one account's profile as mutable fields: identifiers, names, time zone values, display
 * codes, contact details and two contact lists kept as raw strings. Nothing is parsed or
 * validated, so each setter stores what it is given and each getter returns it. LoginSession keeps
 * one of these, so it travels with that session when serialized. Its UsrID and CstID are separate
 * from the session's own copies, and no code here keeps the two equal.
 */
package com.landanix.android.common.LandanixSession;

import java.io.Serializable;

public class UserAccount implements Serializable {
    private int UsrID;
    private String UserName;
    private int CstID;
    private String CustomerName;
    /**
     * TzoID, UserTzoID and the two name strings are independent fields, and no code here derives
     * one from another.
     */
    private int TzoID;
    private String TimezoneName;
    /**
     * This is an int, so an unset value reads 0 and cannot be told apart from a stored 0.
     */
    private int VisibleHistoryMonths;
    private String PermissionSettings;
    private String DistanceDisplayCode;
    private String MobileNo;
    private String Email;
    private int MapIconSet;
    /**
     * Each contact list is a single String, so any separator format is left to whoever reads or
     * writes it.
     */
    private String EmergencyNotificationSMSContactList;
    private String EmergencyNotificationEmailContactList;
    private String IANATzoName;
    private int IdColumn;
    private int PubIdColumn;
    private int UserTzoID;

    public int getUsrID() {
        return UsrID;
    }

    /**
     * The assignment works only because the parameter's lowercase first letter differs from the
     * field's. Renaming usrID to UsrID would make the line assign the parameter to itself and
     * leave the field unchanged. Every setter here except setIANATzoName, which uses this, relies
     * on the same difference.
     */
    public void setUsrID(int usrID) {
        UsrID = usrID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getCstID() {
        return CstID;
    }

    public void setCstID(int cstID) {
        CstID = cstID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public int getTzoID() {
        return TzoID;
    }

    public void setTzoID(int tzoID) {
        TzoID = tzoID;
    }

    public String getTimezoneName() {
        return TimezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        TimezoneName = timezoneName;
    }

    public int getVisibleHistoryMonths() {
        return VisibleHistoryMonths;
    }

    public void setVisibleHistoryMonths(int visibleHistoryMonths) {
        VisibleHistoryMonths = visibleHistoryMonths;
    }

    public String getPermissionSettings() {
        return PermissionSettings;
    }

    public void setPermissionSettings(String permissionSettings) {
        PermissionSettings = permissionSettings;
    }

    public String getDistanceDisplayCode() {
        return DistanceDisplayCode;
    }

    public void setDistanceDisplayCode(String distanceDisplayCode) {
        DistanceDisplayCode = distanceDisplayCode;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getMapIconSet() {
        return MapIconSet;
    }

    public void setMapIconSet(int mapIconSet) {
        MapIconSet = mapIconSet;
    }

    public String getEmergencyNotificationSMSContactList() {
        return EmergencyNotificationSMSContactList;
    }

    public void setEmergencyNotificationSMSContactList(String emergencyNotificationSMSContactList) {
        EmergencyNotificationSMSContactList = emergencyNotificationSMSContactList;
    }

    public String getEmergencyNotificationEmailContactList() {
        return EmergencyNotificationEmailContactList;
    }

    public void setEmergencyNotificationEmailContactList(String emergencyNotificationEmailContactList) {
        EmergencyNotificationEmailContactList = emergencyNotificationEmailContactList;
    }

    public String getIANATzoName() {
        return IANATzoName;
    }

    public void setIANATzoName(String IANATzoName) {
        this.IANATzoName = IANATzoName;
    }

    public int getIdColumn() {
        return IdColumn;
    }

    public void setIdColumn(int idColumn) {
        IdColumn = idColumn;
    }

    public int getPubIdColumn() {
        return PubIdColumn;
    }

    public void setPubIdColumn(int pubIdColumn) {
        PubIdColumn = pubIdColumn;
    }

    public int getUserTzoID() {
        return UserTzoID;
    }

    public void setUserTzoID(int userTzoID) {
        UserTzoID = userTzoID;
    }
}

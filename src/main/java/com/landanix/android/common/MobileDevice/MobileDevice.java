/*
 * Holds one device record as mutable fields covering identifiers, hardware, naming, subscription
 * and pricing, display flags, status text and install details. Each field has one getter and one
 * setter that store and return it with no checks, so the object is filled in piece by piece and
 * read back the same way. With no constructor, a new instance has every int at 0, every boolean
 * false, the float at 0.0, and each String and the Date null, so 0 cannot be told apart from a
 * value actually set to 0. The class is Serializable and declares no serialVersionUID, so changing
 * its fields changes the computed one.
 */
package com.landanix.android.common.MobileDevice;

import java.io.Serializable;
import java.util.Date;

public class MobileDevice implements Serializable {
    private int UntID;
    /**
     * Date holds a millisecond instant with no zone of its own. The getter returns this same
     * object, so mutating it changes the record.
     */
    private Date RowTimeStampUTC;
    /**
     * The accessors for this flag are isCameraInstall and setCameraInstall, so JavaBeans naming
     * sees the property cameraInstall, not the field name.
     */
    private boolean IsCameraInstall;
    private int MhwID;
    private String HardwareVariant;
    private String SvcUnitExtID;
    private String UntName;
    /**
     * Kept as a String, as is UntIsExpired; the text is stored verbatim and never turned into a
     * boolean or a date here.
     */
    private String UntWillExpire;
    /**
     * A float keeps about seven significant digits: 12345.67f is stored as 12345.669921875, so
     * sums or comparisons of prices must allow for that rounding.
     */
    private float UntMonthlySubsPrice;
    private String UntNotes;
    private int UntLastModUsrID;
    private int UntMapIcon;
    private int UntMapIconColour;
    /**
     * CstID and ResellerCstID are separate ints set independently, and nothing here links them.
     */
    private int CstID;
    private int ResellerCstID;
    private String PendingVisitCode;
    /**
     * UntIMEI and SimSIMNo are Strings, so leading zeros survive, and no length or digit check is
     * applied.
     */
    private String UntIMEI;
    private String UntRaiseAlarms;
    private String UntVehicleRegistration;
    private String UntSubscriptionType;
    private String SvcUnitExtID3;
    private int UntSubscriptionChargeCurID;
    private String UntAltReference;
    private String UntVehicleOdoUnits;
    private boolean UntHasTrueEngineRunningFeed;
    private String UntIsExpired;
    private String MhwDesc;
    private String CstName;
    private boolean UntShowOutOfJourneyEvents;
    private boolean UntShowRawEvents;
    /**
     * A count held as an int with no range check, so a negative value is stored as given.
     */
    private int UntSubscriptionContractMonths;
    private String UntInVehicleInstallLocation;
    /**
     * Status and last-event text are stored verbatim, and no code here maps them to codes or
     * enums.
     */
    private String UntStatusCode;
    private String UstLastEventUrrDesc;
    private String SimSIMNo;
    private String UntInstallEngineerName;

    public boolean isCameraInstall() {
        return IsCameraInstall;
    }

    public void setCameraInstall(boolean cameraInstall) {
        IsCameraInstall = cameraInstall;
    }

    public String getPendingVisitCode() {
        return PendingVisitCode;
    }

    public void setPendingVisitCode(String pendingVisitCode) {
        this.PendingVisitCode = pendingVisitCode;
    }

    public int getUntID() {
        return UntID;
    }

    public void setUntID(int untID) {
        this.UntID = untID;
    }

    public Date getRowTimeStampUTC() {
        return RowTimeStampUTC;
    }

    public void setRowTimeStampUTC(Date rowTimeStampUTC) {
        this.RowTimeStampUTC = rowTimeStampUTC;
    }

    public int getMhwID() {
        return MhwID;
    }

    public void setMhwID(int mhwID) {
        this.MhwID = mhwID;
    }

    public String getSvcUnitExtID() {
        return SvcUnitExtID;
    }

    public void setSvcUnitExtID(String svcUnitExtID) {
        this.SvcUnitExtID = svcUnitExtID;
    }

    public String getUntName() {
        return UntName;
    }

    public void setUntName(String untName) {
        this.UntName = untName;
    }

    public String getUntWillExpire() {
        return UntWillExpire;
    }

    public void setUntWillExpire(String untWillExpire) {
        this.UntWillExpire = untWillExpire;
    }

    public float getUntMonthlySubsPrice() {
        return UntMonthlySubsPrice;
    }

    public void setUntMonthlySubsPrice(float untMonthlySubsPrice) {
        this.UntMonthlySubsPrice = untMonthlySubsPrice;
    }

    public String getUntNotes() {
        return UntNotes;
    }

    public void setUntNotes(String untNotes) {
        this.UntNotes = untNotes;
    }

    public int getUntLastModUsrID() {
        return UntLastModUsrID;
    }

    public void setUntLastModUsrID(int untLastModUsrID) {
        this.UntLastModUsrID = untLastModUsrID;
    }

    public int getUntMapIcon() {
        return UntMapIcon;
    }

    public void setUntMapIcon(int untMapIcon) {
        this.UntMapIcon = untMapIcon;
    }

    public int getUntMapIconColour() {
        return UntMapIconColour;
    }

    public void setUntMapIconColour(int untMapIconColour) {
        this.UntMapIconColour = untMapIconColour;
    }

    public int getCstID() {
        return CstID;
    }

    public void setCstID(int cstID) {
        this.CstID = cstID;
    }

    public String getUntIMEI() {
        return UntIMEI;
    }

    public void setUntIMEI(String untIMEI) {
        this.UntIMEI = untIMEI;
    }

    public String getUntRaiseAlarms() {
        return UntRaiseAlarms;
    }

    public void setUntRaiseAlarms(String untRaiseAlarms) {
        this.UntRaiseAlarms = untRaiseAlarms;
    }

    public String getUntVehicleRegistration() {
        return UntVehicleRegistration;
    }

    public void setUntVehicleRegistration(String untVehicleRegistration) {
        this.UntVehicleRegistration = untVehicleRegistration;
    }

    public String getUntSubscriptionType() {
        return UntSubscriptionType;
    }

    public void setUntSubscriptionType(String untSubscriptionType) {
        this.UntSubscriptionType = untSubscriptionType;
    }

    public String getSvcUnitExtID3() {
        return SvcUnitExtID3;
    }

    public void setSvcUnitExtID3(String svcUnitExtID3) {
        this.SvcUnitExtID3 = svcUnitExtID3;
    }

    public int getUntSubscriptionChargeCurID() {
        return UntSubscriptionChargeCurID;
    }

    public void setUntSubscriptionChargeCurID(int untSubscriptionChargeCurID) {
        this.UntSubscriptionChargeCurID = untSubscriptionChargeCurID;
    }

    public String getUntAltReference() {
        return UntAltReference;
    }

    public void setUntAltReference(String untAltReference) {
        this.UntAltReference = untAltReference;
    }

    public String getUntVehicleOdoUnits() {
        return UntVehicleOdoUnits;
    }

    public void setUntVehicleOdoUnits(String untVehicleOdoUnits) {
        this.UntVehicleOdoUnits = untVehicleOdoUnits;
    }

    /**
     * Follows the is-prefix pattern for booleans, so bean naming derives the property
     * untHasTrueEngineRunningFeed.
     */
    public boolean isUntHasTrueEngineRunningFeed() {
        return UntHasTrueEngineRunningFeed;
    }

    public void setUntHasTrueEngineRunningFeed(boolean untHasTrueEngineRunningFeed) {
        this.UntHasTrueEngineRunningFeed = untHasTrueEngineRunningFeed;
    }

    public String getUntIsExpired() {
        return UntIsExpired;
    }

    public void setUntIsExpired(String untIsExpired) {
        this.UntIsExpired = untIsExpired;
    }

    public String getMhwDesc() {
        return MhwDesc;
    }

    public void setMhwDesc(String mhwDesc) {
        this.MhwDesc = mhwDesc;
    }

    public String getCstName() {
        return CstName;
    }

    public void setCstName(String cstName) {
        this.CstName = cstName;
    }

    public boolean isUntShowOutOfJourneyEvents() {
        return UntShowOutOfJourneyEvents;
    }

    public void setUntShowOutOfJourneyEvents(boolean untShowOutOfJourneyEvents) {
        this.UntShowOutOfJourneyEvents = untShowOutOfJourneyEvents;
    }

    public boolean isUntShowRawEvents() {
        return UntShowRawEvents;
    }

    public void setUntShowRawEvents(boolean untShowRawEvents) {
        this.UntShowRawEvents = untShowRawEvents;
    }

    public int getUntSubscriptionContractMonths() {
        return UntSubscriptionContractMonths;
    }

    public void setUntSubscriptionContractMonths(int untSubscriptionContractMonths) {
        this.UntSubscriptionContractMonths = untSubscriptionContractMonths;
    }

    public String getUntInVehicleInstallLocation() {
        return UntInVehicleInstallLocation;
    }

    public void setUntInVehicleInstallLocation(String untInVehicleInstallLocation) {
        this.UntInVehicleInstallLocation = untInVehicleInstallLocation;
    }

    public String getUntStatusCode() {
        return UntStatusCode;
    }

    public void setUntStatusCode(String untStatusCode) {
        this.UntStatusCode = untStatusCode;
    }

    public String getUstLastEventUrrDesc() {
        return UstLastEventUrrDesc;
    }

    public void setUstLastEventUrrDesc(String ustLastEventUrrDesc) {
        this.UstLastEventUrrDesc = ustLastEventUrrDesc;
    }

    public String getSimSIMNo() {
        return SimSIMNo;
    }

    /**
     * This setter assigns without this, relying on simSIMNo differing in case from SimSIMNo. If
     * the parameter were given the field's exact name, the assignment would hit only the
     * parameter. The setters for the last four fields and setCameraInstall share this form.
     */
    public void setSimSIMNo(String simSIMNo) {
        SimSIMNo = simSIMNo;
    }

    public String getUntInstallEngineerName() {
        return UntInstallEngineerName;
    }

    public void setUntInstallEngineerName(String untInstallEngineerName) {
        UntInstallEngineerName = untInstallEngineerName;
    }

    /**
     * HardwareVariant and MhwDesc are independent strings, and neither is derived from MhwID here.
     */
    public String getHardwareVariant() {
        return HardwareVariant;
    }

    public void setHardwareVariant(String hardwareVariant) {
        HardwareVariant = hardwareVariant;
    }

    public int getResellerCstID() {
        return ResellerCstID;
    }

    /**
     * Stored as given; 0 is both the default and a value that can be stored.
     */
    public void setResellerCstID(int resellerCstID) {
        ResellerCstID = resellerCstID;
    }
}

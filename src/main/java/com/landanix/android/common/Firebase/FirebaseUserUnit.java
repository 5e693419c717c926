/*
 * Holds one user's view of a unit: its name, owning IDs, icon, map, and polling and favourite
 * flags. toString returns UnitName, which FirebaseHelper uses as its sort key. getID exposes UntID
 * through EntityIDInterface.
 */
package com.landanix.android.common.Firebase;

public class FirebaseUserUnit implements EntityIDInterface {
    private String UnitName;
    private int UsrID;
    private int CstID;
    /**
     * MapID starts at 30001 rather than 0 and keeps that value unless setMapID is called.
     */
    private int MapID=30001;
    private int UnitCstID;
    private String Icon;
    private int UutID;
    private boolean CanBePolled;

    private boolean IsFavourite;
    private int UntID;

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public int getUsrID() {
        return UsrID;
    }

    public void setUsrID(int usrID) {
        UsrID = usrID;
    }

    public boolean isCanBePolled() {
        return CanBePolled;
    }

    public void setCanBePolled(boolean canBePolled) {
        CanBePolled = canBePolled;
    }

    public int getUntID() {
        return UntID;
    }

    public void setUntID(int untID) {
        UntID = untID;
    }

    public int getUnitCstID() {
        return UnitCstID;
    }

    public void setUnitCstID(int unitCstID) {
        UnitCstID = unitCstID;
    }

    public boolean isFavourite() {
        return IsFavourite;
    }

    public void setFavourite(boolean favourite) {
        IsFavourite = favourite;
    }

    public int getUutID() {
        return UutID;
    }

    public void setUutID(int uutID) {
        UutID = uutID;
    }

    public int getCstID() {
        return CstID;
    }

    public void setCstID(int cstID) {
        CstID = cstID;
    }

    public int getMapID() {
        return MapID;
    }

    public void setMapID(int mapID) {
        MapID = mapID;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    /**
     *
     * @return the unitname
     */
    @Override
    public String toString() {
        // Returns null when UnitName is unset; FirebaseHelper's sort treats that as an empty name,
        // so such units come first.
        return UnitName;
    }

    @Override
    public int getID() {
        // Same value as getUntID.
        return UntID;
    }
}

/*
 * Holds one integer HcmID, read and written through a getter and setter.
 */
package com.landanix.android.common.UnitCommission;

public class UnitCommission
{
    private int HcmID;
    public int getHcmID() { return HcmID; }
    public void setHcmID(int value) { HcmID = value; }
}

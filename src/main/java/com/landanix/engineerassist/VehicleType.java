/*
 * Holds a vehicle type's numeric ID and description; string conversion shows only the description,
 * while equality needs both the ID and the description to match.
 */
package com.landanix.engineerassist;

public class VehicleType {
    private int UtpID;
    private String UtpDesc;

    public VehicleType(int UtpID, String UtpDesc) {
        this.UtpID = UtpID;
        this.UtpDesc = UtpDesc;
    }

    @Override
    public String toString() {
        // The ID is left out, so two types with the same description print the same way.
        return this.UtpDesc;
    }

    public int getUtpID() {
        return this.UtpID;
    }

    public void setUtpID(int UtpID) {
        this.UtpID = UtpID;
    }

    public String getUtpDesc() {
        return this.UtpDesc;
    }

    public void setUtpDesc(String UtpDesc) {
        this.UtpDesc = UtpDesc;
    }

    @Override
    public boolean equals(Object obj) {
        boolean same = false;
        if(obj != null && obj instanceof VehicleType) {
            // Calls equals on the other object's description, so a null description there throws
            // NullPointerException.
            if (((VehicleType) obj).getUtpDesc().equals(this.UtpDesc) && ((VehicleType) obj).getUtpID() == this.UtpID) {
                same = true;
            }
        }

        return same;
    }
}

/*
 * Holds a single unit ID, which stays 0 until set.
 */
package com.landanix.android.common.Firebase;

public class FirebaseUnit {


    private int UntID;


    public int getUntID() {
        return UntID;
    }

    public void setUntID(int untID) {
        UntID = untID;
    }


}

/*
 * Exposes an integer ID; FirebaseUserUnit returns its UntID here.
 */
package com.landanix.android.common.Firebase;

public interface EntityIDInterface  {
    public int getID();
}

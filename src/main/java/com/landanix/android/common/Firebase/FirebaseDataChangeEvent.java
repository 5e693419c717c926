package com.landanix.android.common.Firebase;

/**
 * Event sent to {@link FirebaseDataChangeListener}
 */
public class FirebaseDataChangeEvent {

}

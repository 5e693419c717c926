package com.landanix.android.common.Firebase;

/**
 * Notified by FirebaseHelper after its list has been refilled and sorted.
 */
public interface FirebaseDataChangeListener {

    /**
     * Called when firebase data alters
     * @param evt change event
     */
    public void firebaseDataChanged(FirebaseDataChangeEvent evt);
}

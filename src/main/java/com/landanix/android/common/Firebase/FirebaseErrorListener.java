/*
 * Receives the FirebaseErrorEvent that FirebaseHelper raises when a read is cancelled.
 */
package com.landanix.android.common.Firebase;

import java.util.EventListener;

public interface FirebaseErrorListener extends EventListener
        {
        public void firebaseErrorGenerated(FirebaseErrorEvent evt);
        }

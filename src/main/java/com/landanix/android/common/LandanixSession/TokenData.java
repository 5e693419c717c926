/*
 * Pairs two access-token strings in a plain mutable holder; unlike the other session classes it is
 * not Serializable, and both tokens start as null.
 */
package com.landanix.android.common.LandanixSession;

public class TokenData {

	private String ppAccessToken;
    private String firebaseAccessToken;

    public String getPpAccessToken() {
        return ppAccessToken;
    }

    public void setPpAccessToken(String ppAccessToken) {
        this.ppAccessToken = ppAccessToken;
    }

    public String getFirebaseAccessToken() {
        return firebaseAccessToken;
    }

    public void setFirebaseAccessToken(String firebaseAccessToken) {
        this.firebaseAccessToken = firebaseAccessToken;
    }
}

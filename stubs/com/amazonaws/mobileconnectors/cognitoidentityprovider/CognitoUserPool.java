// Stand-in for a Cognito user pool (com.amazonaws.mobileconnectors), a sign-in service on Amazon's
// servers: one pool held in this process. It holds no user until a caller adds one, and keeps the
// code last sent to each user, which the caller can read as the user would read the e-mail.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

public class CognitoUserPool {

    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, String> sentCodes = new HashMap<>();

    /**
     * Ignores every argument; the SDK's pool uses them to reach the service.
     */
    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret,
                           ClientConfiguration clientConfiguration, Regions region) {
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(userId);
    }

    /**
     * The SDK's pool has no such method; users join it by signUp.
     */
    public static synchronized void addUser(String userId, String password) {
        passwords.put(userId, password);
        sentCodes.remove(userId);
    }

    public static synchronized String getPassword(String userId) {
        return passwords.get(userId);
    }

    public static synchronized String getSentCode(String userId) {
        return sentCodes.get(userId);
    }
}

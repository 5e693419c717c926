// Stand-in for Cognito's CognitoUser (com.amazonaws.mobileconnectors): a user of the sign-in
// service stand-in in CognitoUserPool. Its handlers are called on the main thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

import java.security.SecureRandom;

public class CognitoUser {

    private static final SecureRandom random = new SecureRandom();
    private final String userId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    CognitoUser(String userId) {
        this.userId = userId;
    }

    /**
     * Works at once on the calling thread and only posts the callbacks; the Cognito SDK calls the
     * service from a background thread.
     */
    public void forgotPasswordInBackground(final ForgotPasswordHandler handler) {
        synchronized (CognitoUserPool.class) {
            if (!CognitoUserPool.passwords.containsKey(userId)) {
                fail(handler, new UserNotFoundException("User does not exist: " + userId));
                return;
            }
            CognitoUserPool.sentCodes.put(userId, String.format("%06d", random.nextInt(1000000)));
        }
        final ForgotPasswordContinuation continuation = new ForgotPasswordContinuation(this, handler);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.getResetCode(continuation);
            }
        });
    }

    public void confirmPasswordInBackground(String verificationCode, String newPassword,
                                            final ForgotPasswordHandler handler) {
        synchronized (CognitoUserPool.class) {
            String sent = CognitoUserPool.sentCodes.get(userId);
            if (sent == null || !sent.equals(verificationCode)) {
                // A wrong code fails with a plain Exception; Cognito gives CodeMismatchException.
                fail(handler, new Exception("Invalid verification code provided, please try again."));
                return;
            }
            CognitoUserPool.sentCodes.remove(userId);
            CognitoUserPool.passwords.put(userId, newPassword);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess();
            }
        });
    }

    private void fail(final ForgotPasswordHandler handler, final Exception exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(exception);
            }
        });
    }
}

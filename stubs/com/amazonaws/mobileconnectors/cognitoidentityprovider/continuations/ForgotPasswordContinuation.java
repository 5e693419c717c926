// Stand-in for Cognito's ForgotPasswordContinuation (com.amazonaws.mobileconnectors): the paused
// forgotten-password task of the sign-in service stand-in, continued with the code that was sent
// and the new password.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

public class ForgotPasswordContinuation {

    private final CognitoUser user;
    private final ForgotPasswordHandler handler;
    private String verificationCode;
    private String password;

    public ForgotPasswordContinuation(CognitoUser user, ForgotPasswordHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Always continues in the background; the SDK's continuation runs confirmPassword in the
     * foreground when made to.
     */
    public void continueTask() {
        user.confirmPasswordInBackground(verificationCode, password, handler);
    }
}

/*
 * Sends a password reset through an Amazon Cognito user pool and hands entry of the code and new
 * password to ResetPasswordPartTwo, started for a result. In the forgotten-password flow the typed
 * username goes to forgotPasswordInBackground; Cognito calls getResetCode with a continuation,
 * which is fed the values PartTwo returns. When the launching intent says the username is already
 * captured, PartTwo opens at once, and its result is confirmed directly on the user with
 * confirmPasswordInBackground. Both flows share one handler: success returns RESULT_OK, an unknown
 * username keeps the form open with an error, and other failures return result code 2 with the
 * exception.
 */
package com.landanix.engineerassist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

public class ResetPasswordPartOne extends AppCompatActivity {

    private String TAG = "ResetPasswordActivity";

    private ClientConfiguration clientConfiguration;
    private CognitoUserPool userPool;

    private View formView;
    private View progressView;

    private AutoCompleteTextView userNameView;

    /**
     * usr is set in onCreate for the captured flow or on each submit, while continuation is filled
     * only by getResetCode.
     */
    private CognitoUser usr;
    private ForgotPasswordContinuation continuation;

    /**
     * Request code for PartTwo. It is unrelated to result code 2, which onFailure returns to this
     * activity's caller.
     */
    private final static int REQUEST_GET_VERIFICATION_CODE = 2;

    /**
     * Chooses the branch in onActivityResult. continuation is set only in the forgotten-password
     * flow, so the other flow must not use it; without it the code is confirmed on usr.
     */
    private boolean isForgottenPasswordFlow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_part_one);

        userNameView = (AutoCompleteTextView) findViewById(R.id.forgotton_password_username);
        formView = findViewById(R.id.forgotton_password_form_1);
        progressView = findViewById(R.id.reset_password_1_progress);

        clientConfiguration = new ClientConfiguration();

        // One pool client is built per onCreate and used for every getUser call.
        userPool = new CognitoUserPool(
                this,
                "YOUR_USER_POOL_ID",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                clientConfiguration,
                Regions.EU_WEST_1
                );

        Button submitButton = (Button) findViewById(R.id.send_reminder_email_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(TAG, "Send password reminder button clicked");
                handleSendReminderClick();
            }
        });

        // In the captured flow the username is only displayed, and clearing the flag makes
        // onActivityResult confirm on usr instead of using a continuation.
        if ( getIntent().getBooleanExtra("usernameAlreadyCaptured", false) ) {
            String username = getIntent().getStringExtra("username");
            userNameView.setText(username);
            this.isForgottenPasswordFlow = false;

            usr = userPool.getUser(username);
            Intent intent = new Intent(this, ResetPasswordPartTwo.class);
            // A rebuilt screen already has ResetPasswordPartTwo open above it.
            if (savedInstanceState == null)
                startActivityForResult(intent, REQUEST_GET_VERIFICATION_CODE);
        }
    }

    private void handleSendReminderClick() {
        // Any old error is cleared first, so a valid retry shows none. Progress stays shown until
        // a handler callback or a non-OK PartTwo result hides it.
        userNameView.setError(null);
        if (validateUserName()) {
            showProgress(true);

            usr = userPool.getUser(userNameView.getText().toString());
            usr.forgotPasswordInBackground(forgotPasswordHandler);
        } else {
            userNameView.setError(getString(R.string.error_invalid_username));
            userNameView.requestFocus();
        }
    }

    private boolean validateUserName() {
        // Only checks for a non-empty string; spaces count as a name, and Cognito decides whether
        // the user exists.
        if ( userNameView.getText().toString().length() > 0 ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passed to both forgotPasswordInBackground and confirmPasswordInBackground, so onSuccess ends
     * either flow with RESULT_OK.
     */
    private ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "Forgot Password Success");
            showProgress(false);

            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
            Log.d(TAG, "Forgot Password Get Reset Code");
            // Kept for onActivityResult, which resumes it with PartTwo's values; the progress view
            // stays shown behind PartTwo.
            continuation = forgotPasswordContinuation;
            Intent intent = new Intent(ResetPasswordPartOne.this, ResetPasswordPartTwo.class);
            startActivityForResult(intent, REQUEST_GET_VERIFICATION_CODE);

        }

        @Override
        public void onFailure(Exception e) {
            Log.d(TAG, "Forgot Password Failure");
            showProgress(false);

            // Only an unknown username keeps the activity open for another try. Any other failure
            // finishes with result code 2, with the exception as a Serializable extra.
            if ( e instanceof UserNotFoundException ) {
                userNameView.setError(getString(R.string.error_username_not_found));
                userNameView.requestFocus();
            } else {
                Intent data = new Intent();
                data.putExtra("Exception", e);
                setResult(2, data);
                finish();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GET_VERIFICATION_CODE) {
            Log.d(TAG, "Get verification code / new password activity returned");
            // A result other than RESULT_OK triggers no Cognito call and shows the form again.
            if (resultCode == RESULT_OK) {
                // These keys must match the extras ResetPasswordPartTwo puts.
                String verificationCode = data.getStringExtra("verificationCode");
                String newPassword = data.getStringExtra("newPassword");

                // A screen rebuilt by rotation or a new process has lost the continuation and usr.
                if ( isForgottenPasswordFlow && continuation != null ) {
                    Log.d(TAG, "Got verification code and new password, continuing forgot password task");
                    continuation.setPassword(newPassword);
                    continuation.setVerificationCode(verificationCode);
                    continuation.continueTask();
                } else {
                    Log.d(TAG, "Got verification code and new password, confirming password");
                    if (usr == null)
                        usr = userPool.getUser(userNameView.getText().toString());
                    usr.confirmPasswordInBackground(verificationCode, newPassword, forgotPasswordHandler);
                }
            } else {
                showProgress(false);
            }
        }
    }

    /**
     * Shows the progress UI and hides the form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            formView.setVisibility(show ? View.GONE : View.VISIBLE);
            // The end listener applies the chosen visibility again once the fade finishes.
            formView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    formView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}

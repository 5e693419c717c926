/*
 * Collects a verification code and a new password typed twice, checks them in a fixed order, and
 * returns them to the caller as "verificationCode" and "newPassword" extras with RESULT_OK. With
 * the isNewPasswordOnlyRequired extra, the code field is hidden and not required, and a notice
 * text is set.
 */
package com.landanix.engineerassist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

public class ResetPasswordPartTwo extends AppCompatActivity {

    private AutoCompleteTextView verificationCodeView;
    private AutoCompleteTextView newPasswordView;
    private AutoCompleteTextView confirmPasswordView;

    /**
     * Set only from the launching intent; when true, the code is neither shown nor checked.
     */
    private boolean isNewPasswordOnlyRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_part_two);

        if ( getIntent().getBooleanExtra("isNewPasswordOnlyRequired", false) ) {
            isNewPasswordOnlyRequired = true;
            ((TextView)findViewById(R.id.newPasswordRequiredTextView)).setText(getString(R.string.prompt_new_password_required));
        }

        verificationCodeView = (AutoCompleteTextView) findViewById(R.id.change_password_verification_code);
        newPasswordView = (AutoCompleteTextView) findViewById(R.id.change_password_new_password);
        confirmPasswordView = (AutoCompleteTextView) findViewById(R.id.change_password_confirm_password);

        if ( isNewPasswordOnlyRequired ) verificationCodeView.setVisibility(View.GONE);

        Button submitButton = (Button) findViewById(R.id.submit_reset_password_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmit();
            }
        });

    }

    /**
     * Errors are cleared first. The checks then stop at the first failure and focus that field: a
     * missing code, then a password under 6 characters (for example "abc12", length 5), then a
     * confirmation that differs.
     */
    private void handleSubmit() {
        verificationCodeView.setError(null);
        newPasswordView.setError(null);
        confirmPasswordView.setError(null);

        if (!isNewPasswordOnlyRequired && verificationCodeView.getText().toString().length() == 0) {
            verificationCodeView.setError(getString(R.string.error_verification_code_required));
            verificationCodeView.requestFocus();
            return;
        }

        if (newPasswordView.getText().toString().length() < 6) {
            newPasswordView.setError(getString(R.string.error_password_too_short));
            newPasswordView.requestFocus();
            return;
        }

        if (!newPasswordView.getText().toString().equals(confirmPasswordView.getText().toString())) {
            confirmPasswordView.setError(getString(R.string.error_passwords_do_not_match));
            confirmPasswordView.requestFocus();
            return;
        }

        // In the new-password-only mode, the hidden code field's text is still sent. Leaving with
        // Back returns RESULT_CANCELED with no data, which ResetPasswordPartOne answers by showing
        // its form again.
        Intent data = new Intent();
        data.putExtra("verificationCode", verificationCodeView.getText().toString());
        data.putExtra("newPassword", newPasswordView.getText().toString());

        setResult(RESULT_OK, data);
        finish();

    }
}

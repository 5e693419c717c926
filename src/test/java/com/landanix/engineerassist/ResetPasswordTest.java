/*
 * Robolectric tests of the forgotten-password flow: ResetPasswordPartOne takes a username and asks
 * the Cognito pool for a code, then starts ResetPasswordPartTwo for a result, which collects the
 * code and a new password and hands them back. The helpers drive both screens by hand and pass
 * part one's request on to part two, then pass part two's result back to part one. The main looper
 * is idled after every click or result, because the pool posts its handler calls there and nothing
 * moves on until they run. Each test seeds its own username in the pool's static maps and reads
 * back the code the pool recorded for that user.
 */
package com.landanix.engineerassist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.regions.Regions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * Set by startPartOne and replaced by recreatePartOne; every other helper works on partOne, so
     * a test must start it first (partTwoChecksItsFields never does and uses only submitPartTwo
     * and error).
     */
    private ActivityController<ResetPasswordPartOne> controller;
    private ResetPasswordPartOne partOne;
    /**
     * The part two built last by submitPartTwo; error and answerPartTwo's result code read this
     * one, so they must follow the submit they check.
     */
    private ResetPasswordPartTwo partTwo;

    private void startPartOne(Intent intent) {
        controller = Robolectric.buildActivity(ResetPasswordPartOne.class, intent).setup();
        partOne = controller.get();
        // Runs what was posted to the main looper, such as the pool's handler calls, so whatever
        // part one set off while being created has finished before the test looks.
        shadowOf(getMainLooper()).idle();
    }

    /** Rebuilds part one, as a rotation or a killed process does while part two is open. */
    private void recreatePartOne() {
        // The request part one made earlier is not redone; callers keep that intent and answer it
        // to the rebuilt instance.
        controller.recreate();
        partOne = controller.get();
        // Checks that being rebuilt did not make part one start part two a second time.
        assertNull(shadowOf(partOne).getNextStartedActivityForResult());
    }

    private TextView usernameView() {
        return (TextView) partOne.findViewById(R.id.forgotton_password_username);
    }

    private void sendReminder(String username) {
        usernameView().setText(username);
        partOne.findViewById(R.id.send_reminder_email_button).performClick();
        // The pool posts getResetCode or onFailure to the main looper; after this idle, part one
        // has either started part two or shown an error on the username.
        shadowOf(getMainLooper()).idle();
    }

    /** Fills in ResetPasswordPartTwo, started as part one asked, and gives its result back to part one. */
    private void answerPartTwo(String code, String password, String confirmation) {
        // Takes the request part one has made; if it made none, this throws a NullPointerException
        // rather than failing an assertion.
        answerPartTwo(shadowOf(partOne).getNextStartedActivityForResult().intent, code, password, confirmation);
    }

    private void answerPartTwo(Intent request, String code, String password, String confirmation) {
        assertEquals(ResetPasswordPartTwo.class.getName(), request.getComponent().getClassName());
        // Must come first: it builds partTwo, whose result code the next line reads.
        Intent result = submitPartTwo(request, code, password, confirmation);
        // Sending the same request intent back lets part one match the result to the request it
        // made.
        shadowOf(partOne).receiveResult(request, shadowOf(partTwo).getResultCode(), result);
        // Lets the pool's posted onSuccess or onFailure reach part one, which then sets its own
        // result.
        shadowOf(getMainLooper()).idle();
    }

    private Intent submitPartTwo(Intent intent, String code, String password, String confirmation) {
        // A new activity on each call, so one test can submit several forms; partTwo now points at
        // this one.
        partTwo = Robolectric.buildActivity(ResetPasswordPartTwo.class, intent).setup().get();
        ((TextView) partTwo.findViewById(R.id.change_password_verification_code)).setText(code);
        ((TextView) partTwo.findViewById(R.id.change_password_new_password)).setText(password);
        ((TextView) partTwo.findViewById(R.id.change_password_confirm_password)).setText(confirmation);
        partTwo.findViewById(R.id.submit_reset_password_button).performClick();
        // Null when part two set no result, as when a field fails its check.
        return shadowOf(partTwo).getResultIntent();
    }

    private CharSequence error(int id) {
        return ((TextView) partTwo.findViewById(id)).getError();
    }

    @Test
    public void resetsAForgottenPassword() {
        CognitoUserPool.addUser("ann", "oldPassword");
        startPartOne(null);
        sendReminder("ann");
        // The code the pool recorded when the reminder was sent, which is what the user would have
        // been given.
        answerPartTwo(CognitoUserPool.getSentCode("ann"), "newPassword", "newPassword");
        assertTrue(partOne.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(partOne).getResultCode());
        assertEquals("newPassword", CognitoUserPool.getPassword("ann"));
    }

    @Test
    public void backFromTheCodeScreenShowsTheFormAndARebuiltScreenStillResets() {
        CognitoUserPool.addUser("dan", "oldPassword");
        startPartOne(null);
        sendReminder("dan");
        Intent request = shadowOf(partOne).getNextStartedActivityForResult().intent;
        // Stands for leaving part two with back: a cancelled result with no data, which must bring
        // the form back and hide the progress view.
        shadowOf(partOne).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, partOne.findViewById(R.id.forgotton_password_form_1).getVisibility());
        assertEquals(View.GONE, partOne.findViewById(R.id.reset_password_1_progress).getVisibility());

        // sentCodes keeps one code per user, so this second reminder replaces dan's first code and
        // getSentCode below gives the newer one.
        sendReminder("dan");
        request = shadowOf(partOne).getNextStartedActivityForResult().intent;
        // Rebuilds part one while part two is open; the answer then goes to the new instance,
        // which must still finish the reset.
        recreatePartOne();
        answerPartTwo(request, CognitoUserPool.getSentCode("dan"), "newPassword", "newPassword");
        assertEquals(Activity.RESULT_OK, shadowOf(partOne).getResultCode());
        assertEquals("newPassword", CognitoUserPool.getPassword("dan"));
    }

    @Test
    public void forgottenPasswordErrors() {
        CognitoUserPool.addUser("cat", "oldPassword");
        startPartOne(null);
        // An empty name is refused before the pool is asked: an error on the field and no part
        // two.
        sendReminder("");
        assertEquals(partOne.getString(R.string.error_invalid_username), usernameView().getError().toString());
        assertNull(shadowOf(partOne).getNextStartedActivityForResult());

        // The pool fails an unknown name with UserNotFoundException through onFailure; part one
        // shows not-found and stays open.
        sendReminder("nobody");
        assertEquals(partOne.getString(R.string.error_username_not_found), usernameView().getError().toString());
        assertFalse(partOne.isFinishing());

        sendReminder("cat");
        // The pool refuses the wrong code, so part one's result carries code 2 and an Exception
        // extra, and cat keeps the old password.
        answerPartTwo("not-the-code", "newPassword", "newPassword");
        assertEquals(2, shadowOf(partOne).getResultCode());
        assertNotNull(shadowOf(partOne).getResultIntent().getSerializableExtra("Exception"));
        assertEquals("oldPassword", CognitoUserPool.getPassword("cat"));
    }

    @Test
    public void setsANewPasswordForAKnownUsername() {
        CognitoUserPool.addUser("bob", "oldPassword");
        // Sends bob a code before part one exists; the empty handler ignores every callback, so
        // only the pool's sentCodes changes.
        new CognitoUserPool(RuntimeEnvironment.getApplication(), "pool", "client", "secret",
                new ClientConfiguration(), Regions.EU_WEST_1).getUser("bob")
                .forgotPasswordInBackground(new ForgotPasswordHandler() {
                    public void onSuccess() { }
                    public void getResetCode(ForgotPasswordContinuation continuation) { }
                    public void onFailure(Exception exception) { }
                });
        // With the username already known, part one has started part two by the end of
        // startPartOne, without any click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordPartOne.class)
                .putExtra("usernameAlreadyCaptured", true).putExtra("username", "bob");
        startPartOne(intent);
        Intent request = shadowOf(partOne).getNextStartedActivityForResult().intent;
        recreatePartOne();
        // getSentCode gives the last code sent to bob, whether it came from the call above or from
        // part one.
        answerPartTwo(request, CognitoUserPool.getSentCode("bob"), "bobsNewPassword", "bobsNewPassword");
        assertEquals(Activity.RESULT_OK, shadowOf(partOne).getResultCode());
        assertEquals("bobsNewPassword", CognitoUserPool.getPassword("bob"));
    }

    @Test
    public void partTwoChecksItsFields() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordPartTwo.class);
        // A missing code gives no result and an error on the code field.
        assertNull(submitPartTwo(intent, "", "abcdef", "abcdef"));
        assertEquals(partTwo.getString(R.string.error_verification_code_required),
                error(R.id.change_password_verification_code).toString());

        // Five characters are too short, while the six of abcdef pass below, so six is the fewest
        // accepted.
        assertNull(submitPartTwo(intent, "123456", "abcde", "abcde"));
        assertEquals(partTwo.getString(R.string.error_password_too_short),
                error(R.id.change_password_new_password).toString());

        // abcdef and abcdeF differ only in case and are refused, so the match is case-sensitive.
        assertNull(submitPartTwo(intent, "123456", "abcdef", "abcdeF"));
        assertEquals(partTwo.getString(R.string.error_passwords_do_not_match),
                error(R.id.change_password_confirm_password).toString());

        // With every field valid, part two ends with RESULT_OK and returns the code and the
        // password as extras.
        Intent result = submitPartTwo(intent, "123456", "abcdef", "abcdef");
        assertEquals(Activity.RESULT_OK, shadowOf(partTwo).getResultCode());
        assertEquals("123456", result.getStringExtra("verificationCode"));
        assertEquals("abcdef", result.getStringExtra("newPassword"));
    }

    @Test
    public void newPasswordOnlyModeHidesAndSkipsTheCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordPartTwo.class)
                .putExtra("isNewPasswordOnlyRequired", true);
        // An empty code passes here because in this mode the code field is hidden and not checked.
        Intent result = submitPartTwo(intent, "", "abcdef", "abcdef");
        assertEquals(View.GONE, partTwo.findViewById(R.id.change_password_verification_code).getVisibility());
        assertEquals(partTwo.getString(R.string.prompt_new_password_required),
                ((TextView) partTwo.findViewById(R.id.newPasswordRequiredTextView)).getText().toString());
        assertEquals("abcdef", result.getStringExtra("newPassword"));
    }
}

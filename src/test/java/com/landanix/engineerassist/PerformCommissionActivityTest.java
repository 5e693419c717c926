/*
 * Drives PerformCommissionActivity through commissioning a unit by writing last-reported events
 * into the database node it watches. The main looper is idled so each event is handled before
 * checkboxes, dialogs and the result are checked. Steps go initial ignition off, ignition on,
 * timed update, ignition off, each checked box enabling the next. Other tests cover counting timed
 * updates without GPS, an early ignition off that steps back, power loss after the first event,
 * the no-progress timeout and leaving by back.
 */
package com.landanix.engineerassist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PerformCommissionActivityTest {

    /**
     * Passed to the activity as firebaseUnitUrl and written by event(), so both sides use the same
     * node.
     */
    private static final String UNIT = "units/42/LastReported/Event";
    private PerformCommissionActivity activity;

    @Before
    public void clearDatabase() {
        FirebaseDatabase.getInstance().clear();
    }

    /**
     * Array order: time, heading, latitude, longitude, speed, position quality, the id the
     * activity reacts to, then an in-journey flag. Ids used here: 2 and 12 for ignition off, 11
     * for ignition on, 1 for a timed update and 20 for power loss.
     */
    private void event(int urrId, int posQuality, boolean inJourney) {
        FirebaseDatabase.getInstance().getReference(UNIT).setValue(Arrays.asList(
                "2026-12-16T09:30:00", 90, 51.5, -0.12, 30.5, posQuality, urrId, inJourney));
        shadowOf(getMainLooper()).idle();
    }

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerformCommissionActivity.class)
                .putExtra("firebaseUnitUrl", UNIT);
        // setup() takes the activity through create, start and resume, so it is watching the
        // database before the test writes more events.
        activity = Robolectric.buildActivity(PerformCommissionActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private CheckBox box(int id) {
        return (CheckBox) activity.findViewById(id);
    }

    private String latestPrompt() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Clicks a dialog button and idles so the handler's effects are in place before asserting.
     */
    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Sends ignition off with good GPS, the last step, then presses finish and returns the result
     * Intent; the button stays hidden until this step, as the first test checks.
     */
    private Intent finish() {
        event(12, 90, false);
        assertTrue(box(R.id.ignitionOffCheckBox).isChecked());
        View finish = activity.findViewById(R.id.finishCommissionButton);
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void commissionsAUnitStepByStep() {
        // The event already stored when the activity starts counts as the initial ignition off.
        event(2, 90, false);
        start();
        assertTrue(box(R.id.initialIgnitionOffCheckBox).isChecked());
        assertTrue(box(R.id.ignitionOnCheckBox).isEnabled());
        assertFalse(box(R.id.timedUpdateCheckBox).isEnabled());

        event(11, 0, true);
        assertTrue(box(R.id.ignitionOnCheckBox).isChecked());
        assertTrue(box(R.id.timedUpdateCheckBox).isEnabled());

        event(1, 90, true);
        assertTrue(box(R.id.timedUpdateCheckBox).isChecked());
        assertTrue(box(R.id.ignitionOffCheckBox).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.finishCommissionButton).getVisibility());

        Intent result = finish();
        assertEquals(0, result.getIntExtra("timedUpdateNoGPSCount", -1));
        assertEquals(0, result.getIntExtra("earlyIgnitionOffCount", -1));
        assertEquals(0, result.getIntExtra("powerLossCount", -1));
        assertFalse(result.getBooleanExtra("engineerConfirmedUndercover", true));
    }

    @Test
    public void fourTimedUpdatesWithoutGpsAskIfTheVehicleIsUndercover() {
        // Timed updates with position quality 0 are what count as timed updates without GPS.
        event(12, 0, true);
        start();
        event(11, 0, true);
        // No dialog may show before the fourth such update; the fourth brings the undercover
        // question.
        for (int i = 0; i < 4; i++) {
            assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            event(1, 0, true);
        }
        assertEquals(activity.getString(R.string.prompt_com_is_vehicle_undercover), latestPrompt());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Answering yes completes the timed update step without any GPS-good update.
        assertTrue(box(R.id.timedUpdateCheckBox).isChecked());

        Intent result = finish();
        assertEquals(4, result.getIntExtra("timedUpdateNoGPSCount", -1));
        assertTrue(result.getBooleanExtra("engineerConfirmedUndercover", false));
    }

    @Test
    public void earlyIgnitionOffGoesBackAStepAndPowerLossIsCountedAfterTheFirstEvent() {
        // Power loss as the very first event is neither counted nor prompted, unlike the same id
        // later.
        event(20, 0, false);
        start();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        event(11, 0, true);
        for (int i = 0; i < 4; i++) {
            event(1, 0, true);
        }
        AlertDialog undercover = ShadowAlertDialog.getLatestAlertDialog();
        // Ignition off before the timed update step is done closes the open undercover dialog,
        // steps back to ignition on and counts as one early ignition off.
        event(12, 0, false);
        assertFalse(undercover.isShowing());
        assertFalse(box(R.id.ignitionOnCheckBox).isChecked());
        assertTrue(box(R.id.ignitionOnCheckBox).isEnabled());
        assertFalse(box(R.id.timedUpdateCheckBox).isEnabled());

        event(20, 0, false);
        assertEquals(activity.getString(R.string.prompt_power_loss_during_commission), latestPrompt());
        // Answering no keeps commissioning going, and the power loss is still counted.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        event(11, 0, true);
        // One GPS-good timed update completes that step with no undercover question.
        event(1, 90, true);
        Intent result = finish();
        assertEquals(1, result.getIntExtra("earlyIgnitionOffCount", -1));
        assertEquals(1, result.getIntExtra("powerLossCount", -1));
    }

    @Test
    public void timeoutWithoutProgressOffersToAbandon() {
        start();
        // 121 s with no event after start; the prompt has shown by then, so the timeout is at most
        // that long.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(121));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.prompt_ignition_on_not_detected), latestPrompt());
        // Yes abandons commissioning, finishing with RESULT_CANCELED.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void backAsksBeforeLeaving() {
        start();
        // Back doesn't finish at once; it asks first, and only yes finishes with RESULT_CANCELED.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.prompt_confirm_exit_commission), latestPrompt());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

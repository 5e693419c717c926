/*
 * Guides an engineer through a commissioning check on a unit by watching one Firebase Realtime
 * Database node, named in the launching intent, and advancing a small state machine each time that
 * node's last reported event changes. The steps run in a fixed order, each ticking a checkbox and
 * restarting a 120-second countdown whose expiry asks whether to abandon: a non-journey event or
 * UrrID 12, then UrrID 11, then UrrID 1 with GPS, then UrrID 12 again. Counters for GPS-less
 * updates, fallbacks from the timed-update step and UrrID 20 events, plus the engineer's
 * undercover answer, are returned as extras when the finish button is pressed. Abandoning at any
 * prompt returns RESULT_CANCELED.
 */
package com.landanix.engineerassist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.landanix.android.common.Firebase.LastReportedEventRaw;

import java.util.List;

/**
 * The activity is its own ValueEventListener, so the same instance is added in onCreate and
 * removed both on reaching COMPLETE and in onDestroy.
 */
public class PerformCommissionActivity extends AppCompatActivity implements ValueEventListener {

    private String TAG = "PerformCommission";

    /**
     * Database path read from the "firebaseUnitUrl" extra and passed to getReference as is.
     */
    private String firebaseUnitUrl;

    private FirebaseDatabase fbDb;
    private DatabaseReference fbUnitDbRef;

    private CheckBox waitInitialIgnitionOffCheckBox;
    private CheckBox waitIgnitionOnCheckBox;
    private CheckBox waitTimedUpdateCheckBox;
    private CheckBox waitIgnitionOffCheckBox;

    /**
     * Step values for currentState. The flow normally climbs from 0 to 4. The only backward move
     * is from WAIT_TIMED_UPDATE to WAIT_IGNITION_ON, when UrrID 12 arrives during that step.
     */
    private final int WAIT_INITIAL_IGNITION_OFF = 0;
    private final int WAIT_IGNITION_ON = 1;
    private final int WAIT_TIMED_UPDATE = 2;
    private final int WAIT_IGNITION_OFF = 3;
    private final int COMPLETE = 4;

    private TextView statusTextView;
    private Button finishCommissionButton;

    /**
     * Length of each step's countdown; CountDownTimer takes milliseconds, so it is multiplied by
     * 1000 where used.
     */
    private final int TIMEOUT_SECS = 120;
    private CountDownTimer countDownTimer;

    /**
     * abandonCommissionDialog keeps the timeout prompt so restartTimer can close it when a step
     * advances. confirmUnderCoverDialog keeps the undercover question so a GPS fix or a step
     * change can close it, and so it is never shown twice at once.
     */
    private AlertDialog abandonCommissionDialog;
    private AlertDialog confirmUnderCoverDialog;

    private ProgressBar progress;

    /**
     * These four values form the activity's result and are copied into extras by the finish
     * button.
     */
    private int timedUpdateNoGPSCount = 0;
    private int earlyIgnitionOffCount = 0;
    private int powerLossCount = 0;
    private boolean engineerConfirmedUndercover = false;

    /**
     * Firebase delivers the node's current value as soon as the listener is attached, so the first
     * callback reports a stored event rather than a new one; this flag keeps that event from
     * counting as a power loss.
     */
    private boolean firstEvent = true;

    /**
     * Changed only in onDataChange and transitionToWaitIgnitionOffState.
     */
    private int currentState = WAIT_INITIAL_IGNITION_OFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perform_commission);

        waitInitialIgnitionOffCheckBox = (CheckBox) findViewById(R.id.initialIgnitionOffCheckBox);
        waitIgnitionOnCheckBox = (CheckBox) findViewById(R.id.ignitionOnCheckBox);
        waitTimedUpdateCheckBox = (CheckBox) findViewById(R.id.timedUpdateCheckBox);
        waitIgnitionOffCheckBox = (CheckBox) findViewById(R.id.ignitionOffCheckBox);

        statusTextView = (TextView) findViewById(R.id.commissionProgressTextView);
        finishCommissionButton = (Button) findViewById(R.id.finishCommissionButton);
        progress = (ProgressBar) findViewById(R.id.commissionProgress);

        // onDataChange makes this button visible on reaching COMPLETE; a click returns RESULT_OK
        // with the four counters under these extra keys.
        finishCommissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();

                data.putExtra("timedUpdateNoGPSCount", timedUpdateNoGPSCount);
                data.putExtra("earlyIgnitionOffCount", earlyIgnitionOffCount);
                data.putExtra("powerLossCount", powerLossCount);
                data.putExtra("engineerConfirmedUndercover", engineerConfirmedUndercover);

                setResult(RESULT_OK, data);

                finish();
            }
        });

        firebaseUnitUrl = getIntent().getStringExtra("firebaseUnitUrl");

        fbDb = FirebaseDatabase.getInstance();
        Log.d(TAG, "Getting DatabaseReference for " + firebaseUnitUrl);
        fbUnitDbRef = fbDb.getReference(firebaseUnitUrl);
        // Stays registered until COMPLETE is reached or the activity is destroyed.
        fbUnitDbRef.addValueEventListener(this);

        // Ticks every 100 ms over 120,000 ms. restartTimer cancels and starts it again, so each
        // step gets the full period.
        countDownTimer = new CountDownTimer(TIMEOUT_SECS * 1000, 100) {

            public void onTick(long millisUntilFinished) {
                // Elapsed fraction scaled to 0..1000: with 90,000 ms left, (120000 - 90000) /
                // 120000 = 0.25, giving progress 250.
                double percent = (TIMEOUT_SECS * 1000 - millisUntilFinished) / (double) (TIMEOUT_SECS * 1000);
                progress.setProgress((int) (percent * 1000));
            }

            // Shows one non-cancelable abandon prompt that matches the step still waiting, and
            // none in COMPLETE. WAIT_INITIAL_IGNITION_OFF and WAIT_IGNITION_OFF share the same
            // message.
            public void onFinish() {
                progress.setProgress(1000);

                if ( currentState == WAIT_INITIAL_IGNITION_OFF ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PerformCommissionActivity.this);
                    abandonCommissionDialog = builder.setMessage(getString(R.string.prompt_ignition_off_not_detected))
                            .setPositiveButton(getString(R.string.prompt_yes), confirmExitCommission)
                            .setNegativeButton(getString(R.string.prompt_no), confirmExitCommission)
                            .setCancelable(false)
                            .show();
                } else if (currentState == WAIT_IGNITION_ON) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PerformCommissionActivity.this);
                    abandonCommissionDialog = builder.setMessage(getString(R.string.prompt_ignition_on_not_detected))
                            .setPositiveButton(getString(R.string.prompt_yes), confirmExitCommission)
                            .setNegativeButton(getString(R.string.prompt_no), confirmExitCommission)
                            .setCancelable(false)
                            .show();
                } else if (currentState == WAIT_TIMED_UPDATE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PerformCommissionActivity.this);
                    abandonCommissionDialog = builder.setMessage(getString(R.string.prompt_timed_update_not_detected))
                            .setPositiveButton(getString(R.string.prompt_yes), confirmExitCommission)
                            .setNegativeButton(getString(R.string.prompt_no), confirmExitCommission)
                            .setCancelable(false)
                            .show();
                } else if ( currentState == WAIT_IGNITION_OFF ) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PerformCommissionActivity.this);
                    abandonCommissionDialog = builder.setMessage(getString(R.string.prompt_ignition_off_not_detected))
                            .setPositiveButton(getString(R.string.prompt_yes), confirmExitCommission)
                            .setNegativeButton(getString(R.string.prompt_no), confirmExitCommission)
                            .setCancelable(false)
                            .show();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Shared by the timeout prompts, the power-loss prompt and the final no-GPS notice. Positive
     * returns RESULT_CANCELED and closes the activity. Negative calls start() again without
     * changing currentState, which after a timeout gives the same step another 120 s.
     */
    DialogInterface.OnClickListener confirmExitCommission =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            setResult(RESULT_CANCELED);
                            finish();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            countDownTimer.start();
                            break;
                    }
                }
            };

    @Override
    public void onBackPressed() {
        // Cancelable confirmation; only the positive button is handled, so No or dismissing leaves
        // the step and the countdown running.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.prompt_confirm_exit_commission))
                .setPositiveButton(getString(R.string.prompt_yes), confirmUserBackButtonPush)
                .setNegativeButton(getString(R.string.prompt_no), confirmUserBackButtonPush)
                .setCancelable(true)
                .show();
    }

    DialogInterface.OnClickListener confirmUserBackButtonPush =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            setResult(RESULT_CANCELED);
                            finish();
                            break;
                    }
                }
            };

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps onFinish from building dialogs for a destroyed activity, and
        // removing the listener stops further onDataChange calls. After COMPLETE, both calls
        // repeat what onDataChange already did.
        super.onDestroy();
        countDownTimer.cancel();
        fbUnitDbRef.removeEventListener(this);
    }

    /**
     * Each change of the watched node is read as a list and wrapped in LastReportedEventRaw. Its
     * UrrID, journey flag and GPS flag decide whether the current step advances. Events that match
     * nothing in the current step leave the step and its countdown as they are.
     */
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A GenericTypeIndicator is used because the node is read as a list of mixed values.
        List result = dataSnapshot.getValue(new GenericTypeIndicator<List<Object>>() {});

        LastReportedEventRaw lastEvent = new LastReportedEventRaw(result);

        Log.d(TAG, "Commission activity received new UrrID " + lastEvent.getUrrID());

        switch(currentState) {
            case WAIT_INITIAL_IGNITION_OFF:
                // Either a non-journey event or UrrID 12 completes the first step, so the stored
                // event delivered on attach can pass it at once.
                if ((!lastEvent.getInJourney()) || lastEvent.getUrrID() == 12) {
                    waitInitialIgnitionOffCheckBox.setChecked(true);
                    waitInitialIgnitionOffCheckBox.setEnabled(false);
                    waitIgnitionOnCheckBox.setEnabled(true);
                    statusTextView.setText(getString(R.string.prompt_com_status_ignition_on));
                    currentState = WAIT_IGNITION_ON;
                    // restartTimer also closes an abandon prompt left open from the previous step.
                    restartTimer();
                }
                break;
            case WAIT_IGNITION_ON:
                if (lastEvent.getUrrID() == 11) {
                    waitIgnitionOnCheckBox.setChecked(true);
                    waitIgnitionOnCheckBox.setEnabled(false);
                    waitTimedUpdateCheckBox.setEnabled(true);

                    statusTextView.setText(getString(R.string.prompt_com_status_timed));
                    currentState = WAIT_TIMED_UPDATE;
                    restartTimer();
                }
                break;
            case WAIT_TIMED_UPDATE:
                // UrrID 1 advances only with GPS. Without it the step stays, the count grows and
                // the countdown restarts, so each GPS-less update buys another 120 s.
                if (lastEvent.getUrrID() == 1) {
                    if (lastEvent.getHasGPS()) {
                        transitionToWaitIgnitionOffState();
                        // Closed after the transition, since a GPS fix answers the undercover
                        // question.
                        if ( (confirmUnderCoverDialog != null) && (confirmUnderCoverDialog.isShowing()) ) {
                            confirmUnderCoverDialog.cancel();
                        }
                    } else {
                        statusTextView.setText(getString(R.string.prompt_com_status_timed_no_gps));
                        timedUpdateNoGPSCount++;

                        // The prompt appears from the fourth GPS-less update on. Counts 1 to 3
                        // only update the status; count 4 shows the prompt; later counts skip it
                        // while it is still showing.
                        if ( (timedUpdateNoGPSCount > 3) &&
                                ((confirmUnderCoverDialog == null ) || (!confirmUnderCoverDialog.isShowing())) ) {
                            confirmUnderCoverDialog =  new AlertDialog.Builder(this)
                                    .setMessage(getString(R.string.prompt_com_is_vehicle_undercover))
                                    .setPositiveButton(getString(R.string.prompt_yes), confirmIsVehicleUndercover)
                                    .setNegativeButton(getString(R.string.prompt_no), confirmIsVehicleUndercover)
                                    .setCancelable(false)
                                    .show();
                        }
                        restartTimer();
                    }

                } else if (lastEvent.getUrrID() == 12) {
                    waitTimedUpdateCheckBox.setEnabled(false);
                    waitIgnitionOnCheckBox.setChecked(false);
                    waitIgnitionOnCheckBox.setEnabled(true);
                    statusTextView.setText(getString(R.string.prompt_com_status_ignition_off_early));
                    earlyIgnitionOffCount++;
                    currentState = WAIT_IGNITION_ON;
                    restartTimer();
                    // A pending undercover question belongs to the step just left.
                    if ( (confirmUnderCoverDialog != null) && (confirmUnderCoverDialog.isShowing()) ) {
                        confirmUnderCoverDialog.cancel();
                    }
                }
                break;
            case WAIT_IGNITION_OFF:
                // UrrID 12 here completes the flow, while the same id in WAIT_TIMED_UPDATE sends
                // it back a step.
                if (lastEvent.getUrrID() == 12) {
                    waitIgnitionOffCheckBox.setChecked(true);
                    waitIgnitionOffCheckBox.setEnabled(false);

                    currentState = COMPLETE;
                    statusTextView.setText(getString(R.string.prompt_commission_successful));
                    finishCommissionButton.setVisibility(View.VISIBLE);
                    // With the listener removed and the timer cancelled, no later event,
                    // power-loss prompt or timeout reaches a finished commission. The bar is set
                    // full because the countdown never reached its end.
                    fbUnitDbRef.removeEventListener(this);
                    countDownTimer.cancel();
                    progress.setProgress(1000);
                }
                break;
        }

        // Checked after the switch, whatever the step. Each UrrID 20 after the first callback
        // counts a power loss and asks, through confirmExitCommission, whether to stop.
        if ( (lastEvent.getUrrID() == 20) && (!firstEvent) ) {
            powerLossCount++;
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.prompt_power_loss_during_commission))
                    .setPositiveButton(getString(R.string.prompt_yes), confirmExitCommission)
                    .setNegativeButton(getString(R.string.prompt_no), confirmExitCommission)
                    .setCancelable(false)
                    .show();

        }

        // Cleared only after the first callback is fully handled, so that one event alone is
        // exempt from the power-loss check.
        firstEvent = false;

    }

    /**
     * Shared by the GPS branch of onDataChange and the undercover Yes answer, so both reach
     * WAIT_IGNITION_OFF the same way.
     */
    private void transitionToWaitIgnitionOffState() {

        waitTimedUpdateCheckBox.setChecked(true);
        waitTimedUpdateCheckBox.setEnabled(false);
        waitIgnitionOffCheckBox.setEnabled(true);
        statusTextView.setText(getString(R.string.prompt_com_status_ignition_off));
        currentState = WAIT_IGNITION_OFF;
        restartTimer();
    }

    /**
     * An open timeout prompt is closed first because it asked about the step just left. The
     * countdown is then cancelled and started, so the new step gets a fresh 120 s with the bar
     * reset.
     */
    private void restartTimer() {
        if ( (abandonCommissionDialog != null) && (abandonCommissionDialog.isShowing()) ) {
            abandonCommissionDialog.cancel();
        }
        countDownTimer.cancel();
        progress.setProgress(0);
        countDownTimer.start();
    }

    /**
     * Yes records engineerConfirmedUndercover and moves on without a GPS fix. No shows a final
     * notice whose only OK button goes through confirmExitCommission's positive branch, ending
     * with RESULT_CANCELED.
     */
    DialogInterface.OnClickListener confirmIsVehicleUndercover =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            engineerConfirmedUndercover = true;
                            transitionToWaitIgnitionOffState();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            new AlertDialog.Builder(PerformCommissionActivity.this)
                                    .setMessage(getString(R.string.prompt_com_no_gps_quit_and_call_landanix))
                                    .setPositiveButton(getString(R.string.prompt_ok), confirmExitCommission)
                                    .setCancelable(false)
                                    .show();

                            break;
                    }
                }
            };

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Only logs; currentState and the countdown are left as they are.
        Log.d(TAG, "Error!");
    }
}

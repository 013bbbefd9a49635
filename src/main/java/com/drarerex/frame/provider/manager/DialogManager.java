/*
 * Shows dialogs, pickers and snackbars on whichever activity FrameActivityManager holds at the
 * head of its list, and reports errors to the app's telemetry. Most entry points either hand that
 * activity to a ready builder's show, or build a small builder first. The date and time pickers
 * wrap their dialogs in an RxJava Single that opens the dialog on the main thread when subscribed,
 * then succeeds with the chosen value or fails on cancel. The report flow takes the newest
 * throwable stored statically by the two worker observer classes, logs it, sends the message to
 * telemetry and opens the messenger.
 */
package com.drarerex.frame.provider.manager;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.builder.SnackbarBuilder;
import com.drarerex.frame.provider.builder.SpinnerAlertDialogBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.Calendar;

/**
 * Most instance methods are synchronized on this manager. For the pickers, the lock covers only
 * creating the Single, not the dialog that opens later on subscription.
 */
public class DialogManager {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Each show call reads the current activity at call time, so a dialog lands on whichever
     * activity registered most recently.
     */
    private final FrameActivityManager frameActivityManager;

    /**
     * Shortcut without a throwable, so the message goes to the debug log and only the message
     * itself can reach telemetry.
     */
    public static void logUnexpectedError(String message) {
        logUnexpectedError(message, null);
    }

    public DialogManager(FrameActivityManager frameActivityManager) {
        this.frameActivityManager = frameActivityManager;
    }

    /**
     * Returns the more recent of the throwables last recorded by the completable and single worker
     * observers, and clears what it hands out so each stored error is returned at most once. The
     * result is null when neither is set or when reading them throws.
     */
    @Nullable
    public synchronized Throwable getLatestThrowable() {

        Throwable latestThrowable = null;

        try {

            Throwable completable = WorkerDisposableCompletableObserver.getThrowable();
            long completableTimestamp = WorkerDisposableCompletableObserver.getTimestamp();
            Throwable single = WorkerDisposableSingleObserver.getThrowable();
            long singleTimestamp = WorkerDisposableSingleObserver.getTimestamp();

            boolean bothCompletableAndSingleAreNotEmpty = completable != null && single != null;

            if (bothCompletableAndSingleAreNotEmpty) {

                Throwable obtainedThrowable;
                // The comparison uses <=, so a tie goes to the single observer: with both
                // timestamps at 1000, the single's throwable is returned.
                if (completableTimestamp <= singleTimestamp) {
                    obtainedThrowable = single;
                } else {
                    obtainedThrowable = completable;
                }

                latestThrowable = obtainedThrowable;
                // Both slots are cleared although only one throwable is returned, so the older
                // error is never reported later.
                WorkerDisposableCompletableObserver.setThrowable(null);
                WorkerDisposableSingleObserver.setThrowable(null);

            } else if (completable != null) {
                latestThrowable = completable;
                WorkerDisposableCompletableObserver.setThrowable(null);

            } else if (single != null) {
                latestThrowable = single;
                WorkerDisposableSingleObserver.setThrowable(null);
            }

        } catch (Exception ex) {
            // A failure while reading the shared observer state is logged as a breadcrumb and
            // treated as having no throwable.
            BreadcrumbHelper.w(TAG, "getLatestThrowable: ", ex);
            return null;
        }

        return latestThrowable;
    }

    /**
     * The builder-based overloads pass the current activity to the builder's own show; what
     * appears and what is returned comes from the builder.
     */
    public synchronized Pair<BottomSheetDialog, View> showBottomSheetDialog(BottomSheetBuilder builder) {
        return builder.show(frameActivityManager.getCurrentActivity());
    }

    public synchronized AlertDialog showDialog(AlertDialogBuilder builder) {
        return builder.show(frameActivityManager.getCurrentActivity());
    }

    /**
     * okListener is wired to the positive button and laterListener to the neutral button, not the
     * negative one.
     */
    public synchronized AlertDialog showDialog(@StringRes int titleResId, @StringRes int messageResId,
                                               DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener laterListener) {

        return new AlertDialogBuilder()
                .title(titleResId)
                .message(messageResId)
                .onPositiveClickListener(okListener)
                .onNeutralClickListener(laterListener)
                .show(frameActivityManager.getCurrentActivity());
    }

    /**
     * Fragment dialogs go through the current activity's support FragmentManager; the tagged
     * overload passes its tag on to the builder.
     */
    public synchronized void showDialogFragment(AlertDialogFragment.Builder builder) {
        builder.show(frameActivityManager.getCurrentActivity().getSupportFragmentManager());
    }

    public synchronized void showDialogFragment(AlertDialogFragment.Builder builder, String tag) {
        builder.show(frameActivityManager.getCurrentActivity().getSupportFragmentManager(), tag);
    }

    public synchronized AlertDialog showSpinnerDialog(SpinnerAlertDialogBuilder builder) {
        return builder.show(frameActivityManager.getCurrentActivity());
    }

    public synchronized void showReportDialog() {
        showReportDialog("");
    }

    /**
     * The steps run in order: fetch and clear the newest worker error, leave a warning breadcrumb,
     * log the message, then open the telemetry messenger.
     */
    public synchronized void showReportDialog(String customErrorMessage) {

        Throwable latestThrowable = getLatestThrowable();
        // When no worker error is stored, a RuntimeException carrying the custom message is
        // attached instead, so the breadcrumb always has a throwable.
        BreadcrumbHelper.w(TAG, "showReportDialog() called with: message = [" + customErrorMessage + "]", latestThrowable == null ? new RuntimeException(customErrorMessage) : latestThrowable);

        // Called without the throwable, so only customErrorMessage itself is logged and passed
        // toward telemetry.
        logUnexpectedError(customErrorMessage);

        FrameApp.getInstance().getTelemetryInstance().displayMessenger();
    }

    /**
     * Each call returns a new FrameProgressDialog bound to the current activity; nothing is cached
     * between calls.
     */
    public synchronized FrameProgressDialog createProgressDialog() {
        return createProgressDialog(frameActivityManager.getCurrentActivity());
    }

    public synchronized FrameProgressDialog createProgressDialog(AppCompatActivity context) {

        return new FrameProgressDialog(context);
    }

    public synchronized Single<Long> showDatePicker() {

        Calendar calendar = Calendar.getInstance();

        return showDatePicker(calendar);
    }

    /**
     * Nothing happens until subscription. Then a DatePickerDialog opens on the main thread at
     * currentTime's date, and the Single succeeds with the picked day as epoch millis, or fails
     * with a RuntimeException if the dialog is cancelled.
     */
    public synchronized Single<Long> showDatePicker(Calendar currentTime) {

        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {

                // currentTime is read at subscription, so changes made to it after this call but
                // before subscribing move the initial date.
                int year = currentTime.get(Calendar.YEAR);
                // Calendar months are zero-based, as DatePickerDialog expects, so the month passes
                // through unchanged; March is 2 both ways.
                int month = currentTime.get(Calendar.MONTH);
                int day = currentTime.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // A new Calendar in the default time zone takes the picked date, with hour
                        // and minute forced to 0.
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, dayOfMonth, 0, 0);
                        emitter.onSuccess(c.getTimeInMillis());
                    }
                };

                DatePickerDialog dialog = new DatePickerDialog(frameActivityManager.getCurrentActivity(), dpd, year, month, day);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        Logger.d(TAG, "onCancel() called with: dialog = [" + dialog + "]");

                        // Cancelling becomes onError, so subscribers must handle an error for the
                        // case where nothing was chosen.
                        RuntimeException exception = new RuntimeException("datePicker dialog is cancelled");
                        emitter.onError(exception);
                    }
                });

                dialog.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public synchronized Single<Long> showTimePicker() {

        Calendar calendar = Calendar.getInstance();

        return showTimePicker(calendar);
    }

    /**
     * Works like showDatePicker, but preselects calendar's time plus 15 minutes and succeeds with
     * the chosen time of day as millis since midnight, not as an epoch timestamp.
     */
    public synchronized Single<Long> showTimePicker(final Calendar calendar) {

        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {

                // The 15 minutes are added to the Calendar that DateHelper builds from the
                // argument's date, and adding can roll the hour: 14:50 opens at 15:05.
                Calendar localCalendar = DateHelper.dateToCalendar(DateHelper.calendarToDate(calendar));
                localCalendar.add(Calendar.MINUTE, 15);

                int hour = localCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = localCalendar.get(Calendar.MINUTE);

                TimePickerDialog.OnTimeSetListener tpd = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        // hourOfDay runs from 0 to 23 even in 12-hour mode. For example, 9:30 PM
                        // gives 21*3600000 + 30*60000 = 77,400,000.
                        long hoursToMillis = hourOfDay * 3600000L;
                        long minuteToMillis = minute * 60000L;

                        long timeInMillis = hoursToMillis + minuteToMillis;

                        emitter.onSuccess(timeInMillis);
                    }
                };

                // The false flag selects 12-hour display with AM/PM.
                TimePickerDialog dialog = new TimePickerDialog(frameActivityManager.getCurrentActivity(), tpd, hour, minute, false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger.d(TAG, "onCancel() called with: dialog = [" + dialog + "]");

                        // As with the date picker, cancelling ends the Single with an error rather
                        // than with a value.
                        RuntimeException exception = new RuntimeException("timePicker dialog is cancelled");
                        emitter.onError(exception);
                    }
                });

                dialog.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every snackbar overload ends in the builder's show on an activity. The String and resource
     * variants build a builder with only its message set.
     */
    public synchronized void showSnackbar(SnackbarBuilder builder) {
        showSnackbar(builder, frameActivityManager.getCurrentActivity());
    }

    public synchronized void showSnackbar(SnackbarBuilder builder, AppCompatActivity appCompatActivity) {
        builder.show(appCompatActivity);
    }

    public synchronized void showSnackbar(@StringRes int messageResId) {

        SnackbarBuilder builder = new SnackbarBuilder().message(ResourceHelper.getStringById(messageResId));
        showSnackbar(builder, frameActivityManager.getCurrentActivity());
    }

    public synchronized void showSnackbar(String message) {

        SnackbarBuilder builder = new SnackbarBuilder().message(message);
        showSnackbar(builder, frameActivityManager.getCurrentActivity());
    }

    /**
     * Logs at error level with the throwable, or at debug level without one, then forwards the
     * message to the telemetry frontend-error log when TextUtilsFrame.isNotEmpty accepts it. A
     * throwable's non-empty message is appended after a space: "Save failed" with cause message
     * "timeout" is sent as "Save failed timeout".
     */
    public static void logUnexpectedError(String message, Throwable throwable) {

        if (throwable != null) {
            Logger.e(DialogManager.class.getSimpleName(),
                    "logUnexpectedError() called with: " + "message = [" + message + "]", throwable);

            String exceptionMessage = throwable.getMessage();
            if (TextUtilsFrame.isNotEmpty(exceptionMessage)) {
                message += " " + exceptionMessage;
            }
        } else {
            Logger.d(DialogManager.class.getSimpleName(),
                    "logUnexpectedError() called with: " + "message = [" + message + "]");
        }

        if (TextUtilsFrame.isNotEmpty(message)) {
            FrameApp.getInstance().getTelemetryInstance().logFrontendError(message);
        }
    }

    /**
     * Built on the current activity with an application window and posted to that
     * activity's UI thread. It is shown only when a window exists. The dialog is not cancelable,
     * and both buttons only dismiss it.
     */
    public void showCustomAlert(final String alertText){

            // The activity is read on the caller's thread; only building and showing run inside
            // runOnUiThread, so the dialog is built on the UI thread whichever thread calls this.
            final AppCompatActivity appContext = frameActivityManager.getCurrentActivity();
            appContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(appContext);
                    builder1.setTitle("Alert");
                    builder1.setMessage(alertText);
                    builder1.setCancelable(false);
                    builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    android.app.AlertDialog alert11 = builder1.create();
                    Window window = alert11.getWindow();
                    if (window != null) {
                        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                        alert11.show();
                    }
                }
            });

    }
}

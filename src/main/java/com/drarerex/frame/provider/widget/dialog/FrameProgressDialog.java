/*
 * Wraps an AlertDialog that shows a progress layout and that the user cannot cancel. Constructing
 * it shows it at once, setMessage replaces the text, and show and dismiss redisplay and hide it,
 * logging any failure as a breadcrumb instead of throwing.
 */
package com.drarerex.frame.provider.widget.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;

public class FrameProgressDialog {
    protected final String TAG = getClass().getSimpleName();
    private final AlertDialog alertDialog;
    private final TextView textView;
    private final ProgressBar progressBar;

    public FrameProgressDialog(AppCompatActivity appCompatActivity) {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.customView(R.layout.dialog_progress);
        builder.cancelable(false);
        alertDialog = builder.createAlertDialog(appCompatActivity);
        // The views are looked up only after show, because the dialog installs its content view
        // only when it is shown.
        alertDialog.show();

        textView = alertDialog.findViewById(R.id.textView);
        progressBar = alertDialog.findViewById(R.id.progressbar);
    }

    public void dismiss() {
        // Exceptions are caught, for example when the host window has already gone, so a late
        // dismiss cannot crash the caller.
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            BreadcrumbHelper.w(TAG, "show: ", e);
        }
    }

    public void setMessage(CharSequence message) {
        // Can be called at any time after construction, because the view was found while the
        // dialog was showing.
        textView.setText(message);
    }

    public void show() {
        try {
            alertDialog.show();
        } catch (Exception e) {
            BreadcrumbHelper.w(TAG, "show: ", e);
        }
    }
}

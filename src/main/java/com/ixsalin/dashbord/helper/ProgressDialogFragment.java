/*
 * Wraps an indeterminate spinner ProgressDialog in a DialogFragment, with cancelling and
 * outside-touch dismissal turned off on the dialog it builds. The caller passes the message and an
 * optional cancel handler through the three-argument constructor. setProgress later rewrites the
 * message with progress counts while the dialog exists.
 */
package com.ixsalin.dashbord.helper;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {
    private Context mContext;
    private String mProgressText;
    private ProgressDialogCancellationSignal mProgressDialogCancelHandler;


    public ProgressDialogFragment(Context ctx, String progressText, ProgressDialogCancellationSignal progressDialogCancelHandler) {
        mContext = ctx;
        mProgressText = progressText;
        mProgressDialogCancelHandler = progressDialogCancelHandler;
    }

    /**
     * The framework recreates fragments through this constructor, which leaves the message and
     * handler null, so a recreated dialog shows no text and tells nobody when it is cancelled.
     */
    public ProgressDialogFragment(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(),ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminate(true);
        if (mProgressText != null) {
            dialog.setMessage(mProgressText);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passes the cancel to the caller's handler before the fragment's own handling, and skips
        // a null handler.
        if (mProgressDialogCancelHandler != null) {
            mProgressDialogCancelHandler.onCancel();
        }
        super.onCancel(dialog);
    }

    public void setProgress(String progress, String total, String unit) {
        Dialog dialog = getDialog();
        // Nothing happens before the dialog exists or without a base message. Text "Chargement",
        // progress "3", total "10" and unit "Mo" give "Chargement 3Mo / 10Mo".
        if (dialog instanceof ProgressDialog) {
            if (mProgressText != null) {
                ((ProgressDialog) dialog).setMessage(mProgressText + " " + progress + unit + " / " + total + unit );
            }
        }
    }

    public interface ProgressDialogCancellationSignal {
        void onCancel();
    }
}

/*
 * Holds one progress dialog in a static field shared across the app. Showing a new dialog first
 * dismisses the old one. The dialog cannot be cancelled by the user, so it stays up until
 * cancelLoading is called.
 */
package com.telsanex.util.utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide progress dialog: a new one replaces the one showing.
 */
public class LoadingDialog {
    /**
     * Static, so it keeps a reference to the Context it was built with until cancelLoading clears
     * it.
     */
    private static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        cancelLoading();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        progressDialog = null;
    }
}

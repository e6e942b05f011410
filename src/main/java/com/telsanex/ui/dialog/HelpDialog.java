/*
 * Shows a centered dialog asking whether to contact support. Cancel only dismisses it. Yes passes
 * fixed labels to FirebaseHelper.clickopenscreendate, then builds a plain-text send intent
 * carrying device details and starts it from the owning Activity. onCreate must keep its order:
 * the window feature is requested before setContentView, and init finds the views before
 * setlistener and setdata use them.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telsanex.R;
import com.telsanex.util.FirebaseHelper;

import java.util.List;
import java.util.Objects;

public class HelpDialog extends Dialog {
    /**
     * The Activity passed in; string resources, display metrics, the package manager and
     * startActivity all go through it.
     */
    public Activity c;
    public Dialog d;
    TextView messagetxt, titletxt;
    TextView btnyes, btnno;

    public HelpDialog(Activity a) {
        super(a);

        c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if a window feature is requested after content has been added, so this
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_dialog);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width, height and gravity change when
        // they are set back.
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        init();
        setlistener();
        setdata();
    }

    private void setdata() {
        titletxt.setText(c.getResources().getString(R.string.Contact_Support));
        messagetxt.setText(c.getResources().getString(R.string.Do_you_want_to_contact_support));
        btnno.setVisibility(View.VISIBLE);
        btnyes.setVisibility(View.VISIBLE);
        btnno.setText(c.getResources().getString(R.string.Cancel));
        btnyes.setText(c.getResources().getString(R.string.Yes));
    }

    private void setlistener() {
        btnyes.setOnClickListener(OnclickListener());
        btnno.setOnClickListener(OnclickListener());
    }

    /**
     * Both buttons get the same kind of listener, and it tells them apart by reference against the
     * fields, so init must have run before this.
     */
    private View.OnClickListener OnclickListener() {

        return v -> {
            if (btnyes == v) {
                yesout();
            }
            if (btnno == v) {
                dismiss();
            }
        };
    }

    private void init() {
        titletxt = findViewById(R.id.title_txt);
        messagetxt = findViewById(R.id.message_txt);
        btnno = findViewById(R.id.btn_no);
        btnyes = findViewById(R.id.btn_yes);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Dismiss runs after feedback, so if startActivity throws (for example
     * ActivityNotFoundException when nothing handles the send intent) the dialog stays open.
     */
    public void yesout() {
        FirebaseHelper.clickopenscreendate(getContext(), "Subscription", "Help", "help", "E-Paper Screen", "sub_help");
        feedback();
        dismiss();
    }


    public void feedback() {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the display size in pixels, and requireNonNull throws
        // NullPointerException at once if c is null.
        Objects.requireNonNull(c).getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        int hgt = dm.heightPixels;
        int wdt = dm.widthPixels;
        // Method calls bind tighter than +, so the concat chain runs on the "\n" literal before
        // being appended to the SDK line; the order of the text is the same as reading left to
        // right, one "LABEL: value" per line.
        String deviceInfo =
                "Android SDK: " + Build.VERSION.SDK + "\n"

                        .concat(
                                "DEVICE: " + android.os.Build.DEVICE
                        ).concat("\n")
                        .concat(
                                "MODEL: " + android.os.Build.MODEL
                        ).concat("\n")
                        .concat(
                                "PRODUCT: " + android.os.Build.PRODUCT
                        ).concat("\n")
                        .concat(
                                "DISPLAY WIDHT(in px): " + wdt
                        ).concat("\n")
                        .concat(
                                "DISPLAY HEIGHT(in px): " + hgt
                        ).concat("\n")
                        .concat(
                                "SCREEN DENSITY: " + c.getResources().getDisplayMetrics().density
                        ).concat("\n")
                        .concat(
                                "VERSION CODE: 91"
                        ).concat("\n")
                        .concat(
                                "VERSION NAME : 4.6.5"
                        ).concat("\n");


        // ACTION_SEND with type text/plain; EXTRA_EMAIL must be a String array of recipients, not
        // a single String.
        final Intent emailIntent = new Intent(
                Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent
                .putExtra(
                        android.content.Intent.EXTRA_EMAIL,
                        new String[]{"support@helpdesk.example"});
        emailIntent
                .putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "Daily Herald - Epaper - Support");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, deviceInfo
                + "\nSent from my Android");

        // Prefer a Gmail app when one is installed
        final PackageManager pm = c.getPackageManager();
        // Flag 0 returns every activity that can handle this intent, each with its package and
        // class name.
        final List<ResolveInfo> matches = pm
                .queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // Each match whose package ends in ".gm" or whose class name contains "gmail" (lowercased
        // in the default locale) replaces best, so the last such match in the list wins.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        // With no match, the intent stays implicit and the system resolves it or asks the user to
        // pick an app.
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        // Started from the Activity c, so no new-task flag is needed.
        c.startActivity(emailIntent);

    }
}

/*
 * Three-button confirmation dialog that records the user's choice in status for the caller to read
 * through getStatus after it closes. "No" sets "empty", "yes" sets "next", and "team" opens a
 * prefilled support email with device details. Every button dismisses the dialog after its action.
 * onCreate wires the views and then resets status to "empty".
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

import java.util.List;
import java.util.Objects;

public class ConfirmDialog extends Dialog {
    public Activity c;
    public Dialog d;
    /**
     * Null until onCreate runs, and reset to "empty" only there. If the same instance is shown
     * again after a "yes", it still reads "next" until another button changes it. Closing with
     * back or an outside touch leaves the value unchanged.
     */
    public String status;
    private TextView btnno, btnteam, btnyes;

    public ConfirmDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // this code remove the extra space from top and bottom of Dialog/Alertbox
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirmdialog);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER; // this is Dialog/Alertbox in popup screen at center
        this.getWindow().setAttributes(layoutParams);

        init();
        setlistener();
        status = "empty";
    }

    private void setlistener() {
        btnno.setOnClickListener(OnclickListener());
        btnyes.setOnClickListener(OnclickListener());
        btnteam.setOnClickListener(OnclickListener());
    }

    /**
     * status is written before dismiss(), so a dismiss listener that calls getStatus sees the new
     * choice. "Team" leaves status as it was.
     */
    private View.OnClickListener OnclickListener() {
        return view -> {
            if (btnno == view) {
                status = "empty";
            }
            if (btnyes == view) {
                status = "next";
            }
            if (btnteam == view) {
                feedback();
            }
            dismiss();
        };
    }

    /**
     * Builds a plain-text ACTION_SEND email whose body lists the SDK, device, model, product,
     * pixel size and density. The size comes from the default display's metrics and the density
     * from the resources' metrics.
     */
    public void feedback() {
        //getting screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        DisplayMetrics dm = c.getResources().getDisplayMetrics();


        String TAG = "Android SDK: ";
        // The version code and version name in the body are fixed literals, not values read from
        // the installed package.
        String BODY = TAG + Build.VERSION.SDK
                + "\n"
                + "DEVICE: " + Build.DEVICE
                + "\n"
                + "MODEL: " + Build.MODEL
                + "\n"
                + "PRODUCT: " + Build.PRODUCT
                + "\n"
                + "DISPLAY WIDHT(in px): " + width
                + "\n"
                + "DISPLAY HEIGHT(in px): " + height
                + "\n"
                + "SCREEN DENSITY: " + dm.density
                + "\n"
                + "VERSION CODE: 91"
                + "\n"
                + "VERSION NAME : 4.6.5"
                + "\n";
        final Intent _Intent = new Intent(android.content.Intent.ACTION_SEND);
        _Intent.setType("text/plain");
        _Intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@newsapp.example"});
        _Intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Punjab Kesari - Epaper - Support");
        _Intent.putExtra(android.content.Intent.EXTRA_TEXT, BODY + "\nSent from my Android");

        // prefer a Gmail client if one is installed
        ResolveInfo best = null;
        final PackageManager pm = c.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(_Intent, 0);
        // The loop keeps the last matching activity in query order. With no match, the intent
        // stays implicit and the system chooses the handler.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            _Intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        c.startActivity(_Intent);
    }

    private void init() {
        btnyes = findViewById(R.id.btn_yes);
        btnno = findViewById(R.id.btn_no);
        btnteam = findViewById(R.id.btn_team);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Meant to be read after the dialog is dismissed; before onCreate has run it returns null.
     */
    public String getStatus() {
        return status;
    }
}

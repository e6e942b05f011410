/*
 * Asks the user to confirm leaving the app and may show a banner ad below the buttons. onCreate
 * inflates exit_app_dialog, widens the window, binds views and listeners, then reads preferences.
 * When "exitadsshow" is "y" (also the default when unset), it passes the "exitads" unit, the
 * "exitadssize" size (default "320X100") and the bottomimageads frame to NewsListAdapter.adscall.
 * Yes clears the cache through BaseActivity.deleteCache and ends the process; no dismisses.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telsanex.Adapter.NewsListAdapter;
import com.telsanex.R;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.SharedPreferenceUtils;

public class ExitAppDialog extends Dialog {
    private FrameLayout bottomimageads;
    TextView btnno;
    TextView btnyes;
    public Activity c;
    public Dialog d;
    public ExitAppDialog(Activity activity) {
        super(activity);
        this.c = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_app_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        init();
        setlistener();
        // init has to run before this block, because bottomimageads is only found there and is
        // handed to adscall as the ad container.
        if (SharedPreferenceUtils.getInstance(getContext()).getStringValue("exitadsshow", "y").equals("y")) {
            NewsListAdapter.adscall(SharedPreferenceUtils.getInstance(getContext()).getStringValue("exitads", "/00000000/ad_unit_placeholder"),
                    SharedPreferenceUtils.getInstance(getContext()).getStringValue("exitadssize", "320X100")
                    , bottomimageads, c);
        }
    }
    private void setlistener() {
        btnyes.setOnClickListener(OnclickListener());
        btnno.setOnClickListener(OnclickListener());
    }

    private View.OnClickListener OnclickListener() {
        return view -> {
            if (btnyes == view) {
                BaseActivity.deleteCache(c);
                // The cache is cleared first because no code after System.exit runs.
                System.exit(0);
            }
            if (btnno == view) {
                dismiss();
            }

        };
    }

    private void init() {
        btnno = findViewById(R.id.btn_no);
        btnyes = findViewById(R.id.btn_yes);
        bottomimageads = findViewById(R.id.bottom_image_ads);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

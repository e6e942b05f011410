/*
 * Dialog that asks the user to rate the app. "Yes" opens the app's store page through a market:
 * URI, while "no" and "later" only dismiss. onCreate sets the title-less layout and full-width
 * centred window, then calls init before setlistener, because the listeners are attached to the
 * fields that init fills. Any path through the click handler closes the dialog.
 */
package com.telsanex.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.telsanex.R;

public class AppRatingDialog extends Dialog {
    public Dialog d;
    TextView titletxt, messagetxt, btnno, btnyes, btnlater;

    public AppRatingDialog(Context a) {
        super(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // this code remove the extra space from top and bottom of Dialog/Alertbox
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_rating_rating);

        // Copies the window's current attributes so only width, height and gravity change and
        // every other attribute is kept.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER; // this is Dialog/Alertbox in popup screen at center
        this.getWindow().setAttributes(layoutParams);

        init();
        setlistener();
    }

    private void setlistener() {
        btnyes.setOnClickListener(OnclickListener());
        btnno.setOnClickListener(OnclickListener());
        btnlater.setOnClickListener(OnclickListener());
    }

    /**
     * Each call returns a new lambda, and it tells the buttons apart by comparing the clicked
     * view's identity with the stored fields.
     */
    private View.OnClickListener OnclickListener() {
        return view -> {
            if (btnyes == view) {
                yesout();
            }
            // "No" and "later" do the same thing here; neither stores the choice anywhere.
            if (btnno == view) {
                dismiss();
            }
            if (btnlater == view) {
                dismiss();
            }

        };
    }

    private void init() {
        titletxt = findViewById(R.id.title_txt);
        messagetxt = findViewById(R.id.message_txt);
        btnno = findViewById(R.id.btn_no);
        btnyes = findViewById(R.id.btn_yes);
        btnlater = findViewById(R.id.btn_later);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Starts an ACTION_VIEW intent from the dialog's context. If nothing handles the market:
     * scheme, the ActivityNotFoundException is caught and a toast is shown instead. The dialog is
     * dismissed in both cases.
     */
    public void yesout() {
        Uri uri = Uri.parse("market://details?id=com.telsanex");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getContext().startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
        dismiss();
    }
}

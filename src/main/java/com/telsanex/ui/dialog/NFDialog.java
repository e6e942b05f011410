/*
 * Builds its content in code: a vertical layout holding the explanation text and an OK button that
 * dismisses the dialog.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsanex.R;

/**
 * Shown on the first visit to the notification settings: says what the screen is for; OK closes it.
 */
public class NFDialog extends Dialog {

    public NFDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is turned into pixels by the screen density and cut to an int: a density of 2.0
        // gives 32 px, and 1.5 gives 24.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(getContext());
        text.setText(R.string.nf_dialog_text);
        layout.addView(text);
        Button ok = new Button(getContext());
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        layout.addView(ok);
        setContentView(layout);
    }
}

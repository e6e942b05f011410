/*
 * Shows a centered error_dialog with the given title and message text. status is never displayed;
 * it only decides whether the resend view is revealed, which happens when it equals exactly "User
 * approval is pending". Any other status leaves the view's visibility as the layout defines it. No
 * click listener is attached, so here the resend view is for display only.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telsanex.R;

public class ErrorDialog extends Dialog {

    private final String status,txt;
    private final String title;

    public ErrorDialog(Activity activity, String status, String txt, String title) {
        super(activity);
        this.status = status;
        this.title = title;
        this.txt = txt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.error_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        TextView messagetxt = findViewById(R.id.message_txt);
        messagetxt.setText(txt);
        TextView titletxt = findViewById(R.id.title_txt);
        TextView resend= findViewById(R.id.resend_txt);
        titletxt.setText(title);
        if(status.equals("User approval is pending")){
            resend.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }



}

/*
 * Shows the same error_dialog layout with a title and message, and reveals the resend view when
 * status equals exactly "User approval is pending". A click on resend shows the shared loading
 * dialog, dismisses this dialog, then calls signViewModel.resetverify with the unchanged status
 * string. The view model therefore has to be the one that can act on that status.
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
import com.telsanex.ui.activity.authentication.SignViewModel;
import com.telsanex.util.utility.LoadingDialog;

public class ErrorPendingDialog extends Dialog {

    private final String status, txt;
    private final String title;
    SignViewModel signViewModel;

    public ErrorPendingDialog(SignViewModel signViewModel, Activity activity, String status, String txt, String title) {
        super(activity);
        this.status = status;
        this.title = title;
        this.txt = txt;
        this.signViewModel = signViewModel;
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
        TextView resend = findViewById(R.id.resend_txt);
        titletxt.setText(title);
        if (status.equals("User approval is pending")) {
            resend.setVisibility(View.VISIBLE);
        }
        // The listener is attached whatever the status, so the resend view responds whenever it is
        // visible. The loading dialog is opened before dismiss, and resetverify is called last.
        resend.setOnClickListener(v->{
            LoadingDialog.showLoadingDialog(getContext(),"Loading...");
            dismiss();
            signViewModel.resetverify(status);
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }



}

/*
 * Shows a top-aligned dialog saying a code was sent to the given email and collects the code in an
 * OtpEditText. Submit stores the text and dismisses only when it is exactly six characters long;
 * otherwise it shows an error string. Callers read the result through getOtp. errorstring clears
 * the field and the stored code and shows the message it is passed.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telsanex.R;
import com.telsanex.util.OtpEditText;

public class OtpDialog extends Dialog {
    public Activity c;
    public Dialog d;
    private OtpEditText etotp;
    private final String email;
    private Button submitbtn;
    private String otp;
    private TextView error;

    public OtpDialog(Activity a, String email) {
        super(a);
        c = a;
        this.email = email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.otpdialog);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        getWindow().setAttributes(params);
        init();
        setlistener();
    }

    private void setlistener() {
        submitbtn.setOnClickListener(OnclickListener());
    }

    private View.OnClickListener OnclickListener() {

        return v -> {
            if (submitbtn == v) {
                // Only the length is checked here; five or seven characters leave otp unchanged
                // and keep the dialog open.
                if (etotp.getText().length() == 6) {
                    otp = etotp.getText().toString();
                    dismiss();
                } else {

                    error.setText(c.getResources().getString(R.string.OTP_not_vaild));
                }
            }
        };
    }

    private void init() {
        TextView tvemail = findViewById(R.id.email);
        etotp = findViewById(R.id.et_otp);
        error = findViewById(R.id.error);
        submitbtn = findViewById(R.id.submit_btn);
        // concat adds email directly after the resource text, so any space between them must be in
        // the string, and a null email throws NullPointerException.
        tvemail.setText(c.getResources().getString(R.string.We_have_sent).concat(email));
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
     * Null if the dialog closed, for example by back press, before a six-character submit, and
     * empty after errorstring.
     */
    public String getOtp() {
        return otp;
    }

    /**
     * Uses views set in init, so it can only be called after onCreate has run.
     */
    public void errorstring(String string) {
        etotp.setText("");
        otp = "";
        error.setText(string);
    }
}

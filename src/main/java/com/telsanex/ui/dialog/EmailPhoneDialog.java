/*
 * Collects an email address in a dialog pinned to the top of the screen, with the field prefilled
 * from emailid. Save checks the field: if it is empty or fails isValidMail, a toast appears and
 * the dialog stays open; otherwise the text is stored in email and the dialog closes. Cancel
 * stores an empty string before dismissing. After the dialog closes, a caller reading getEmailid
 * sees the entered address, that empty string, or null if neither button set it, for example after
 * a back press.
 */
package com.telsanex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telsanex.R;

public class EmailPhoneDialog extends Dialog {
    public Activity c;
    public Dialog d;
    private EditText editemail;
    private TextView btncancel;
    private TextView btnsave;
    private String email;
    private final String emailid;



    public EmailPhoneDialog(Activity activity, String emailid) {
        super(activity);
        this.c = activity;
        this.emailid = emailid;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.email_phone_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        getWindow().setAttributes(lp);
        init();
        setlistener();

    }



    private void setlistener() {
        btnsave.setOnClickListener(OnclickListener());
        btncancel.setOnClickListener(OnclickListener());
    }

    private View.OnClickListener OnclickListener() {
        return view -> {
            if (btnsave == view) {
                if (editemail.getText().toString().isEmpty()){
                    Toast.makeText(c,"कृपया ईमेल दर्ज करें",Toast.LENGTH_SHORT).show();
                } else if (!(isValidMail(editemail.getText().toString()))) {
                    Toast.makeText(c,"कृपया मान्य ईमेल आईडी दर्ज करें",Toast.LENGTH_SHORT).show();
                }else {
                    email = editemail.getText().toString();
                    dismiss();
                }
            }
            if (btncancel == view) {
                setEmailid("");
                dismiss();
            }
        };
    }

    private void init() {
        editemail = findViewById(R.id.edit_email);
        btncancel = findViewById(R.id.btn_cancel);
        btnsave = findViewById(R.id.btn_save);
        editemail.setText(emailid);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public boolean isValidMail(String email) {
        String EMAIL_STRING = "[a-zA-Z0-9._-]+@[a-zA-Z]+\\.+[a-zA-Z]+(.*[a-zA-Z]+)?";
        return email.matches(EMAIL_STRING);
    }

    public String getEmailid() {
        return email;
    }

    public void setEmailid(String email) {
        this.email = email;
    }

    /**
     * Clears both the stored address and the field, then shows the message as the field's error.
     * It must run after onCreate, because editemail is assigned in init.
     */
    public void setmesage(String message){
        email = "";
        editemail.setText("");
        editemail.setError(message);
    }

}

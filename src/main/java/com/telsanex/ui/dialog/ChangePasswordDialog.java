/*
 * Dialog that collects the current, new and confirm passwords, checks them locally, and then calls
 * ProfileViewModel.changepassword. Results come back through two LiveData on the view model. A
 * change-password value that differs from the one captured in onCreate closes the dialog, and any
 * value on the string LiveData hides the loader. Both observers are added in onStart with the host
 * activity as their lifecycle owner and removed in onStop, so they live only while the dialog is
 * showing. The activity passed in must also be a LifecycleOwner, because onStart casts it to one.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.telsanex.R;
import com.telsanex.ui.activity.authentication.ProfileViewModel;

public class ChangePasswordDialog extends Dialog {

    private final String userid;
    private final ProfileViewModel profileViewModel;
    public Activity c;
    public Dialog d;
    private EditText editcurrentpassword, editnewpassword, editconfirmpassword;
    private TextView btncancel, btnsave;
    private ProgressBar loader;
    /**
     * Snapshot taken in onCreate, which runs before onStart. When the observer is added, LiveData
     * immediately replays its current value, which is the same reference, so it is ignored.
     * Example: an earlier dialog left value X; this dialog captures X, onStart replays X and the
     * dialog stays; a later value Y differs and dismisses it. The comparison is by reference, not
     * equals.
     */
    private Object initialChangePasswordModel;
    private final Observer<Object> changePasswordObserver = changePasswordModel -> {
        if (changePasswordModel != initialChangePasswordModel) {
            dismiss();
        }
    };
    /**
     * Any value on the string LiveData hides the loader, including the replay of an existing value
     * when the observer is added in onStart.
     */
    private final Observer<Object> stringObserver = s -> loader.setVisibility(View.GONE);

    public ChangePasswordDialog(Activity a, String userid, ProfileViewModel profileViewModel) {
        super(a);
        this.c = a;
        this.userid = userid;
        this.profileViewModel = profileViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // this code remove the extra space from top and bottom of Dialog/Alertbox
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.change_password_dialog);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP; // this is Dialog/Alertbox in popup screen at top
        this.getWindow().setAttributes(layoutParams);

        init();
        setlistener();

        // Any new result closes the dialog. The value already held when the dialog is created is
        // ignored. Observers are added in onStart and removed in onStop.
        initialChangePasswordModel = profileViewModel.getChangePasswordModelMutableLiveData().getValue();


    }

    private void setlistener() {
        btnsave.setOnClickListener(OnclickListener());
        btncancel.setOnClickListener(OnclickListener());

    }

    private View.OnClickListener OnclickListener() {
        return view -> {
            if (btnsave == view) {
                // Checks run in this order: all three empty, then each field on its own, then the
                // match; only the first failing check shows a message. Whitespace counts as text,
                // and the match is exact and case-sensitive. For example, new "abc1" with confirm
                // "abc2" shows the mismatch toast and clears only the confirm field.
                if (editcurrentpassword.getText().toString().isEmpty() && editnewpassword.getText().toString().isEmpty() && editconfirmpassword.getText().toString().isEmpty()) {
                    Toast.makeText(c, "Please enter fields", Toast.LENGTH_SHORT).show();
                } else if (editcurrentpassword.getText().toString().isEmpty()) {
                    Toast.makeText(c, "Please enter your current password", Toast.LENGTH_SHORT).show();
                } else if (editnewpassword.getText().toString().isEmpty()) {
                    Toast.makeText(c, "Please enter your new password", Toast.LENGTH_SHORT).show();
                } else if (editconfirmpassword.getText().toString().isEmpty()) {
                    Toast.makeText(c, "Please enter your valid password", Toast.LENGTH_SHORT).show();
                } else if (!editnewpassword.getText().toString().equals(editconfirmpassword.getText().toString())) {
                    Toast.makeText(c, "New password and confirm password do not match", Toast.LENGTH_SHORT).show();
                    editconfirmpassword.setText("");
                } else {
                    // The loader stays visible until stringObserver receives a value.
                    loader.setVisibility(View.VISIBLE);
                    profileViewModel.changepassword(userid, editcurrentpassword.getText().toString(), editnewpassword.getText().toString());
                }

            }
            if (btncancel == view) {
                dismiss();
            }

        };
    }

    private void init() {
        loader = findViewById(R.id.loader_progress);
        editcurrentpassword = findViewById(R.id.edit_current_password);
        editnewpassword = findViewById(R.id.edit_new_password);
        editconfirmpassword = findViewById(R.id.edit_confirm_password);
        btncancel = findViewById(R.id.btn_cancel);
        btnsave = findViewById(R.id.btn_save);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cast throws ClassCastException if the activity is not a LifecycleOwner. The activity
        // owns these observers and outlives the dialog, so onStop must remove them or they would
        // keep firing after the dialog closes.
        profileViewModel.getChangePasswordModelMutableLiveData().observe((LifecycleOwner) c, changePasswordObserver);
        profileViewModel.getStringMutableLiveData().observe((LifecycleOwner) c, stringObserver);
    }

    @Override
    protected void onStop() {
        // Removing both observers also means a later onStart can add them again without the same
        // observer being registered twice.
        super.onStop();
        profileViewModel.getChangePasswordModelMutableLiveData().removeObserver(changePasswordObserver);
        profileViewModel.getStringMutableLiveData().removeObserver(stringObserver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

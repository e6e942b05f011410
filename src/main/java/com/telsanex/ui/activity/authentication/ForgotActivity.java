/*
 * Password-reset screen that sends the typed email to SignViewModel and reacts to the string
 * result it publishes. onCreate creates the view model before init, because init subscribes to its
 * LiveData. setListeners then attaches the same click logic to the back and submit buttons. A
 * "true" result shows a confirmation and closes, "false" reports an unregistered address, and any
 * other value asks the user to try again.
 */
package com.telsanex.ui.activity.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.telsanex.R;
import com.telsanex.util.BaseActivity;

import java.util.Objects;

public class ForgotActivity extends BaseActivity {
    SignViewModel signViewModel;
    private ImageView btnback;
    private Button btnforgot;
    private TextInputEditText email;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signViewModel = new ViewModelProvider(this).get(SignViewModel.class);
        init();
        setListeners();
    }

    /**
     * Returns a new listener on each call; it tells the two buttons apart by comparing the clicked
     * view's reference.
     */
    private View.OnClickListener OnClickListener() {
        return v -> {
            if (btnback == v)
                finish();
            if (btnforgot == v) {
                // Only a completely empty field is skipped; text made of spaces is still sent.
                if (!Objects.requireNonNull(email.getText()).toString().isEmpty()) {
                    signViewModel.forgetpasswardacall(email.getText().toString());
                }
            }
        };
    }

    private void init() {
        email = findViewById(R.id.email);
        btnback = findViewById(R.id.btn_back);
        btnforgot = findViewById(R.id.btn_forgot);
        // Observing with this activity as owner delivers results only while the screen is active
        // and removes the observer when it is destroyed.
        signViewModel.getStringMutableLiveData().observe(this, s -> {
            if (s.equals("true")){
                Toast.makeText(this, "New Password will send to your registered mail.Please check it", Toast.LENGTH_SHORT).show();
                finish();
            }
            else if (s.equals("false"))
            {
                Toast.makeText(this, getResources().getString(R.string.Not_registered_email), Toast.LENGTH_SHORT).show();
            }
            else Toast.makeText(this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

        });
    }

    private void setListeners() {
        btnforgot.setOnClickListener(OnClickListener());
        btnback.setOnClickListener(OnClickListener());
    }


}

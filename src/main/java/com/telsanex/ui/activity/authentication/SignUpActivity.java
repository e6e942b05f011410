/*
 * Collects a name, email, password and confirmation, checks them, and registers the account. The
 * form is sent as a JSON payload encrypted with CryptLib, whose hex cipher text and IV go to
 * SignViewModel.signupapicall. On success it returns RESULT_OK with the server's email and the
 * typed password, so the caller can sign in right away; on failure it restores the submit button
 * and shows the message.
 */
package com.telsanex.ui.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.telsanex.R;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.CryptLib;
import com.telsanex.util.FirebaseHelper;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closebtn;
    private TextInputEditText username, email, password, confirmpassword;
    private TextView btnsubmit;
    /**
     * Created once in onCreate and used by signupbtn for every submit.
     */
    private CryptLib _crypt;
    private SignViewModel signViewModel;
    /**
     * Takes the submit button's place while the sign-up request runs.
     */
    ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signViewModel = new ViewModelProvider(this).get(SignViewModel.class);
        try {
            _crypt = new CryptLib();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        shimmerFrameLayout=findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.setVisibility(View.GONE);
        username = findViewById(R.id.user_name);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        confirmpassword = findViewById(R.id.confirm_password);
        btnsubmit = findViewById(R.id.btn_submit);
        TextView signuptitle = findViewById(R.id.title1);
        closebtn = findViewById(R.id.close_btn);
        signuptitle.setText(Html.fromHtml("साइन अप करें <b> पंजाब केसरी </b>ऐप"));

        closebtn.setOnClickListener(this);
        btnsubmit.setOnClickListener(this);

        // Success: stores the new id in the inherited userid field, logs a Firebase event and
        // returns the launching intent with "key", "email" and "password" before closing.
        signViewModel.getModelMutableLiveData().observe(this, model -> {
            userid = String.valueOf(model.getUser().getIds());
            FirebaseHelper.clickopenscreen(this, "Sign Up", "Details", "Register", "Sign_Up");
            Intent intent=getIntent();
            intent.putExtra("key",model.getSuccess());
            intent.putExtra("email",model.getUser().getEmail());
            // The password is read from the field, because the result model gives only the email
            // back.
            intent.putExtra("password",Objects.requireNonNull(password.getText()).toString());
            setResult(Activity.RESULT_OK,intent);
            finish();
        });

        // Any failure message hides the shimmer, shows the submit button again and appears as a
        // short toast.
        signViewModel.getStringMutableLiveData().observe(this, s -> {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.hideShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            btnsubmit.setVisibility(View.VISIBLE);
            showToastShort(s);
        });
    }

    @Override
    public void onClick(View v) {
        // Close and submit are independent checks; a click matches at most one of them by
        // identity.
        if (v == closebtn) {
            finish();
        }
        if (v == btnsubmit) {
            // Only when all four fields are empty does a toast appear and the method return early.
            if (Objects.requireNonNull(email.getText()).toString().isEmpty() && Objects.requireNonNull(password.getText()).toString().isEmpty() &&
                    Objects.requireNonNull(username.getText()).toString().isEmpty() && Objects.requireNonNull(confirmpassword.getText()).toString().isEmpty()) {
                showToastShort(getResources().getString(R.string.please_enter_feilds));
                return;
            }
            // Otherwise the first failing check in this order gets an inline error: name, email,
            // email format, password, confirmation, match.
            if (Objects.requireNonNull(username.getText()).toString().isEmpty()) {
                username.setError(getResources().getString(R.string.please_enter_name_hindi));
            } else if (email.getText().toString().isEmpty()) {
                email.setError(getResources().getString(R.string.please_enter_email_hindi));
            } else if (!isValidMail(email.getText().toString())) {
                email.setError(getResources().getString(R.string.please_enter_emailv_hindi));
            } else if (Objects.requireNonNull(password.getText()).toString().isEmpty()) {
                password.setError(getResources().getString(R.string.please_enter_password_hindi));
            } else if (Objects.requireNonNull(confirmpassword.getText()).toString().isEmpty()) {
                confirmpassword.setError(getResources().getString(R.string.please_enter_passwordc_hindi));
            } else if (!password.getText().toString().equals(confirmpassword.getText().toString())) {
                confirmpassword.setError(getResources().getString(R.string.please_enter_passwordc_n_hindi));
            } else {
                signupbtn();
            }
        }

    }

    /**
     * Swaps the button for the shimmer before building the request; startShimmer is wrapped so
     * that an exception there does not stop the request.
     */
    private void signupbtn() {
        try {
            shimmerFrameLayout.startShimmer();
        }catch (Exception e){
            e.printStackTrace();
        }
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        btnsubmit.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", Objects.requireNonNull(username.getText()).toString());
            jsonObject.put("password", Objects.requireNonNull(password.getText()).toString());
            jsonObject.put("emailid", Objects.requireNonNull(email.getText()).toString());
            // Fields the form does not collect are sent as empty strings.
            jsonObject.put("phone_no", "");
            jsonObject.put("city", "");
            jsonObject.put("age", "");
            jsonObject.put("state", "");
            jsonObject.put("device_os", "Android");
            jsonObject.put("picture_url","");
            jsonObject.put("fb_id", "");
            jsonObject.put("gmailid", "");
            String data = jsonObject.toString();
            String iv = CryptLib.generateRandomIV(16);
            // Decodes the JSON's bytes again as UTF-8, which leaves the text unchanged under
            // Android's UTF-8 default charset.
            String base64DecodedParams = new String(data.getBytes(), StandardCharsets.UTF_8);
            // encrypt returns Base64, which is decoded to raw bytes here and then hex-encoded by
            // bytesToHexs before sending.
            byte[] bytedata = Base64.decode(_crypt.encrypt(base64DecodedParams, "ENCRYPTION_KEY_PLACEHOLDER", iv), Base64.DEFAULT);
            String encodedParams = bytesToHexs(bytedata);
            signViewModel.signupapicall(encodedParams, iv);
        } catch (JSONException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Presents an email/password sign-in form and a Google sign-in button, and hands the signed-in
 * user's id back to the caller through setResult. Both paths build a JSON payload and encrypt it
 * with CryptLib under an IV from generateRandomIV(16). The cipher bytes are hex-encoded and passed
 * to SignViewModel.signinapicall, with 0 as the last argument for the form and 1 for Google. Three
 * LiveData streams from the view model drive the rest: a model ends the activity with RESULT_OK, a
 * message string resets the placeholders and shows a toast or the pending-approval dialog, and the
 * third closes the loading dialog. Sign-up is launched for a result so that a new account can sign
 * in at once with the credentials it returns.
 */
package com.telsanex.ui.activity.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputEditText;
import com.telsanex.R;
import com.telsanex.ui.dialog.ErrorPendingDialog;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.CryptLib;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.utility.LoadingDialog;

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

public class SignInActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    private ImageView closebtn;
    private TextView signupbtn;
    private TextInputEditText email, password;
    private TextView btnlogin, btnforgot;
    private FrameLayout btngoogle;
    private SignViewModel signViewModel;
    /**
     * Created once in onCreate and shared by the form and Google paths.
     */
    private CryptLib _crypt;
    /**
     * shimmerFrameLayout replaces the login button during a form sign-in; shimmerFrameLayout1 is
     * shown during a Google sign-in.
     */
    ShimmerFrameLayout shimmerFrameLayout, shimmerFrameLayout1;
    /**
     * Built only when the server reports pending approval; it gets the view model and the typed
     * email.
     */
    ErrorPendingDialog logoutDialog;
    /**
     * Built in onCreate, connected again in each onResume, and needed to create the Google sign-in
     * intent.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Time of the last accepted click; onClick drops any click within 1500 ms of it, so a tap 1.2
     * s later is ignored and one 1.6 s later is handled.
     */
    private long mLastClickTime = 0;

    /**
     * Receives SignUpActivity's result; only RESULT_OK with a true "key" extra leads to the
     * automatic sign-in below.
     */
    ActivityResultLauncher<Intent> signupActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        if (result.getData() != null && result.getData().getExtras().getBoolean("key")) {
                            email.setText(result.getData().getExtras().getString("email"));
                            password.setText(result.getData().getExtras().getString("password"));
                            // signinbtn reads the two fields, so they must be filled before it
                            // runs; the shimmer swap then matches a manual login.
                            signinbtn();
                            try {
                                shimmerFrameLayout.startShimmer();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                            btnlogin.setVisibility(View.GONE);
                        }
                    }
                }
            });

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the email scope is added to the default sign-in; the account's id, name and email
        // feed the Google payload.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client to this activity's lifecycle and reports connection
        // failures to this activity as the listener.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Scoped to this activity, so the observers registered below follow its lifecycle.
        signViewModel = new ViewModelProvider(this).get(SignViewModel.class);
        try {
            _crypt = new CryptLib();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout1 = findViewById(R.id.shimmer_view_containe1);
        // Both placeholders start hidden and are shown only while a request is in flight.
        shimmerFrameLayout1.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
        TextView signintitle = findViewById(R.id.title1);
        signupbtn = findViewById(R.id.signup_btn);
        closebtn = findViewById(R.id.close_btn);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        btnlogin = findViewById(R.id.btn_login);
        btngoogle = findViewById(R.id.btn_google);
        btnforgot = findViewById(R.id.btn_forgot);

        // Html.fromHtml turns the <b> tags into bold text in the title and the sign-up prompt.
        signintitle.setText(Html.fromHtml("साइन इन करें<b> पंजाब केसरी </b>ऐप"));
        signupbtn.setText(Html.fromHtml("Don't have an account?<b> Sign up</b>"));
        signupbtn.setOnClickListener(this);
        closebtn.setOnClickListener(this);
        btnlogin.setOnClickListener(this);
        btngoogle.setOnClickListener(this);
        btnforgot.setOnClickListener(this);

        // Success: the id goes into the inherited userid field, a Firebase event is logged, and
        // the launching intent is reused as the result, carrying "key" (the success flag) and
        // "userid", before the activity closes.
        signViewModel.getModelMutableLiveData().observe(this, model -> {
            userid = String.valueOf(model.getUser().getIds());
            FirebaseHelper.clickopenscreen(this, "Sign In", "Manual", "Login", "Sign_in");
            Intent intent = getIntent();
            intent.putExtra("key", model.getSuccess());
            intent.putExtra("userid", model.getUser().getIds());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // Any failure message first restores the UI: both shimmers are stopped and hidden and the
        // login button comes back, so a failed form attempt and a failed Google attempt both
        // recover here.
        signViewModel.getStringMutableLiveData().observe(this, s -> {
            shimmerFrameLayout1.stopShimmer();
            shimmerFrameLayout1.hideShimmer();
            shimmerFrameLayout1.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.hideShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            btnlogin.setVisibility(View.VISIBLE);
            // Only this exact server text opens ErrorPendingDialog with the typed email; every
            // other message becomes a short toast.
            if (s.equals("User approval is pending")) {
                logoutDialog = new ErrorPendingDialog(signViewModel, this, email.getText().toString(), "कृपया लॉगिन करने के लिए पहले अपनी ईमेल आईडी की पुष्टि करें", "पुष्टि करें");
                // requireNonNull throws if the dialog has no window, so the animation style is set
                // only on a real window.
                Objects.requireNonNull(logoutDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation2;
                logoutDialog.show();
            } else {
                showToastShort(s);
            }
        });

        // The third stream only closes the shared LoadingDialog and toasts its text.
        signViewModel.getResentMutableLiveData().observe(this, s -> {
            LoadingDialog.cancelLoading();
            showToastShort(s);
        });

    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Each branch compares the clicked view by identity, so at most one branch acts on a
        // click.
        if (v == btnforgot) {
            startActivity(new Intent(this, ForgotActivity.class));
        }
        if (v == signupbtn) {
            signupActivityResultLauncher.launch(new Intent(this, SignUpActivity.class));
        }
        if (v == closebtn) {
            finish();
        }

        if (v == btnlogin) {
            // Checks run in order and stop at the first failure: both fields empty gives a toast,
            // otherwise the first bad field gets an inline error; a valid email with an empty
            // password marks only the password.
            if (Objects.requireNonNull(email.getText()).toString().isEmpty() && Objects.requireNonNull(password.getText()).toString().isEmpty()) {
                showToastShort(getResources().getString(R.string.please_enter_feilds));
            } else if (email.getText().toString().isEmpty()) {
                email.setError(getResources().getString(R.string.please_enter_email_hindi));
            } else if (!isValidMail(email.getText().toString())) {
                email.setError(getResources().getString(R.string.please_enter_emailv_hindi));
            } else if (Objects.requireNonNull(password.getText()).toString().isEmpty()) {
                password.setError(getResources().getString(R.string.please_enter_password_hindi));
            } else {

                // The request is sent before the button is hidden; startShimmer is wrapped so that
                // an exception there still lets the placeholder become visible.
                signinbtn();
                try {
                    shimmerFrameLayout.startShimmer();
                }catch (Exception e){
                    e.printStackTrace();
                }
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                btnlogin.setVisibility(View.GONE);
            }
        }

        // On the Google path the login button stays visible; only shimmerFrameLayout1 is shown,
        // and the chooser intent comes from mGoogleApiClient.
        if (v == btngoogle) {
            try {
                shimmerFrameLayout1.startShimmer();
            }catch (Exception e){
                e.printStackTrace();
            }
            shimmerFrameLayout1.setVisibility(View.VISIBLE);
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            signgoogleActivityResultLauncher.launch(signInIntent);
        }
    }

    /**
     * Builds the form payload with fb_id and gmailid left empty, encrypts it and sends it with 0
     * as the last argument; the IV travels beside the cipher text, since decryption needs the same
     * IV.
     */
    private void signinbtn() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", Objects.requireNonNull(password.getText()).toString());
            jsonObject.put("emailid", Objects.requireNonNull(email.getText()).toString());
            jsonObject.put("fb_id", "");
            jsonObject.put("gmailid", "");
            String data = jsonObject.toString();
            String iv = CryptLib.generateRandomIV(16);
            // Decodes the JSON's bytes again as UTF-8; on Android, where the default charset is
            // UTF-8, the text comes out unchanged.
            String base64DecodedParams = new String(data.getBytes(), StandardCharsets.UTF_8);
            // encrypt returns Base64 text, which is decoded to raw bytes here and then passed to
            // bytesToHexs for the request.
            byte[] bytedata = Base64.decode(_crypt.encrypt(base64DecodedParams, "ENCRYPTION_KEY_PLACEHOLDER", iv), Base64.DEFAULT);
            String encodedParams = bytesToHexs(bytedata);
            signViewModel.signinapicall(context, encodedParams, iv,0);
        } catch (JSONException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the Google chooser's returned intent into a sign-in result; any exception on the way
     * is printed and the result is dropped.
     */
    ActivityResultLauncher<Intent> signgoogleActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(result.getData()));
                    }catch (Exception e){e.printStackTrace();}
                }

                private void handleSignInResult(GoogleSignInResult result) {
                    // A null or unsuccessful result, such as a cancelled chooser, falls to the
                    // else branch.
                    if (result != null && result.isSuccess()) {
                            GoogleSignInAccount acct = result.getSignInAccount();
                        String social_name = acct.getDisplayName();
                        String social_id = acct.getId();
                        // Stays empty if getEmail throws, so the payload is still built.
                        String social_email = "";
                        try {
                            social_email = acct.getEmail();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("emailid",social_email);//email
                            jsonObject.put("fb_id","");//fbid
                            jsonObject.put("gmailid",social_id);//gmailid
                            jsonObject.put("name",social_name);//userName
                            // The Google payload has no password; it also carries the device OS
                            // and an empty picture.
                            jsonObject.put("device_os","Android");
                            jsonObject.put("profile_pic","");

                            String data = jsonObject.toString();
                            String iv = CryptLib.generateRandomIV(16);
                            String base64DecodedParams = new String(data.getBytes(), StandardCharsets.UTF_8);
                            byte[] bytedata = Base64.decode(_crypt.encrypt(base64DecodedParams, "ENCRYPTION_KEY_PLACEHOLDER", iv), Base64.DEFAULT);
                            String encodedParams = bytesToHexs(bytedata);
                            // Sent with 1 as the last argument, unlike the form path's 0.
                            signViewModel.signinapicall(context, encodedParams, iv,1);
                        } catch (JSONException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On failure both shimmers are stopped and hidden, and no message is
                        // shown.
                        shimmerFrameLayout1.stopShimmer();
                        shimmerFrameLayout1.hideShimmer();
                        shimmerFrameLayout1.setVisibility(View.GONE);
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.hideShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                }
            });

    @Override
    protected void onResume() {
        super.onResume();
        // Connects on every resume, including the first one after onCreate.
        mGoogleApiClient.connect();
    }
}

/*
 * Drives the account screens end to end against the stub server, chaining real activities by
 * handing each started Intent and result Intent on by hand. One test walks the whole life of one
 * account in order, and later steps depend on earlier ones: sign-up, duplicate and wrong-password
 * errors, profile edits, a password change, a mailed reset, then sign-out. A second test checks
 * only that the Google button starts the Google sign-in action.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.activeandroid.query.Select;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.ui.activity.authentication.ForgotActivity;
import com.telsanex.ui.activity.authentication.ProfileActivity;
import com.telsanex.ui.activity.authentication.SignInActivity;
import com.telsanex.ui.activity.authentication.SignUpActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up, sign in, forgot password, profile and password change, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The one account every step signs up, signs in and resets.
     */
    private static final String EMAIL = "vidya.idris@hillside.example";

    @Before
    public void server() throws Exception {
        // Runs before each test, so each one talks to a freshly started stub server.
        ServerTestSupport.startServer();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, running every task posted to fire within that many
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh sign-in screen from the given Intent each time, so several attempts never
     * share a screen's state.
     */
    private static SignInActivity signIn(Intent start, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, start).setup().get();
        type(signIn, R.id.email, EMAIL);
        type(signIn, R.id.password, password);
        // Runs the main-looper tasks posted during the next two seconds before the login click.
        idle(2000);
        signIn.findViewById(R.id.btn_login).performClick();
        return signIn;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signUpSignInProfileAndSignOut() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(2000);
        home.findViewById(R.id.sign_btn).performClick();
        // Pops the Intent the home screen started, which is later reused as the request key when
        // results are delivered.
        Intent toSignIn = shadowOf(home).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), toSignIn.getComponent().getClassName());

        // Sign up, after which the sign-in screen signs in with the new account itself.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup().get();
        idle(2000);
        signIn.findViewById(R.id.signup_btn).performClick();
        Intent toSignUp = shadowOf(signIn).getNextStartedActivity();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();
        type(signUp, R.id.user_name, "Vidya Idris");
        type(signUp, R.id.email, EMAIL);
        type(signUp, R.id.password, "first-pass");
        type(signUp, R.id.confirm_password, "first-pass");
        signUp.findViewById(R.id.btn_submit).performClick();
        ServerTestSupport.await(signUp::isFinishing);
        // Sign-in never sees sign-up finish on its own, so the sign-up result Intent is delivered
        // by hand as if that request had returned.
        shadowOf(signIn).receiveResult(toSignUp, Activity.RESULT_OK, shadowOf(signUp).getResultIntent());
        ServerTestSupport.await(signIn::isFinishing);
        Intent signedIn = shadowOf(signIn).getResultIntent();
        // The "key" boolean extra is what the sign-in screen returns to mark a successful sign-in.
        assertTrue(signedIn.getBooleanExtra("key", false));

        // A second sign-up with the same address, and a wrong password, show the server's message.
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();
        type(again, R.id.user_name, "Vidya");
        type(again, R.id.email, EMAIL);
        type(again, R.id.password, "x1");
        type(again, R.id.confirm_password, "x1");
        again.findViewById(R.id.btn_submit).performClick();
        // Polls the latest toast because the error arrives asynchronously from the server.
        ServerTestSupport.await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        signIn(toSignIn, "wrong-pass");
        ServerTestSupport.await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));

        // Hands the saved sign-in result to the home screen, which then shows the user and turns
        // the sign button into sign-out.
        shadowOf(home).receiveResult(toSignIn, Activity.RESULT_OK, signedIn);
        assertEquals("Vidya Idris", text(home, R.id.user_name));
        assertEquals(EMAIL, text(home, R.id.email));
        assertEquals(home.getString(R.string.sign_out), text(home, R.id.sign_btn));

        // The profile shows the user, and updates the name without and then with a new photo.
        idle(2000);
        home.findViewById(R.id.layout_1).performClick();
        Intent toProfile = shadowOf(home).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        ServerTestSupport.await(() -> "Vidya Idris".equals(text(profile, R.id.full_name)) && EMAIL.equals(text(profile, R.id.email)));
        idle(2000);
        // The first click on btn_edit enters edit mode, and the second click saves the typed
        // values.
        profile.findViewById(R.id.btn_edit).performClick();
        type(profile, R.id.edit_username, "Vidya I.");
        type(profile, R.id.edit_moblie, "9876543210");
        profile.findViewById(R.id.btn_edit).performClick();
        ServerTestSupport.await(() -> "Vidya I.".equals(text(profile, R.id.full_name)));
        // Checks the local database copy, since the phone number is not shown on screen.
        Users stored = new Select().from(Users.class).executeSingle();
        assertEquals("9876543210", stored.getPhoneNumber());

        // An 8×8 JPEG in the cache directory stands in for the picked gallery image.
        File photo = new File(profile.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Granted up front so picking an image does not stop at a permission request.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        idle(2000);
        profile.findViewById(R.id.btn_edit).performClick();
        profile.findViewById(R.id.edit_image).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser is the one that starts the gallery Intent taken next.
        shadowOf(choose).clickOnItem(1);
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        // A file-scheme Uri makes ImageFilePath.getPath return the file's own path, with no media
        // store query.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(2000);
        profile.findViewById(R.id.btn_edit).performClick();
        // The upload is done when the stored picture path ends in /profile_pictures/<user id>.jpg.
        ServerTestSupport.await(() -> new Select().from(Users.class).executeSingle().getProfilePicture().endsWith("/profile_pictures/" + stored.getIds() + ".jpg"));

        // The password changes: the old one no longer signs in, the new one does.
        idle(2000);
        profile.findViewById(R.id.btn_change_Password).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.edit_current_password)).setText("first-pass");
        ((EditText) change.findViewById(R.id.edit_new_password)).setText("second-pass");
        ((EditText) change.findViewById(R.id.edit_confirm_password)).setText("second-pass");
        change.findViewById(R.id.btn_save).performClick();
        ServerTestSupport.await(() -> !change.isShowing());
        signIn(toSignIn, "first-pass");
        ServerTestSupport.await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        // The method reference is bound at once, so signIn runs here and await polls that same
        // screen until it finishes.
        ServerTestSupport.await(signIn(toSignIn, "second-pass")::isFinishing);

        // Forgot password: the server mails a new one, which signs in.
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        type(forgot, R.id.email, EMAIL);
        forgot.findViewById(R.id.btn_forgot).performClick();
        ServerTestSupport.await(forgot::isFinishing);
        String mail = ServerTestSupport.mailbox(EMAIL);
        // (?s) lets .* cross line breaks, so the whole mail collapses to the word after "new
        // password is", e.g. "…new password is k7Qm2x\n…" gives k7Qm2x.
        ServerTestSupport.await(signIn(toSignIn, mail.replaceAll("(?s).*new password is (\\w+).*", "$1"))::isFinishing);

        // Sign out clears the user.
        idle(2000);
        home.findViewById(R.id.sign_btn).performClick();
        // Sign-out has to empty both local tables, not just the screen.
        assertEquals(0, new Select().from(Users.class).execute().size());
        assertEquals(0, new Select().from(SigninModel.class).execute().size());
        assertEquals(home.getString(R.string.WELCOME_GUEST), text(home, R.id.user_name));
    }

    @Test
    public void googleButtonOpensTheGoogleSignIn() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        idle(2000);
        signIn.findViewById(R.id.btn_google).performClick();
        Intent google = shadowOf(signIn).getNextStartedActivity();
        // Only the Intent action is checked; the Google flow itself never runs.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.getAction());
    }
}

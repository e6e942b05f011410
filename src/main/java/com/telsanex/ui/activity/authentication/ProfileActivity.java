/*
 * Shows the signed-in user's profile from the first row of the local Users table. The user can
 * switch to an edit form, pick or capture a new photo, and submit changes through
 * ProfileViewModel. onCreate binds the views, fills them from the local table, then asks the view
 * model for a fresh profile. Observers on the view model's live data redraw the views, or return
 * to the read-only view when an update succeeds or fails. The editview flag decides whether the
 * back and edit buttons leave the screen, open the form or submit it. photString carries the
 * chosen photo path from the gallery or camera result handlers to the submit step.
 */
package com.telsanex.ui.activity.authentication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.HomeActivity;
import com.telsanex.R;
import com.telsanex.model.epapermodel.VerifyModel;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.model.topstoriesmodel.MyNews;
import com.telsanex.model.topstoriesmodel.NewsAccountModel;
import com.telsanex.ui.dialog.ChangePasswordDialog;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.ImageFilePath;
import com.telsanex.util.MyApplication;
import com.telsanex.util.SharedPreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint("Registered")
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    private ProfileViewModel profileViewModel;
    private ImageView btnback, editimage, userimage, imgverify;
    private TextView btnedit, btnchangePassword, savestore;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Every display and submit path reads only element 0, so this list must hold at least one row
     * whenever setdata or a submit runs.
     */
    List<Users> userList = new ArrayList<>();
    private LinearLayout editprofile, btnyoutube, btntwitter, btngmail, btnfb, profileview;
    private EditText editname, editmobile, editage, editstate, editcity;
    private TextView username, useremail, name, email, mobile, age, state, city, readnews, pkpremium;
    /**
     * False while the read-only profile is shown and true while the edit form is shown; onClick
     * reads it to choose between finishing, opening the form and submitting.
     */
    private boolean editview = false;
    /**
     * Holds the local path of a newly picked or captured photo; it is cleared when the form opens,
     * and an empty value at submit means the current picture is kept.
     */
    private String photString = "";
    /**
     * Glide request manager bound to this activity, reused for both the profile image and the
     * edit-form image.
     */
    private RequestManager withs;
    /**
     * Rows of the local NewsAccountModel table; only their count is shown, in the readnews label.
     */
    List<NewsAccountModel> checknews = new ArrayList<>();
    /**
     * Rows of the local MyNews table; only their count is shown, in the savestore label.
     */
    List<MyNews> myNews = new ArrayList<>();

    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Temporary file that cameraIntents creates in the app's pictures directory; it stays null if
     * creation throws.
     */
    File image = null;
    /**
     * Request codes matched in onActivityResult to route a result to the gallery or camera
     * handler.
     */
    public int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Tags for runtime storage permission requests made by checkPermissions and
     * checkPermissionREAD_EXTERNAL_STORAGE.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 124;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the view model and its live data outlive configuration
        // changes such as rotation.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        // The locally stored user is loaded first, so setdata can fill the views before the
        // network reply arrives.
        userList = new Select().from(Users.class).execute();

        pkpremium = findViewById(R.id.pk_premium);
        imgverify = findViewById(R.id.img_verify);
        imgverify.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.svg_circle, null));
        // The premium badge stays hidden until the subscription check in setdata decides to show
        // it.
        imgverify.setVisibility(View.GONE);

        savestore = findViewById(R.id.save_store);

        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.setVisibility(View.GONE);
        btnback = findViewById(R.id.btn_back);
        btnedit = findViewById(R.id.btn_edit);
        editimage = findViewById(R.id.edit_image);
        editprofile = findViewById(R.id.edit_profile);
        profileview = findViewById(R.id.profile_view);
        btnfb = findViewById(R.id.btn_fb);
        btngmail = findViewById(R.id.btn_gmail);
        btntwitter = findViewById(R.id.btn_twitter);
        btnyoutube = findViewById(R.id.btn_youtube);
        readnews = findViewById(R.id.readnews);
        userimage = findViewById(R.id.user_image);
        btnchangePassword = findViewById(R.id.btn_change_Password);

        ImageView editimage1 = findViewById(R.id.edit_image1);
        editimage1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.svg_circle_red, null));

        username = findViewById(R.id.user_name);
        useremail = findViewById(R.id.user_email);
        name = findViewById(R.id.full_name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        age = findViewById(R.id.txt_age);
        state = findViewById(R.id.state);
        city = findViewById(R.id.city);

        editname = findViewById(R.id.edit_username);
        editmobile = findViewById(R.id.edit_moblie);
        editage = findViewById(R.id.edit_age);
        editstate = findViewById(R.id.edit_state);
        editcity = findViewById(R.id.edit_city);

        setonclick();
        // setdata also registers the update and verify observers, so it needs the views bound
        // above before it runs.
        setdata();

        // Starts the profile fetch for userid; the reply arrives through getUserMutableLiveData
        // below.
        profileViewModel.profileapi(userid);

        // Each reply replaces userList with a fresh copy and redraws every field from its first
        // element.
        profileViewModel.getUserMutableLiveData().observe(ProfileActivity.this, lst -> {
            userList = new ArrayList<>();
            userList.addAll(lst);
            setdata();
        });

        // The change-password button stays visible only when the stored login_type is exactly the
        // empty string; an absent key yields "null", which also hides it.
        if (!SharedPreferenceUtils.getInstance(context).getStringValue("login_type", "null").equals("")) {
            btnchangePassword.setVisibility(View.GONE);
        }
    }

    private void setonclick() {
        btnchangePassword.setOnClickListener(this);
        btnyoutube.setOnClickListener(this);
        btntwitter.setOnClickListener(this);
        btngmail.setOnClickListener(this);
        btnfb.setOnClickListener(this);
        btnedit.setOnClickListener(this);
        btnback.setOnClickListener(this);
        editimage.setOnClickListener(this);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void setdata() {
        // Writes the name into a static TextView on HomeActivity, so the home screen shows the
        // same name as this page.
        HomeActivity.txtname.setText(userList.get(0).getFullName());
        username.setText(userList.get(0).getFullName());
        useremail.setText(userList.get(0).getEmail());
        name.setText(userList.get(0).getFullName());
        email.setText(userList.get(0).getEmail());
        mobile.setText(userList.get(0).getPhoneNumber());
        age.setText(String.valueOf(userList.get(0).getAge()));
        state.setText(userList.get(0).getState());
        city.setText(userList.get(0).getCity());

        // Placeholder and error image are both the user placeholder, so a missing or failing
        // picture URL still shows an avatar.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.user_placeholder);
        requestOptions.error(R.drawable.user_placeholder);

        withs = Glide.with(ProfileActivity.this);
        // Uri.decode undoes percent-encoding in the stored picture address before Glide loads it,
        // and the circle crop gives a round avatar.
        withs.setDefaultRequestOptions(requestOptions).
                load(Uri.decode(userList.get(0).getProfilePicture())).apply(RequestOptions.circleCropTransform()).into(userimage);

        // The edit form is pre-filled with the same values as the read-only view, so submitting
        // without changes resends the stored data.
        editname.setText(userList.get(0).getFullName());
        editmobile.setText(userList.get(0).getPhoneNumber());
        editage.setText(String.valueOf(userList.get(0).getAge()));
        editstate.setText(userList.get(0).getState());
        editcity.setText(userList.get(0).getCity());

        withs.setDefaultRequestOptions(requestOptions).
                load(Uri.decode(userList.get(0).getProfilePicture())).apply(RequestOptions.circleCropTransform()).into(editimage);

        // Success path of an update: the Users table is read again rather than using mdl, so the
        // redrawn values are whatever is stored locally when this fires. The screen then returns
        // to read-only mode, stops the shimmer and shows the edit button again.
        profileViewModel.getModelMutableLiveData().observe(ProfileActivity.this, mdl -> {
            userList = new Select().from(Users.class).execute();
            HomeActivity.txtname.setText(userList.get(0).getFullName());
            username.setText(userList.get(0).getFullName());
            useremail.setText(userList.get(0).getEmail());
            name.setText(userList.get(0).getFullName());
            email.setText(userList.get(0).getEmail());
            mobile.setText(userList.get(0).getPhoneNumber());
            age.setText(String.valueOf(userList.get(0).getAge()));
            state.setText(userList.get(0).getState());
            city.setText(userList.get(0).getCity());

            withs.setDefaultRequestOptions(requestOptions).
                    load(Uri.decode(userList.get(0).getProfilePicture())).apply(RequestOptions.circleCropTransform()).into(userimage);

            editname.setText(userList.get(0).getFullName());
            editmobile.setText(userList.get(0).getPhoneNumber());
            editage.setText(String.valueOf(userList.get(0).getAge()));
            editstate.setText(userList.get(0).getState());
            editcity.setText(userList.get(0).getCity());

            withs.setDefaultRequestOptions(requestOptions).
                    load(Uri.decode(userList.get(0).getProfilePicture())).apply(RequestOptions.circleCropTransform()).into(editimage);
            editview = false;
            profileview.setVisibility(View.VISIBLE);
            editprofile.setVisibility(View.GONE);
            btnedit.setText(getResources().getString(R.string.Edit));
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.hideShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            btnedit.setVisibility(View.VISIBLE);
        });

        // Failure path of an update: the screen resets just as on success, but nothing is
        // reloaded, and the typed values stay in the EditTexts for another try.
        profileViewModel.getStringMutableLiveData().observe(ProfileActivity.this, str -> {
            editview = false;
            profileview.setVisibility(View.VISIBLE);
            editprofile.setVisibility(View.GONE);
            btnedit.setText(getResources().getString(R.string.Edit));
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.hideShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            btnedit.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
        });

        checknews = new Select().from(NewsAccountModel.class).execute();
        // The read count is written only when userid is set; otherwise the label keeps its layout
        // text.
        if (userid != null) {
            readnews.setText(String.valueOf(checknews.size()));
        }

        myNews = new Select().from(MyNews.class).execute();
        savestore.setText(String.valueOf(myNews.size()));

        // Calls verifyapi when the cached subscription list in MyApplication is null or empty.
        // Otherwise the cached first entry is used: the badge and premium label appear only when
        // it reports success and dateverify accepts its end date and today's date.
        if (MyApplication.getInstance().getVerifyModelList() == null || MyApplication.getInstance().getVerifyModelList() != null && MyApplication.getInstance().getVerifyModelList().size() == 0) {
            profileViewModel.verifyapi(userid);
        } else if (MyApplication.getInstance().getVerifyModelList() != null) {
            if (((VerifyModel) MyApplication.getInstance().getVerifyModelList().get(0)).getSuccess() && dateverify(((VerifyModel) MyApplication.getInstance().getVerifyModelList().get(0)).getEnd_date(),
                    ((VerifyModel) MyApplication.getInstance().getVerifyModelList().get(0)).getTodaydate())) {
                imgverify.setVisibility(View.VISIBLE);
                pkpremium.setText(getResources().getString(R.string.Punjab_Kesari_Premium));
            }
        }

        // Stores each verify reply in MyApplication, so later visits take the cached branch above.
        // When the first entry passes the same success and date test, the badge is hidden and the
        // plain label is set.
        profileViewModel.getVerifyModelMutableLiveData().observe(ProfileActivity.this, model -> {
            MyApplication.getInstance().setVerifyModelList(model);
            if (model != null && model.get(0).getSuccess() && dateverify(model.get(0).getEnd_date(),
                    model.get(0).getTodaydate())) {
                imgverify.setVisibility(View.GONE);
                pkpremium.setText(getResources().getString(R.string.Punjab_Kesari));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each check compares v by identity against one view, so only one branch acts per click;
        // the four social buttons open fixed addresses through webviewcall.
        if (btnfb == v) {
            webviewcall("https://www.facebook.com/examplenewsonline");
        }

        if (btngmail == v) {
            webviewcall("https://plus.google.com/100000000000000000000");
        }

        if (btntwitter == v) {
            webviewcall("https://twitter.com/examplenews");
        }

        if (btnyoutube == v) {
            webviewcall("https://www.youtube.com/user/examplenewstv");
        }

        if (btnback == v) {
            // Back from the edit form returns to the read-only view without saving, and the typed
            // text stays in the form until it is rewritten.
            if (!editview) {
                finish();
            } else {
                editview = false;
                profileview.setVisibility(View.VISIBLE);
                editprofile.setVisibility(View.GONE);
                btnedit.setText(getResources().getString(R.string.Edit));
            }
        }
        if (btnedit == v) {
            if (!editview) {
                // Opening the form clears any photo chosen in an earlier edit session, so only a
                // photo picked during this session is submitted.
                photString = "";
                editview = true;
                profileview.setVisibility(View.GONE);
                editprofile.setVisibility(View.VISIBLE);
                btnedit.setText(getResources().getString(R.string.Submit));
            } else {
                boolean photoflag = false;
                // startShimmer is wrapped in a try block; a failure is only printed, and the
                // loading view is still made visible.
                try {
                    shimmerFrameLayout.startShimmer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                btnedit.setVisibility(View.GONE);

                // The multipart part is built from photString before the empty check below, so
                // when no photo was picked it wraps a File made from an empty path.
                File file = new File(photString);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

                // no new photo picked: keep the current profile picture
                if (photString != null && photString.equals("")) {
                    photString = userList.get(0).getProfilePicture();
                    photoflag = true;
                }

                // The phone must be 2 to 16 characters. For example, "9876543210" (10) passes,
                // while "5" (1) fails and restores the edit button. Email, company fields, address
                // and country ids are taken from the stored row, so the form cannot change them.
                if (editmobile != null && !editmobile.getText().toString().equals("") &&
                        editmobile.getText().length() < 17 && editmobile.getText().length() > 1) {
                    profileViewModel.updateapicall(photoflag, photString, userid,
                            editname.getText().toString(),
                            userList.get(0).getEmail(),
                            editage.getText().toString(),
                            editmobile.getText().toString(),
                            editstate.getText().toString(),
                            editcity.getText().toString(),
                            body,
                            userList.get(0).getCompName(),
                            userList.get(0).getCompAddress(),
                            userList.get(0).getCompContactno(),
                            userList.get(0).getCompEmailids(),
                            userList.get(0).getCompGSTnum(),
                            userList.get(0).getAddress(),
                            String.valueOf(userList.get(0).getCountryIds()));
                } else {
                    Toast.makeText(this, "Please vaild Phone Number", Toast.LENGTH_LONG).show();
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.hideShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    btnedit.setVisibility(View.VISIBLE);
                }
            }
        }
        if (editimage == v) {
            selectImage();
        }
        if (v == btnchangePassword) {
            // The dialog receives the user id as text and shares this activity's view model.
            ChangePasswordDialog passwordDialog = new ChangePasswordDialog(this, String.valueOf(userid), profileViewModel);
            passwordDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            passwordDialog.setCanceledOnTouchOutside(false);
            passwordDialog.show();
        }
    }

    //code for camera and gallery
    private void selectImage() {
        // Three choices; a click is routed by comparing the chosen text with the same resource
        // strings used to build the list.
        final CharSequence[] items = {getResources().getString(R.string.take_photo)
                , getResources().getString(R.string.choose_pic),
                getResources().getString(R.string.cancel_photo)};

        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setTitle("\u0924\u0938\u094d\u0935\u0940\u0930\u0947\u0902 \u091c\u094b\u0921\u094b!");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getResources().getString(R.string.take_photo))) {
                // The take-photo path first checks WRITE_EXTERNAL_STORAGE; if it is not granted, a
                // request is made and the camera step is skipped for this click.
                if (checkPermissionREAD_EXTERNAL_STORAGE(ProfileActivity.this)) {
                    checkCameraPermission();
                }
            } else if (items[item].equals(getResources().getString(R.string.choose_pic))) {
                if (checkPermissions(ProfileActivity.this)) {
                    galleryIntents();
                }
            } else if (items[item].equals(getResources().getString(R.string.cancel_photo))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //ask for permission
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                cameraIntents();
            }
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE despite the method name. Returns true below API 23 or when
     * granted. Otherwise it requests the permission only when no rationale is due, and returns
     * false either way.
     */
    public boolean checkPermissionREAD_EXTERNAL_STORAGE(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Checks READ_EXTERNAL_STORAGE: true below API 23 or when granted. Otherwise it returns false,
     * either after showing a dialog whose yes button asks for the permission, or after asking
     * directly.
     */
    public boolean checkPermissions(Context context) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, (dialog, which) ->
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE));
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public void cameraIntents() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The temporary file is named Pic plus a unique suffix with a .png ending, inside the
        // app-specific pictures directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            image = File.createTempFile("Pic", ".png", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No output location is put on the intent, so the camera hands back only a small bitmap in
        // the result extras, which onCaptureImageResult reads.
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    public void galleryIntents() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so photString keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Bitmap bm = null;
            try {
                // The full bitmap is read through the content resolver only for the preview; if
                // reading throws, bm stays null and Glide receives null.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                BitMapToString(bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Glide.with(this).load(bm).apply(RequestOptions.circleCropTransform()).into(editimage);
        }

        try {
            if (data != null) {
                // A single pick arrives in getData. A multi-pick arrives as ClipData, and each
                // item overwrites photString, so with three items the third item's path is the one
                // submitted.
                if (data.getData() != null) {
                    final Uri uri = data.getData();
                    // ImageFilePath turns the content Uri into a file path that the submit step
                    // can wrap in a File.
                    photString = ImageFilePath.getPath(this, uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                            photString = ImageFilePath.getPath(this, uri);
                        }
                    }
                }
            } else {
                // A null intent leaves photString unchanged and only shows this message.
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public void onCaptureImageResult(Intent data) {
        // The capture result's extras carry the thumbnail bitmap under the key "data".
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        Glide.with(this).load(bitmap).apply(RequestOptions.circleCropTransform()).into(editimage);
        // The thumbnail is first saved into MediaStore, then its file path is looked up, so the
        // upload has a real file to send.
        Uri uri = getImageUri(getApplicationContext(), bitmap);
        File file = new File(getRealPathFromURI(uri));
        photString = file.getAbsolutePath();
    }

    public void BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage stores the bitmap in the shared image collection with the title "Pic" and
        // returns its content Uri as a string, which is parsed here.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Pic", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column from the first row the query returns. Returns an empty string when
     * there is no resolver or the query gives no cursor, and the cursor is closed before
     * returning.
     */
    public String getRealPathFromURI(Uri uri) {
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String imagePath = cursor.getString(idx);
                cursor.close();
                return imagePath;
            }
        }
        return "";
    }
}

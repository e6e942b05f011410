/*
 * Shows a subscription offer screen and runs its purchase flow. The offer sections, image and pack
 * options come from SubscribeViewModel, and the packs appear in a three-column grid where the user
 * picks one. A pay click leads to verifyapi when the stored user has an email, otherwise to an
 * email dialog, then email verification with an OTP. After that, profileview calls getoderidapi,
 * and a successful result opens PaymentProfileActivity with the order id. Each API result arrives
 * through a LiveData observer registered in onCreate, and subscriptionOptionListpay holds the
 * picked pack that profileview and the order-id observer read.
 */
package com.telsanex.ui.activity.epaper.epaperpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.Cache;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.Adapter.SubscribeListAdapter;
import com.telsanex.R;
import com.telsanex.model.epapermodel.SubscriptionOption;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.ui.dialog.ConfirmDialog;
import com.telsanex.ui.dialog.EmailPhoneDialog;
import com.telsanex.ui.dialog.HelpDialog;
import com.telsanex.ui.dialog.OtpDialog;
import com.telsanex.ui.home.SubscribeViewModel;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StatusActivity.DataFromActivityToFragment so that sendData can be forwarded to
 * dataFromActivityToFragment.
 */
public class SubscribeActivity extends BaseActivity implements View.OnClickListener, StatusActivity.DataFromActivityToFragment {
    ConfirmDialog confirmDialog;
    /**
     * Receiver that sendData forwards to; nothing in this class assigns it.
     */
    DatasubscribeFragment dataFromActivityToFragment;
    private SubscribeViewModel subscribeViewModel;
    private Context context;
    private ProgressDialog progress;
    private TextView s1title, s1detail, s2title, s2detail, s3title, s3detail, btnhelp;
    private ImageView btnback, img;
    private SubscribeListAdapter subscribeListAdapter;
    /**
     * Backing list handed to the adapter; its rows are later supplied through
     * setsubscriptionOptionList.
     */
    private final List<SubscriptionOption> subscriptionOptionList = new ArrayList<>();
    private ShimmerFrameLayout mShimmerViewContainer;
    private Button paybtn;
    /**
     * The selected pack, held as a list of zero or one element. Each tap, or the default choice
     * made when options load, replaces it with a fresh one-element list. The pay click requires it
     * to be non-empty, and profileview reads element 0.
     */
    private List<SubscriptionOption> subscriptionOptionListpay = new ArrayList<>();
    /**
     * All rows of the local Users table; element 0 supplies the stored email.
     */
    List<Users> userList = new ArrayList<>();
    /**
     * Created once email verification succeeds, or on an order-id failure if still null; while
     * null, profileview sends an empty OTP.
     */
    OtpDialog otpDialog;
    EmailPhoneDialog emailPhoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeViewModel = new ViewModelProvider(this).get(SubscribeViewModel.class);
        context = this;
        s1title = findViewById(R.id.s1_title);
        s1detail = findViewById(R.id.s1_detial);
        s2title = findViewById(R.id.s2_title);
        s2detail = findViewById(R.id.s2_detial);
        s3title = findViewById(R.id.s3_title);
        s3detail = findViewById(R.id.s3_detial);
        btnback = findViewById(R.id.btn_back);
        img = findViewById(R.id.img);

        RecyclerView rvListView = findViewById(R.id.pay_list);
        paybtn = findViewById(R.id.btn_pay);
        btnhelp = findViewById(R.id.btn_help);

        // Light gray backgrounds act as placeholders while the shimmer runs; the subscription
        // observer switches them to white once data arrives.
        img.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s1title.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s1detail.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s2title.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s2detail.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s3title.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s3detail.setBackgroundColor(getResources().getColor(R.color.colorlightgray));

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        rvListView.setLayoutManager(new GridLayoutManager(Cache.getContext(), 3));
        rvListView.setHasFixedSize(true);
        rvListView.setItemAnimator(new DefaultItemAnimator());
        // Tap callback: the pay button label becomes the R.string.Get text, the pack name, "₹",
        // the price and "/-". The discounted price is used when getDiscount() is non-zero. For
        // example, name Monthly, discount 0, price 99 gives "<Get text> Monthly ₹99/-".
        subscribeListAdapter = new SubscribeListAdapter(context, subscriptionOptionList, (subscriptionOption, position) -> {
            subscriptionOptionListpay = new ArrayList<>();
            if (subscriptionOption.getDiscount() == 0) {
                paybtn.setText(getResources().getString(R.string.Get).concat(" ").concat(subscriptionOption.getName()).concat(" ₹").concat(String.valueOf(subscriptionOption.getPrice())).concat("/-"));
            } else {
                paybtn.setText(getResources().getString(R.string.Get).concat(" ").concat(subscriptionOption.getName()).concat(" ₹").concat(String.valueOf(subscriptionOption.getDiscountedPrice())).concat("/-"));
            }
            subscriptionOptionListpay.add(subscriptionOption);
        });
        rvListView.setAdapter(subscribeListAdapter);
        paybtn.setOnClickListener(this);
        btnback.setOnClickListener(this);
        btnhelp.setOnClickListener(this);
        // A failure to start the shimmer is only logged, so screen setup continues.
        try {
            mShimmerViewContainer.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is fired before the observer is attached; LiveData still delivers its latest
        // value to an observer once it becomes active.
        subscribeViewModel.subscribeapi();
        subscribeViewModel.getListSubscribeMutableLiveData().observe(this, subscribe -> {
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.hideShimmer();
            s1title.setBackgroundColor(getResources().getColor(R.color.color_white));
            s1detail.setBackgroundColor(getResources().getColor(R.color.color_white));
            s2title.setBackgroundColor(getResources().getColor(R.color.color_white));
            s2detail.setBackgroundColor(getResources().getColor(R.color.color_white));
            s3title.setBackgroundColor(getResources().getColor(R.color.color_white));
            s3detail.setBackgroundColor(getResources().getColor(R.color.color_white));
            img.setBackgroundColor(getResources().getColor(R.color.color_white));

            s1title.setText(subscribe.getSection1Title());
            s1detail.setText(subscribe.getSection1Detail());
            s2title.setText(subscribe.getSection2Title());
            s2detail.setText(subscribe.getSection2Detail());
            s3title.setText(subscribe.getSection3Title());
            s3detail.setText(subscribe.getSection3Detail());
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(subscribe.getImgUrl()).into(img);

            // The adapter receives the server's list; the subscriptionOptionList field is not
            // reassigned here.
            subscribeListAdapter.setsubscriptionOptionList(subscribe.getSubscriptionOptions());

            // A default pack is chosen only when more than two options come back, and it is always
            // index 1. With three options the middle one is preselected; with one or two, nothing
            // is selected and pay does nothing until the user taps a pack.
            if (subscribe.getSubscriptionOptions() != null && subscribe.getSubscriptionOptions().size() > 2) {
                if (subscribe.getSubscriptionOptions().get(1).getDiscount() == 0) {
                    paybtn.setText(getResources().getString(R.string.Get).concat(" ").concat(subscribe.getSubscriptionOptions().get(1).getName()).concat(" ₹").concat(String.valueOf(subscribe.getSubscriptionOptions().get(1).getPrice())).concat("/-"));
                } else {
                    paybtn.setText(getResources().getString(R.string.Get).concat(" ").concat(subscribe.getSubscriptionOptions().get(1).getName()).concat(" ₹").concat(String.valueOf(subscribe.getSubscriptionOptions().get(1).getDiscountedPrice())).concat("/-"));
                }
                subscriptionOptionListpay = new ArrayList<>();
                subscriptionOptionListpay.add(subscribe.getSubscriptionOptions().get(1));
            }
        });
        // Order-id result: the picked pack is stored in MyApplication for the next screen. On
        // success PaymentProfileActivity opens with extra "order_id" and this screen finishes. On
        // failure the OTP dialog, created if absent with the entered email, is shown with the
        // server message.
        subscribeViewModel.getOrderidModelMutableLiveData().observe(this, orderidModel -> {
            MyApplication.getInstance().setSubscriptionOption(subscriptionOptionListpay);
            progress.dismiss();
            if (orderidModel.get(0).getSuccess()) {
                Intent intent = new Intent(context, PaymentProfileActivity.class);
                intent.putExtra("order_id", orderidModel.get(0).getOrderId());
                startActivity(intent);
                finish();
            } else {
                if (otpDialog == null) {
                    otpDialog = new OtpDialog(this, emailPhoneDialog.getEmailid());
                    otpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                    otpDialog.setCanceledOnTouchOutside(false);
                }
                otpDialog.show();
                otpDialog.errorstring(orderidModel.get(0).getMsg());

            }
        });
        // Any string result is shown as a toast and ends the screen.
        subscribeViewModel.getStringMutableLiveData().observe(this, s -> {
            showToastShort(s);
            finish();
        });
        // Email-submit result. On failure the email dialog reappears with the message, which is
        // also toasted. On success a new OTP dialog replaces any earlier one. Dismissing it with a
        // non-empty OTP shows progress and requests the order id.
        subscribeViewModel.getEmailModelMutableLiveData().observe(this, emailoffersbmitModel -> {
            progress.dismiss();
            if (!emailoffersbmitModel.get(0).getSuccess()) {
                emailPhoneDialog.show();
                emailPhoneDialog.setmesage(emailoffersbmitModel.get(0).getMessage());
                showToastShort(emailoffersbmitModel.get(0).getMessage());
            } else {
                otpDialog = new OtpDialog(this, emailPhoneDialog.getEmailid());
                otpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                otpDialog.setCanceledOnTouchOutside(false);
                otpDialog.show();
                otpDialog.setOnDismissListener(dialog -> {
                    if (otpDialog.getOtp() != null && !otpDialog.getOtp().isEmpty()) {
                        progress.show();
                        profileview();
                    }
                });
            }
        });

        // LiveData only notifies observers once the activity is started, after onCreate returns,
        // so progress exists before any observer above uses it.
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        // The ActiveAndroid Select reads every Users row.
        userList = new Select().from(Users.class).execute();

        // The email dialog is prefilled with the first stored user's email.
        emailPhoneDialog = new EmailPhoneDialog(this, userList.get(0).getEmail());
        emailPhoneDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
        emailPhoneDialog.setCanceledOnTouchOutside(false);

        // Verify result: a null or empty list is ignored. When the last order status equals
        // "Noresponse", ignoring case, a confirm dialog decides. Only a status of "next" on
        // dismissal continues to the order-id request. Any other status goes straight to
        // profileview.
        subscribeViewModel.getVerifyModelMutableLiveData().observe(this, verifyModels -> {
            if (verifyModels != null && verifyModels.size() != 0) {
                if (verifyModels.get(0).getLast_order_status().equalsIgnoreCase("Noresponse")) {
                    progress.dismiss();
                    confirmDialog = new ConfirmDialog(this);
                    confirmDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                    confirmDialog.show();
                    confirmDialog.setOnDismissListener(dialog -> {
                        if (confirmDialog.getStatus().equals("next")) {
                            progress.show();
                            profileview();
                        }
                    });

                } else {
                    progress.show();
                    profileview();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

        // Pay click: it acts only with non-empty inherited userdata and a selected pack.
        if (v == paybtn) {
            // Clears the earlier email so the dismiss listener acts only on one entered in this
            // round.
            emailPhoneDialog.setEmailid("");
// user data not null check
            if (userdata != null && userdata.size() != 0 && !subscriptionOptionListpay.isEmpty()) {
                // Logs a "sub_pack_select" analytics event with the pack's id, name, price and
                // discounted price.
                FirebaseHelper.clickopenscreenpack(this, "Subscription", "Select Pack", String.valueOf(subscriptionOptionListpay.get(0).getId()),
                        "E-Paper Screen", String.valueOf(subscriptionOptionListpay.get(0).getName()), String.valueOf(subscriptionOptionListpay.get(0).getPrice()),
                        String.valueOf(subscriptionOptionListpay.get(0).getDiscountedPrice()), "sub_pack_select");
                // A stored email skips the email dialog and goes straight to verification with the
                // inherited userid.
                if (userList.get(0).getEmail() != null && !userList.get(0).getEmail().isEmpty()) {
                    progress.show();
                    subscribeViewModel.verifyapi(userid);
                } else {
                    emailPhoneDialog.show();
                }
                // Reset on each pay click, so only the latest listener is active. It also fires
                // when the dialog is dismissed after being reshown by a failed email submit,
                // re-submitting whatever email is then present.
                emailPhoneDialog.setOnDismissListener(dialog -> {
                    if (emailPhoneDialog.getEmailid() != null && !emailPhoneDialog.getEmailid().isEmpty()) {
//                            firebase
                        FirebaseHelper.clickopenscreenpack(Cache.getContext(), "Subscription", "Verify Email ID", String.valueOf(subscriptionOptionListpay.get(0).getId()),
                                "Home", String.valueOf(subscriptionOptionListpay.get(0).getName()), String.valueOf(subscriptionOptionListpay.get(0).getPrice()),
                                String.valueOf(subscriptionOptionListpay.get(0).getDiscountedPrice()), "sub_email_select");
//                            firebase end
                        progress.show();
                        // The email is submitted with an empty first argument; the reply reaches
                        // the email-result observer.
                        subscribeViewModel.getemailverifyidapi("", emailPhoneDialog.getEmailid());
                    }
                });
            }
        }
        if (v == btnback) {
            finish();
        }
        if (v == btnhelp) {
            HelpDialog helpDialog = new HelpDialog(this);
            helpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            helpDialog.show();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.item_subscribe;

    }


    /**
     * Ignores the incoming message and always forwards "transStatus".
     */
    @Override
    public void sendData(String message) {
        dataFromActivityToFragment.sendData("transStatus");
    }

    /**
     * Sends the picked pack's id, the email from emailPhoneDialog, and the OTP, or "" when no OTP
     * dialog exists yet. Element 0 must exist, so this runs only after a pack is selected. The
     * reply goes to the order-id observer.
     */
    public void profileview() {
        subscribeViewModel.getoderidapi(String.valueOf(subscriptionOptionListpay.get(0).getId()), emailPhoneDialog.getEmailid(), otpDialog == null ? "" : otpDialog.getOtp());
    }

    /**
     * Callback contract used for the sendData field.
     */
    public interface DatasubscribeFragment {
        void sendData(String message);

    }
}

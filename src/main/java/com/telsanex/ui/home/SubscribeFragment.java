/*
 * Runs the e-paper subscription screen, showing either a plan picker (r1) or the reader's
 * subscription status with a paged order history (l1). Which panel shows depends on whether a
 * SigninModel row is stored and on the verify response. All server data arrives through
 * SubscribeViewModel LiveData, and the observers registered in onViewCreated switch panels, fill
 * lists and drive the next request. Paying goes through sign-in if no user data is held, then an
 * email and OTP step when the stored user has no email, then an order-id request that opens
 * PaymentProfileActivity on success. Order paging state is shared by the swipe refresh, the scroll
 * listener, the adapter's retry and the observers, and a trailing null in orderLists marks a page
 * still being fetched.
 */
package com.telsanex.ui.home;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.telsanex.Adapter.OrderListAdapter;
import com.telsanex.Adapter.SubscribeListAdapter;
import com.telsanex.HomeActivity;
import com.telsanex.R;
import com.telsanex.model.epapermodel.OrderList;
import com.telsanex.model.epapermodel.SubscriptionOption;
import com.telsanex.model.loginmodel.SigninModel;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.ui.activity.authentication.SignInActivity;
import com.telsanex.ui.activity.epaper.epaperpay.PaymentProfileActivity;
import com.telsanex.ui.activity.epaper.epaperpay.StatusActivity;
import com.telsanex.ui.activity.epaper.epaperpay.SubscribeActivity;
import com.telsanex.ui.dialog.EmailPhoneDialog;
import com.telsanex.ui.dialog.OtpDialog;
import com.telsanex.ui.dialog.PaymentStatusDialog;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.BasicFragment;
import com.telsanex.util.FileDownloader;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;
import com.telsanex.util.PaginationListener;
import com.telsanex.util.utility.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Handles clicks for the pay button, the network retry bar and the plan card. Its sendData
 * callback passes a fixed "transStatus" to the host activity.
 */
public class SubscribeFragment extends BasicFragment implements View.OnClickListener, StatusActivity.DataFromActivityToFragment {
    private Context context;
    private LinearLayout l1, netl1;
    private RelativeLayout r1;
    private CardView plancreate;
    private TextView txtstart, txtsubscriptionstatus, txtsubscription, orderhistory, s1title, s1detail, s2title, s2detail, s3title, s3detail;
    private ImageView img;
    private Button paybtn;
    private SwipeRefreshLayout swipecontainer;
    private LinearLayoutManager layoutManager;
    private RecyclerView subscribeList, orderlist;
    /**
     * Handed to SubscribeListAdapter at construction; the plan observer later swaps the adapter's
     * contents through setsubscriptionOptionList rather than through this field.
     */
    private final List<SubscriptionOption> subscriptionOptionList = new ArrayList<>();
    private SubscribeListAdapter subscribeListAdapter;
    private OrderListAdapter orderListAdapter;
    private SubscribeViewModel subscribeViewModel;
    /**
     * Holds the plan the reader picked, as a one-element list, or stays empty before any pick. The
     * pay flow, the OTP dismissal and the order-id observer all read index 0 of it.
     */
    private List<SubscriptionOption> subscriptionOptionListpay = new ArrayList<>();
    /**
     * Shared with OrderListAdapter: observers append to it, strip its trailing null placeholder
     * and then notify the adapter. A refresh replaces the reference and hands the new list over
     * through setOrderLists.
     */
    private List<OrderList> orderLists = new ArrayList<>();
    private ShimmerFrameLayout mShimmerViewContainer;
    List<Users> userList = new ArrayList<>();
    /**
     * Next order page to request; page 1 is always requested directly and each arriving page adds
     * one. prepagenumber records the page the scroll listener last asked for, so the same page is
     * not requested twice.
     */
    private int pagenumber = 1;
    private int prepagenumber = 1;
    /**
     * Paging stops once pagenumber passes this; for example, after page 10 arrives pagenumber
     * becomes 11 and isLastPage is set.
     */
    private final int totalPage = 10;
    /**
     * Adapter position of the order whose status check is in flight, or -1 when none is. Only one
     * status call runs at a time, and every string or status response resets this to -1.
     */
    private int position = -1;

    /**
     * Set true when the scroll listener sends a page request, and false when a page arrives or a
     * refresh starts.
     */
    boolean Loading = false;
    /**
     * apicall is true while an order list request is pending and blocks both refresh and scroll
     * loads. isLoading and isLastPage are the values reported to PaginationListener.
     */
    private boolean isLoading = false, apicall = false, isLastPage = false;
    public RequestOptions requestOptions;
    private ProgressDialog progress;
    OtpDialog otpDialog;
    EmailPhoneDialog emailPhoneDialog;

    DividerItemDecoration dividerItemDecorationa;
    /**
     * orderpdfname is set when a pdf tool is tapped. orderpdflink is written by DownloadFile's
     * background thread and read in onPostExecute.
     */
    String orderpdfname, orderpdflink;

    /**
     * Invoice download progress dialog, rebuilt by each orderlistview call.
     */
    ProgressDialog prog;

    /**
     * Runs whenever SignInActivity returns, whatever the result code. With no SigninModel row
     * stored it shows and loads the plan panel; otherwise it shows a loading dialog and verifies
     * the user, and the verify observer then picks the panel. It is registered as a field
     * initializer because AndroidX requires registerForActivityResult to be called before the
     * fragment is created.
     */
    ActivityResultLauncher<Intent> signinActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        userList = new Select().from(Users.class).execute();
        List<SigninModel> signinModelList = new ArrayList<>();
        signinModelList = new Select().from(SigninModel.class).execute();
        if (signinModelList == null || signinModelList.size() == 0) {
            subscribeViewModel.subscribeapi();
            l1.setVisibility(GONE);
            r1.setVisibility(VISIBLE);
        } else {
            LoadingDialog.showLoadingDialog(getLifecycleActivity(), "Verify...");
            subscribeViewModel.verifyapi(BaseActivity.userid);
        }


    });

    /**
     * Inflates the layout, binds every view and sets up the three-column plan grid and the swipe
     * refresh; all data loading starts later, in onViewCreated.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        subscribeViewModel = new ViewModelProvider(this).get(SubscribeViewModel.class);
        context = getLifecycleActivity();
        View rootView;
        rootView = inflater.inflate(R.layout.item_subscribe_frag, parent, false);
        r1 = (RelativeLayout) rootView.findViewById(R.id.r1);
        l1 = (LinearLayout) rootView.findViewById(R.id.r2);
        netl1 = (LinearLayout) rootView.findViewById(R.id.netl1);
        plancreate = (CardView) rootView.findViewById(R.id.plancreate);
        txtstart = (TextView) rootView.findViewById(R.id.txt_start);
        txtsubscriptionstatus = (TextView) rootView.findViewById(R.id.txt_subscription_status);
        txtsubscription = (TextView) rootView.findViewById(R.id.txt_subscription);
        orderhistory = (TextView) rootView.findViewById(R.id.orderhistory);
        s1title = (TextView) rootView.findViewById(R.id.s1_title);
        s1detail = (TextView) rootView.findViewById(R.id.s1_detial);
        s2title = (TextView) rootView.findViewById(R.id.s2_title);
        s2detail = (TextView) rootView.findViewById(R.id.s2_detial);
        s3title = (TextView) rootView.findViewById(R.id.s3_title);
        s3detail = (TextView) rootView.findViewById(R.id.s3_detial);
        img = (ImageView) rootView.findViewById(R.id.img);
        subscribeList = (RecyclerView) rootView.findViewById(R.id.pay_list);
        orderlist = (RecyclerView) rootView.findViewById(R.id.order_list);
        paybtn = (Button) rootView.findViewById(R.id.btn_pay);
        swipecontainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        // Light gray backgrounds act as a loading skeleton until the plan observer turns them
        // white.
        img.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s1title.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s1detail.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s2title.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s2detail.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s3title.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        s3detail.setBackgroundColor(getResources().getColor(R.color.colorlightgray));
        requestOptions = new RequestOptions();
        mShimmerViewContainer = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container);
        subscribeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        subscribeList.setHasFixedSize(true);
        subscribeList.setItemAnimator(new DefaultItemAnimator());
        // A plan tap replaces the selection with a new list holding only that plan. The button
        // shows the discounted price only when a discount is set; for example, a plan named
        // Monthly with discount 0 and price 99 gives the Get text followed by " Monthly ₹99/-".
        subscribeListAdapter = new SubscribeListAdapter(context, subscriptionOptionList, (obj, adapterPosition) -> {
            subscriptionOptionListpay = new ArrayList<>();

            if (obj.getDiscount() == 0) {
                paybtn.setText(context.getResources().getString(R.string.Get).concat(" ")
                        .concat(obj.getName()).concat(" ₹").concat(String.valueOf(obj.getPrice())).concat("/-"));
            } else {

                paybtn.setText(context.getResources().getString(R.string.Get).concat(" ")
                        .concat(obj.getName()).concat(" ₹").concat(String.valueOf(obj.getDiscountedPrice())).concat("/-"));
            }

            subscriptionOptionListpay.add(obj);
        });
        subscribeList.setAdapter(subscribeListAdapter);

        paybtn.setOnClickListener(this);
        netl1.setOnClickListener(this);
        plancreate.setOnClickListener(this);

        // Ignored while an order request is pending. Otherwise it resets all paging flags, shows a
        // list holding only the null placeholder and requests page 1. It relies on
        // orderListAdapter having been built by orderlistview.
        swipecontainer.setOnRefreshListener(() -> {


            if (!apicall) {
                apicall = true;
                isLastPage = false;
                isLoading = false;
                Loading = false;
                pagenumber = 1;
                prepagenumber = 1;
                orderLists = new ArrayList<>();
                orderLists.clear();
                orderLists.add(null);
                orderListAdapter.setOrderLists(orderLists);
                subscribeViewModel.orderlistapi(BaseActivity.userid, "1");
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shimmer start failures are printed and not rethrown.
        try {
            mShimmerViewContainer.startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Picks the first request. With a stored sign-in it verifies the subscription; with none
        // it shows and loads the plan panel.
        List<SigninModel> signinModelList = new Select().from(SigninModel.class).execute();
        if (signinModelList != null && signinModelList.size() != 0) {
            // Clearing the cached verify list just before the check means this path always sends a
            // fresh verify request.
            MyApplication.getInstance().setVerifyModelList(null);
            if (MyApplication.getInstance().getVerifyModelList() == null || MyApplication.getInstance().getVerifyModelList().size() == 0) {
                subscribeViewModel.verifyapi(BaseActivity.userid);
            } else {
                if (MyApplication.getInstance().getVerifyModelList() != null && MyApplication.getInstance().getVerifyModelList().size() != 0) {
                    r1.setVisibility(GONE);
                    userList = new Select().from(Users.class).execute();
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.hideShimmer();
                    apicall = true;
                    isLastPage = false;
                    isLoading = false;
                    pagenumber = 1;
                    orderLists.clear();
                    orderlistview();
                    HomeActivity.subbtn.setVisibility(VISIBLE);
                } else {
                    r1.setVisibility(VISIBLE);
                    l1.setVisibility(GONE);
                    subscribeViewModel.subscribeapi();
                }
            }
        } else {
            subscribeViewModel.subscribeapi();
            l1.setVisibility(GONE);
            r1.setVisibility(VISIBLE);
        }


        // Fills the plan panel: it turns the skeleton white, sets the three sections, hands the
        // options to the adapter and loads the banner with Glide. With three or more options, the
        // one at index 1 is preselected and priced on the button. With two or fewer, the button
        // and the selection keep whatever they held before.
        subscribeViewModel.getListSubscribeMutableLiveData().observe(getViewLifecycleOwner(), data -> {


            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.hideShimmer();
            s1title.setBackgroundColor(getResources().getColor(R.color.color_white));
            s1detail.setBackgroundColor(getResources().getColor(R.color.color_white));
            s2title.setBackgroundColor(getResources().getColor(R.color.color_white));
            s2detail.setBackgroundColor(getResources().getColor(R.color.color_white));
            s3title.setBackgroundColor(getResources().getColor(R.color.color_white));
            s3detail.setBackgroundColor(getResources().getColor(R.color.color_white));
            img.setBackgroundColor(getResources().getColor(R.color.color_white));
            s1title.setText(data.getSection1Title());
            s1detail.setText(data.getSection1Detail());
            s2title.setText(data.getSection2Title());
            s2detail.setText(data.getSection2Detail());
            s3title.setText(data.getSection3Title());
            s3detail.setText(data.getSection3Detail());
            subscribeListAdapter.setsubscriptionOptionList(data.getSubscriptionOptions());
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(data.getImgUrl()).into(img);
            if (data.getSubscriptionOptions() != null && data.getSubscriptionOptions().size() > 2) {
                if (data.getSubscriptionOptions().get(1).getDiscount() == 0) {
                    paybtn.setText(context.getResources().getString(R.string.Get).concat(" ")
                            .concat(data.getSubscriptionOptions().get(1).getName()).concat(" ₹").concat(String.valueOf(data.getSubscriptionOptions().get(1).getPrice())).concat("/-"));
                } else {
                    paybtn.setText(context.getResources().getString(R.string.Get).concat(" ")
                            .concat(data.getSubscriptionOptions().get(1).getName()).concat(" ₹").concat(String.valueOf(data.getSubscriptionOptions().get(1).getDiscountedPrice())).concat("/-"));

                }


                subscriptionOptionListpay = new ArrayList<>();
                subscriptionOptionListpay.add(data.getSubscriptionOptions().get(1));
            }
            HomeActivity.subbtn.setVisibility(GONE);

        });

        // Stores the selected plan in MyApplication and closes the progress dialog. On success it
        // opens PaymentProfileActivity with the order id. On failure it shows the OTP dialog,
        // reusing it if it exists, with the server message.
        subscribeViewModel.getOrderidModelMutableLiveData().observe(getViewLifecycleOwner(), orderIdModels -> {

            MyApplication.getInstance().setSubscriptionOption(subscriptionOptionListpay);
            progress.dismiss();
            if (orderIdModels.get(0).getSuccess()) {


                Intent intent = new Intent(context, PaymentProfileActivity.class);
                intent.putExtra("order_id", orderIdModels.get(0).getOrderId());
                startActivity(intent);
            } else {
                if (otpDialog == null) {
                    otpDialog = new OtpDialog(getLifecycleActivity(), emailPhoneDialog.getEmailid());
                    otpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                    otpDialog.setCanceledOnTouchOutside(false);
                }
                otpDialog.show();

                otpDialog.errorstring(orderIdModels.get(0).getMsg());
            }
        });
        // Caches the verify result in MyApplication, which the order list observer later reads at
        // index 0. A non-empty result sets the verify badge from dateverify, switches to the
        // history panel, resets paging and builds the order list. An empty result falls back to
        // the plan panel.
        subscribeViewModel.getVerifyModelMutableLiveData().observe(getViewLifecycleOwner(), subscribeDataModels -> {
            try {
                LoadingDialog.cancelLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyApplication.getInstance().setVerifyModelList(subscribeDataModels);
            if (subscribeDataModels != null && subscribeDataModels.size() != 0) {

                if (dateverify(subscribeDataModels.get(0).getEnd_date(), subscribeDataModels.get(0).getTodaydate())) {
                    HomeActivity.imgverify.setVisibility(VISIBLE);
                } else {
                    HomeActivity.imgverify.setVisibility(GONE);
                }
                l1.setVisibility(VISIBLE);
                r1.setVisibility(GONE);
                userList = new Select().from(Users.class).execute();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.hideShimmer();
                apicall = true;
                isLastPage = false;
                isLoading = false;
                pagenumber = 1;
                orderLists.clear();
                orderlistview();
                HomeActivity.subbtn.setVisibility(VISIBLE);
            } else {
                r1.setVisibility(VISIBLE);
                l1.setVisibility(GONE);
                subscribeViewModel.subscribeapi();
            }
        });

        // This observer and the one registered below both receive every string. Here the six order
        // and download codes leave the retry bar hidden, and any other string shows it and hides
        // the shimmer.
        subscribeViewModel.getStringMutableLiveData().observe(getViewLifecycleOwner(), s -> {
            if (s.equals("ORDERLISTINTERNET") || s.equals("ORDERLISTERROR") || s.equals("ORDERLISTNO") || s.equals("DOWNLOADERROR") || s.equals("DOWNLOADNO") || s.equals("DOWNLOADINTERNET")) {

            } else {
                netl1.setVisibility(VISIBLE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.hideShimmer();
                mShimmerViewContainer.setVisibility(GONE);
            }
            // An empty later page only drops the trailing placeholder; pagenumber is not advanced.
            if (s.equals("ORDERLISTNO")) {
                if (pagenumber != 1) {

                    if (orderLists.size() != 0) {
                        if (orderLists.get(orderLists.size() - 1) == null) {
                            orderLists.remove(orderLists.size() - 1);

                        }

                    }
                    orderListAdapter.notifyDataSetChanged();
                }

            }
            // Any download failure code closes the download dialog and asks the reader to try
            // again.
            if (s.equals("DOWNLOADERROR") || s.equals("DOWNLOADNO") || s.equals("DOWNLOADINTERNET")) {
                if (prog != null && prog.isShowing()) {
                    prog.dismiss();
                }
                Toast.makeText(getLifecycleActivity(), "Try Again", Toast.LENGTH_SHORT).show();
            }
            position = -1;
        });

        // Appends one page of orders after removing the placeholder, then advances paging. If the
        // list is still empty after appending, both isLastPage and isLoading are set so the scroll
        // listener stops.
        subscribeViewModel.getOrderlistMutableLiveData().observe(getViewLifecycleOwner(), orderlistModels -> {

            netl1.setVisibility(GONE);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.hideShimmer();
            mShimmerViewContainer.setVisibility(VISIBLE);
            l1.setVisibility(VISIBLE);
            r1.setVisibility(GONE);

            if (orderLists.size() != 0) {
                if (orderLists.get(orderLists.size() - 1) == null) {
                    orderLists.remove(orderLists.size() - 1);

                }

            }
            orderLists.addAll(orderlistModels.get(0).getOrderList());
            orderListAdapter.setOrderLists(orderLists);

            // An empty end date skips the valid-till text here; the check further down then marks
            // the subscription inactive.
            if (!orderlistModels.get(0).getSubscriptionEndDate().equals("")) {
                txtstart.setText(getResources().getString(R.string.Valid_till).concat(getdatee(orderlistModels.get(0).getSubscriptionEndDate())).concat(" (IST)"));
            }


            apicall = false;
            Loading = false;
            pagenumber++;
            isLoading = false;
            if (pagenumber > totalPage) {
                isLastPage = true;
            }
            if (orderLists.size() == 0) {
                isLastPage = true;
                isLoading = true;
            }


            // Expects the verify list cached by the verify observer to be non-empty, since index 0
            // is read without a check. A successful verify shows Active or Renew according to
            // dateverify, and an unsuccessful one always shows Renew with the expired label.
            if (MyApplication.getInstance().getVerifyModelList().get(0).getSuccess()) {
                if (dateverify(MyApplication.getInstance().getVerifyModelList().get(0).getEnd_date(), MyApplication.getInstance().getVerifyModelList().get(0).getTodaydate())) {

                    txtsubscriptionstatus.setText(context.getResources().getString(R.string.Active));
                    txtsubscriptionstatus.setTextColor(context.getResources().getColor(R.color.coloractive));
                    txtsubscription.setText(context.getResources().getString(R.string.Subscription));


                } else {
                    txtsubscription.setText(context.getResources().getString(R.string.Subscription).concat(" ( ").concat(context.getResources().getString(R.string.Expired)).concat(" ) "));
                    txtsubscriptionstatus.setText(context.getResources().getString(R.string.renew));
                    txtsubscriptionstatus.setTextColor(context.getResources().getColor(R.color.colorfailure));
                }

            } else {
                txtsubscription.setText(context.getResources().getString(R.string.Subscription).concat(" ( ").concat(context.getResources().getString(R.string.Expired)).concat(" ) "));
                txtsubscriptionstatus.setText(context.getResources().getString(R.string.renew));
                txtsubscriptionstatus.setTextColor(context.getResources().getColor(R.color.colorfailure));
            }
            if (orderlistModels.get(0).getSubscriptionEndDate().equals("")) {
                txtsubscriptionstatus.setText(context.getResources().getString(R.string.In_Active));
                txtstart.setText(getResources().getString(R.string.Valid_till_____));
            }


            orderhistory.setText(context.getResources().getString(R.string.Order_History));

            // Ends the swipe spinner once a page has been applied.
            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }
        });

        // Handles order list codes by page. On page 1, a network or error code replaces the
        // placeholder with one OrderList whose status is the code, with "0" in its other fields,
        // and the adapter receives that row in place of orders. An empty page 1 means no orders,
        // so the plan panel is shown. Any other string shows the retry bar.
        subscribeViewModel.getStringMutableLiveData().observe(getViewLifecycleOwner(), s -> {
            position = -1;
            if (pagenumber == 1) {
                if (s.equals("ORDERLISTINTERNET") || s.equals("ORDERLISTERROR")) {

                    if (orderLists.size() != 0) {
                        if (orderLists.get(orderLists.size() - 1) == null) {
                            orderLists.remove(orderLists.size() - 1);

                        }

                    }
                    l1.setVisibility(VISIBLE);
                    OrderList orderList = new OrderList();
                    orderList.setOrderId("0");
                    orderList.setEndDate("0");
                    orderList.setOrderStatus(s);
                    orderList.setPlan_cost("0");
                    orderLists.add(orderList);

                    orderListAdapter.setOrderLists(orderLists);

                } else if (s.equals("ORDERLISTNO")) {
                    r1.setVisibility(VISIBLE);
                    l1.setVisibility(GONE);
                    subscribeViewModel.subscribeapi();
                } else {
                    netl1.setVisibility(VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.hideShimmer();
                    mShimmerViewContainer.setVisibility(GONE);
                }

            } else {
                // On later pages a network or error code only removes the placeholder; pagenumber
                // and apicall keep their values.
                if (s.equals("ORDERLISTINTERNET") || s.equals("ORDERLISTERROR")) {

                    if (orderLists.size() != 0) {
                        if (orderLists.get(orderLists.size() - 1) == null) {
                            orderLists.remove(orderLists.size() - 1);

                        }

                    }

                    orderListAdapter.setOrderLists(orderLists);

                }


            }

            if (swipecontainer.isRefreshing()) {
                swipecontainer.setRefreshing(false);
            }

        });

        // Handles the email verify result. On failure the email dialog is shown again with the
        // server message. On success a new OTP dialog opens, and closing it with a non-empty OTP
        // requests an order id using the selected plan, the email and the OTP.
        subscribeViewModel.getEmailModelMutableLiveData().observe(getViewLifecycleOwner(), emailmodellists -> {
            progress.dismiss();
            if (!emailmodellists.get(0).getSuccess()) {
                emailPhoneDialog.show();
                emailPhoneDialog.setmesage(emailmodellists.get(0).getMessage());

            } else {


                otpDialog = new OtpDialog(getLifecycleActivity(), emailPhoneDialog.getEmailid());
                otpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
                otpDialog.setCanceledOnTouchOutside(false);
                otpDialog.show();
                otpDialog.setOnDismissListener(dialog -> {
                    if (otpDialog.getOtp() != null && !otpDialog.getOtp().isEmpty()) {
                        progress.show();

                        subscribeViewModel.getoderidapi(String.valueOf(subscriptionOptionListpay.get(0).getId()), emailPhoneDialog.getEmailid(), otpDialog.getOtp());
                    }


                });


            }

        });
        // Writes the new status into the order at the recorded position, but only for a successful
        // response sent while a check was pending.
        subscribeViewModel.getStatuscallMutableLiveData().observe(getViewLifecycleOwner(), statuscallModels -> {

            if (statuscallModels != null && statuscallModels.size() != 0) {
                if (statuscallModels.get(0).getSuccess() && position != -1) {
                    orderLists.get(position).setOrderStatus(statuscallModels.get(0).getStatus());
                    orderListAdapter.notifyItemChanged(position);


                }
            }
            position = -1;
        });
        // Shared progress dialog for the email, OTP and order-id requests; it cannot be cancelled,
        // so each of those observers must dismiss it.
        progress = new ProgressDialog(getLifecycleActivity());
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
        userList = new Select().from(Users.class).execute();
        // emailPhoneDialog is built here when a Users row is stored, else by the pay flow once the
        // reader has signed in. The OTP flow uses it on that basis.
        if (userList != null && userList.size() != 0) {
            emailPhoneDialog = emailDialog(userList.get(0).getEmail());
        }
    }

    /**
     * Builds the email entry dialog prefilled with the given email, using the slide animation and
     * ignoring outside taps.
     */
    private EmailPhoneDialog emailDialog(String email) {
        EmailPhoneDialog dialog = new EmailPhoneDialog(getLifecycleActivity(), email);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Host activity as a DatasubscribeFragment; sendData forwards to it.
     */
    DatasubscribeFragment dataFromActivityToFragment;

    public interface DatasubscribeFragment {
        void sendData(String data);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement DatasubscribeFragment, or this cast throws
        // ClassCastException at attach time.
        dataFromActivityToFragment = (DatasubscribeFragment) activity;
    }

    @Override
    public void onClick(View v) {

        // Opens SubscribeActivity unless the status label reads exactly "Active".
        if (v == plancreate) {
            if (!txtsubscriptionstatus.getText().toString().equals("Active")) {
                startActivity(new Intent(getLifecycleActivity(), SubscribeActivity.class));

            }

        }
        // With no user data the reader is sent to sign in first; without a selected plan the tap
        // does nothing. Otherwise a pack selection event is logged, and the email step runs only
        // when the stored user has no email. This branch reads userList.get(0), so a Users row
        // must exist whenever BaseActivity.userdata is non-empty.
        if (v == paybtn) {
            List<Users> userList = new ArrayList<>();
            if (BaseActivity.userdata == null || BaseActivity.userdata.size() == 0) {
                signinActivityResultLauncher.launch(new Intent(context, SignInActivity.class));
            } else if (!subscriptionOptionListpay.isEmpty()) {
                userList = new Select().from(Users.class).execute();
                FirebaseHelper.clickopenscreenpack(getLifecycleActivity(), "Subscription", "Select Pack", String.valueOf(subscriptionOptionListpay.get(0).getId()), "E-Paper Screen", String.valueOf(subscriptionOptionListpay.get(0).getName()), String.valueOf(subscriptionOptionListpay.get(0).getPrice()), String.valueOf(subscriptionOptionListpay.get(0).getDiscountedPrice()), "sub_pack_select");
                if (userList.get(0).getEmail() == null || userList.get(0).getEmail().isEmpty()) {
                    if (emailPhoneDialog == null) {
                        emailPhoneDialog = emailDialog(userList.get(0).getEmail());
                    }
                    // The field is cleared so that closing the dialog without typing leaves the
                    // email empty and sends no request.
                    emailPhoneDialog.setEmailid("");

                    emailPhoneDialog.show();
                    // Closing with an email logs the email event and requests verification; the
                    // email observer then continues with the OTP step.
                    emailPhoneDialog.setOnDismissListener(dialog -> {

                        if (emailPhoneDialog.getEmailid() != null && !emailPhoneDialog.getEmailid().isEmpty()) {
                            FirebaseHelper.clickopenscreenpack(getContext(), "Subscription", "Verify Email ID", String.valueOf(subscriptionOptionListpay.get(0).getId()), "Home", String.valueOf(subscriptionOptionListpay.get(0).getName()), String.valueOf(subscriptionOptionListpay.get(0).getPrice()), String.valueOf(subscriptionOptionListpay.get(0).getDiscountedPrice()), "sub_email_select");
                            progress.show();
                            subscribeViewModel.getemailverifyidapi("", emailPhoneDialog.getEmailid());

                        }


                    });
                } else {

                    // A stored email skips the email and OTP steps, so both go out empty.
                    progress.show();
                    subscribeViewModel.getoderidapi(String.valueOf(subscriptionOptionListpay.get(0).getId()), "", "");
                }
            }


        }
        // The retry bar repeats the onViewCreated startup decision: shimmer on, then verify or
        // load plans.
        if (v == netl1) {
            netl1.setVisibility(GONE);
            mShimmerViewContainer.setVisibility(VISIBLE);
            try {
                mShimmerViewContainer.startShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<SigninModel> signinModelList = new ArrayList<>();

            signinModelList = new Select().from(SigninModel.class).execute();
            if (signinModelList != null && signinModelList.size() != 0) {
                MyApplication.getInstance().setVerifyModelList(null);
                if (MyApplication.getInstance().getVerifyModelList() == null || MyApplication.getInstance().getVerifyModelList().size() == 0) {
                    subscribeViewModel.verifyapi(BaseActivity.userid);
                } else {
                    if (MyApplication.getInstance().getVerifyModelList() != null && MyApplication.getInstance().getVerifyModelList().size() != 0) {
                        l1.setVisibility(VISIBLE);
                        r1.setVisibility(GONE);
                        userList = new Select().from(Users.class).execute();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.hideShimmer();
                        apicall = true;
                        isLastPage = false;
                        isLoading = false;
                        pagenumber = 1;
                        orderLists.clear();
                        orderlistview();
                        HomeActivity.subbtn.setVisibility(VISIBLE);
                    } else {
                        r1.setVisibility(VISIBLE);
                        l1.setVisibility(GONE);
                        subscribeViewModel.subscribeapi();
                    }
                }
            } else {
                subscribeViewModel.subscribeapi();
                l1.setVisibility(GONE);
                r1.setVisibility(VISIBLE);
            }


        }
    }

    @Override
    public void sendData(String data) {
        // Ignores its argument and always passes "transStatus" to the host.
        dataFromActivityToFragment.sendData("transStatus");
    }

    @Override
    public void onResume() {


        super.onResume();
        // paymentdone is cleared before the dialog is shown, so each payment result is shown once.
        // Dismissing the dialog re-verifies, which refreshes the panels and the status.
        if (BaseActivity.paymentdone) {
            BaseActivity.paymentdone = false;
            PaymentStatusDialog paymentStatusDialog = new PaymentStatusDialog(getLifecycleActivity(), BaseActivity.paymentstatus);
            paymentStatusDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
            paymentStatusDialog.setCanceledOnTouchOutside(false);
            paymentStatusDialog.show();
            paymentStatusDialog.setOnDismissListener(dialog -> {
                subscribeViewModel.verifyapi(BaseActivity.userid);
            });

        }
    }

    /**
     * Builds the order list, the scroll paging and the download observer, then requests page 1.
     * Each call adds another divider decoration and scroll listener to the same views; the
     * download observer is added only once.
     */
    public void orderlistview() {
        prog = new ProgressDialog(getLifecycleActivity());
        prog.setTitle("Downloading");
        prog.setMessage("NewsDaily Invoice Download...");
        prog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        orderlist.setLayoutManager(layoutManager);
        orderlist.setItemAnimator(new DefaultItemAnimator());
        dividerItemDecorationa = new DividerItemDecoration(requireActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecorationa.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.line_empty, null)));
        orderlist.addItemDecoration(dividerItemDecorationa);

        // Adapter tools. RE_TRY resets paging and reloads page 1. Statuscall starts only when no
        // status check is pending and records the tapped position. pdf shows the download dialog
        // and requests the invoice link for that order.
        orderListAdapter = new OrderListAdapter(context, orderLists, (obj, tool, adapterPosition) -> {

            if (tool.equals("RE_TRY")) {
                apicall = true;
                isLastPage = false;
                isLoading = false;
                pagenumber = 1;
                orderLists.clear();
                orderLists.add(null);
                orderListAdapter.setOrderLists(orderLists);

                subscribeViewModel.orderlistapi(BaseActivity.userid, "1");
            }
            if (tool.equals("Statuscall")) {
                if (position == -1) {
                    position = adapterPosition;
                    subscribeViewModel.statuscallapi(BaseActivity.userid, obj.getOrderId());
                }
            }
            if (tool.equals("pdf")) {
                prog.show();
                orderpdfname = obj.getOrderId() + ".pdf";
                subscribeViewModel.downloadcallapi(BaseActivity.userid, obj.getOrderId());

            }
        });
        orderlist.setAdapter(orderListAdapter);
        // Placeholder for page 1, removed when the order list response or an error code arrives.
        orderLists.add(null);
        orderListAdapter.notifyItemInserted(orderLists.size() - 1);
        netl1.setVisibility(GONE);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.hideShimmer();
        mShimmerViewContainer.setVisibility(VISIBLE);
        l1.setVisibility(VISIBLE);
        r1.setVisibility(GONE);
        subscribeViewModel.orderlistapi(BaseActivity.userid, "1");
        orderlist.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                if (!apicall) {

                    // No request is made once pagenumber passes totalPage, but apicall is still set
                    // below. Further scrolls then do nothing until a refresh or retry resets the
                    // state.
                    if (pagenumber <= totalPage) {
                        orderLists.add(null);
                        orderListAdapter.notifyItemInserted(orderLists.size() - 1);

                        // For example, after page 1 arrives pagenumber is 2 and prepagenumber is
                        // 1, so page 2 is requested and prepagenumber becomes 2. An equal pair
                        // adds a placeholder without sending a request.
                        if (prepagenumber != pagenumber) {

                            subscribeViewModel.orderlistapi(BaseActivity.userid, String.valueOf(pagenumber));
                            Loading = true;

                        }
                        prepagenumber = pagenumber;
                        isLoading = true;
                    }
                    apicall = true;
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });


        // The hasObservers check keeps a single download observer even though orderlistview can
        // run many times.
        if (!subscribeViewModel.getDownloadMutableLiveData().hasObservers()) {
        // Closes the waiting dialog, then, if storage permission is already granted, reopens it
        // and downloads the link into <order id>.pdf. Without permission the request is only
        // raised, and the reader must tap the invoice again after granting it.
        subscribeViewModel.getDownloadMutableLiveData().observe(getViewLifecycleOwner(), downloadlistModels -> {
            if (prog != null && prog.isShowing()) {
                prog.dismiss();
            }
            if (downloadlistModels != null && downloadlistModels.size() != 0) {
                if (isStoragePermissionGranted()) {
                    prog.show();
                    new DownloadFile().execute(downloadlistModels.get(0).getPdf_link(), orderpdfname);
                }

            } else {
                if (prog != null && prog.isShowing()) {
                    prog.dismiss();
                }
            }
        });
        }
    }

    /**
     * From API 23 both storage permissions are checked at runtime. If either is missing, both are
     * requested with request code 1 and false is returned at once. Below API 23 it returns true
     * because install-time grants apply.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Writes the invoice under the Download folder of external storage on a background thread,
     * then opens the remote link, not the saved file, with an ACTION_VIEW intent.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Closes the download dialog before handing the link to a viewer.
            if (prog != null) {
                prog.dismiss();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderpdflink));
            startActivity(intent); //call the activity to view the pdf
        }

        @Override
        protected Void doInBackground(String... arg0) {
            String link = arg0[0];
            orderpdflink = link;
            String pdfname = arg0[1];
            // The target is <external storage>/Download/<name>; mkdir creates only that last
            // folder.
            String PATH = Environment.getExternalStorageDirectory().toString();
            File root = new File(PATH, "Download"); // create a folder
            if (!root.exists())
                root.mkdir();
            File file = new File(root, pdfname);
            try {
                // A failure here is printed, and the download is still attempted into the same
                // file.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(link, file);
            return null;
        }
    }

    /**
     * Parses a timestamp in the yyyy-MM-dd'T'HH:mm:ss pattern and reformats it as weekday, month,
     * day, year, hour and minute with AM/PM. Both steps use the device's default locale and time
     * zone, and the caller appends " (IST)".
     */
    public String getdatee(String currenttime) {
        //Parsing the date
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = parser.parse(currenttime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Displaying the date
        SimpleDateFormat formatter = new SimpleDateFormat("E, MMM dd, yyyy - hh:mm a");
        return formatter.format(date);
    }
}

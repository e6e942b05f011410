/*
 * Collects the billing details for one order and then hands off to the payment WebView. On create,
 * the form is prefilled from the last stored Users row, states are requested through
 * PaymentProfileViewModel, and loadOrder fetches the order's tax lines, amount and gateway fields
 * into gateway. Proceed checks the required fields, requires gateway to be loaded, and asks the
 * view model to update the profile. A value on the model LiveData then opens WebViewActivity and
 * closes this screen; view model messages appear as toasts.
 */
package com.telsanex.ui.activity.epaper.epaperpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.telsanex.Adapter.GstTaxAdapter;
import com.telsanex.Adapter.StateAdapter;
import com.telsanex.Api.ApiClient;
import com.telsanex.Api.ApiInterface;
import com.telsanex.R;
import com.telsanex.model.epapermodel.StateList;
import com.telsanex.model.epapermodel.SubscriptionOption;
import com.telsanex.model.epapermodel.Tax;
import com.telsanex.model.loginmodel.Users;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.Config;
import com.telsanex.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The billing profile of an order (extra "order_id"): the user's details, state and company (GST)
 * details, and the order's tax lines. Proceed saves the profile, then opens the payment page with
 * the gateway details the server gave for the order.
 */
public class PaymentProfileActivity extends BaseActivity {
    /**
     * Replaced whenever the view model posts states; each time, the dropdown gets a new
     * StateAdapter over a copy of the list.
     */
    private final List<StateList> states = new ArrayList<>();
    private final List<Tax> taxes = new ArrayList<>();
    private PaymentProfileViewModel viewModel;
    private GstTaxAdapter gstTaxAdapter;
    /**
     * The order object from the gst call. It is null until that call succeeds or after an
     * unreadable answer, and proceed stops while it is null.
     */
    private JsonObject gateway;
    private Users user;
    private String orderId;
    private EditText name, email, mobile, address, city, zipcode, compName, compGst, compEmail, compContact, compAddress;
    private AutoCompleteTextView state;
    private TextView amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("order_id");
        viewModel = new ViewModelProvider(this).get(PaymentProfileViewModel.class);
        name = findViewById(R.id.edit_name);
        email = findViewById(R.id.edit_email);
        mobile = findViewById(R.id.edit_mobile);
        address = findViewById(R.id.edit_address);
        city = findViewById(R.id.edit_city);
        zipcode = findViewById(R.id.edit_zipcode);
        state = findViewById(R.id.edit_state);
        compName = findViewById(R.id.edit_comp_name);
        compGst = findViewById(R.id.edit_comp_gst);
        compEmail = findViewById(R.id.edit_comp_email);
        compContact = findViewById(R.id.edit_comp_contact);
        compAddress = findViewById(R.id.edit_comp_address);
        amount = findViewById(R.id.txt_amount);
        RecyclerView taxList = findViewById(R.id.tax_list);
        taxList.setLayoutManager(new LinearLayoutManager(this));
        gstTaxAdapter = new GstTaxAdapter(this, taxes);
        taxList.setAdapter(gstTaxAdapter);
        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish());
        Button proceed = findViewById(R.id.btn_proceed);
        proceed.setOnClickListener(v -> proceed());

        // The last row is taken as the current user. ProfileViewModel's update clears the table
        // before saving one row. With no row, user stays null and every id sent later is "".
        List<Users> users = new Select().from(Users.class).execute();
        if (!users.isEmpty()) {
            user = users.get(users.size() - 1);
            name.setText(user.getFullName());
            email.setText(user.getEmail());
            mobile.setText(user.getPhoneNumber());
            address.setText(user.getAddress());
            city.setText(user.getCity());
            state.setText(user.getState());
            zipcode.setText(user.getZipcode());
            compName.setText(user.getCompName());
            compGst.setText(user.getCompGSTnum());
            compEmail.setText(user.getCompEmailids());
            compContact.setText(user.getCompContactno());
            compAddress.setText(user.getCompAddress());
        }

        // Each posted list replaces the old one; the adapter receives a copy, so later changes to
        // states do not reach it.
        viewModel.getStateMutableLiveData().observe(this, list -> {
            states.clear();
            states.addAll(list);
            state.setAdapter(new StateAdapter(this, R.layout.item_state, new ArrayList<>(states)));
        });
        viewModel.statelist();
        // Any value on the model LiveData means the profile update succeeded, so the payment page
        // opens; the posted value itself is never read.
        viewModel.getModelMutableLiveData().observe(this, signinModel -> openPayment());
        viewModel.getStringMutableLiveData().observe(this, message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
        loadOrder();
    }

    /** The order's tax lines, amount and gateway details ("subsinfo"). */
    private void loadOrder() {
        List<SubscriptionOption> plan = MyApplication.getInstance().getSubscriptionOption();
        // planId is the id of the first subscription option held by MyApplication, or "" when
        // there is none.
        String planId = plan == null || plan.isEmpty() ? "" : String.valueOf(plan.get(0).getId());
        String userId = user == null ? "" : String.valueOf(user.getIds());
        ApiClient.getClient().create(ApiInterface.class).getgst(userId, orderId, planId, Config.ORG_ID, Config.API_KEY).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    JsonElement json = JsonParser.parseString(new Gson().toJson(response.body()));
                    // The answer may be an array or a single object; for an array only its first
                    // element is used. An empty array, a missing amount or any other unexpected
                    // shape throws, is caught below, and leaves gateway null.
                    gateway = json.isJsonArray() ? json.getAsJsonArray().get(0).getAsJsonObject() : json.getAsJsonObject();
                    // A missing "tax" key yields null lines, which simply leaves the tax list
                    // empty.
                    List<Tax> lines = new Gson().fromJson(gateway.get("tax"), new TypeToken<ArrayList<Tax>>() {
                    }.getType());
                    taxes.clear();
                    if (lines != null) {
                        taxes.addAll(lines);
                    }
                    gstTaxAdapter.notifyDataSetChanged();
                    // Shows the rupess string, a space, then the amount text exactly as the server
                    // sent it.
                    amount.setText(getString(R.string.rupess).concat(" ").concat(gateway.get("amount").getAsString()));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    gateway = null;
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Toast.makeText(PaymentProfileActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static String text(EditText field) {
        // Trimmed, so input made only of spaces counts as empty.
        return field.getText().toString().trim();
    }

    private void proceed() {
        // Name, mobile, address, city and state are required; email, zipcode and all company
        // fields may be left empty.
        if (TextUtils.isEmpty(text(name)) || TextUtils.isEmpty(text(mobile)) || TextUtils.isEmpty(text(address))
                || TextUtils.isEmpty(text(city)) || TextUtils.isEmpty(state.getText().toString().trim())) {
            Toast.makeText(this, R.string.please_enter_feilds, Toast.LENGTH_SHORT).show();
            return;
        }
        // The payment page is built from gateway, so proceeding waits for it: the order is
        // requested again and the user is asked to try again.
        if (gateway == null) {
            loadOrder();
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored user's country id as an integer string, or "" when there is no user or no
        // country id.
        String country = user == null || user.getCountryIds() == null ? "" : String.valueOf(user.getCountryIds().intValue());
        // Age and profile picture are not on the form, so they come from the stored user; orderId
        // is sent along with the update.
        viewModel.updateprofile(user == null ? "" : String.valueOf(user.getIds()), text(name), text(email),
                user == null ? "" : String.valueOf(user.getAge()), text(zipcode), state.getText().toString().trim(), text(mobile),
                text(address), text(city), country, text(compName), text(compContact), text(compEmail), text(compAddress),
                text(compGst), user == null ? "" : user.getProfilePicture(), orderId);
    }

    /** The payment page, with the gateway details of this order. */
    private void openPayment() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Each gateway field is copied to an extra of the same name; a key missing from gateway is
        // sent as "".
        for (String key : new String[]{"rsa_key_url", "access_code", "merchant_id", "redirect_url", "cancel_url", "amount", "currency"}) {
            intent.putExtra(key, gateway.has(key) ? gateway.get(key).getAsString() : "");
        }
        intent.putExtra("order_id", orderId);
        // merchant_param1 to merchant_param4 carry the user id, the email, the mobile number and
        // the fixed text "android".
        intent.putExtra("merchant_param1", user == null ? "" : String.valueOf(user.getIds()));
        intent.putExtra("merchant_param2", text(email));
        intent.putExtra("merchant_param3", text(mobile));
        intent.putExtra("merchant_param4", "android");
        intent.putExtra("view_type", "ACTIVITY");
        startActivity(intent);
        // Finishing here means that going back from the payment page skips this form.
        finish();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_payment_profile;
    }
}

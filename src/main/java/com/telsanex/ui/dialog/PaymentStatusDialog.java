/*
 * Shows a centered result dialog for a payment status string. setdata maps the string to one of
 * four headings by substring match, then sets the icon, sub text and button tint for that heading.
 * On success, if MyApplication holds subscription options, it reads payment_mode from a JSON
 * object embedded in the status string. It then passes the first option's name, price and
 * discounted price, along with the mode, to FirebaseHelper.clickopenscreenpacksu. After that it
 * sets the stored options to null, so a later success dialog skips this step. The single button
 * only dismisses.
 */
package com.telsanex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.telsanex.R;
import com.telsanex.model.epapermodel.SubscriptionOption;
import com.telsanex.util.FirebaseHelper;
import com.telsanex.util.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentStatusDialog extends Dialog {
    Button btncon;
    public Dialog d;
    private TextView trctxt, trcsubtxt;
    private ImageView trcimg;
    /**
     * The "NA" initializer applies only to paymentmode, which keeps it unless the JSON is parsed
     * and holds payment_mode; paymentstatus comes from the constructor.
     */
    String paymentstatus,paymentmode = "NA";
    Context context;

    /**
     * paymentstatus must not be null, because setdata calls contains on it.
     */
    public PaymentStatusDialog(Context a, String paymentstatus) {
        super(a);
        this.paymentstatus = paymentstatus;
        context = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_status);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        init();
        setlistener();
        setdata();
    }

    private void setdata() {
        Log.d("fdfdfdff", "setdata: " + paymentstatus);

        String trcpaymenttxt;

        // Matching is case-sensitive and checked in this order, so "Failure after Success" shows
        // declined, and "success" falls through to unknown.
        if (paymentstatus.contains("Failure")) {
            trcpaymenttxt = "Transaction Declined!";
        } else if (paymentstatus.contains("Success")) {
            trcpaymenttxt = "Transaction Successful!";
        } else if (paymentstatus.contains("Aborted")) {
            trcpaymenttxt = "Transaction Cancelled!";
        } else {
            trcpaymenttxt = "Status Unknown!";
        }
        trctxt.setText(trcpaymenttxt);
        // The cases switch on the exact heading text set above, so a change to one of those
        // literals must be made here too, or that status lands in default.
        switch (trcpaymenttxt) {
            case "Transaction Successful!":
                // setBackgroundTintList exists only from API 21, so on older devices the button
                // keeps its default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btncon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#81C433")));
                }
                trcimg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_tick, null));
                trcsubtxt.setText(context.getResources().getString(R.string.Your_subscription_has_been_confirmed));
                // Only the success branch reads or clears the stored options.
                if (MyApplication.getInstance().getSubscriptionOption() != null) {
                    try {
                        // This keeps the span from the first "{" to the last "}" inclusive. For
                        // example, 'ok {"payment_mode":"UPI"}' becomes '{"payment_mode":"UPI"}'.
                        // With no "{", substring throws StringIndexOutOfBoundsException, which is
                        // caught below and leaves paymentmode as "NA".
                        paymentstatus = paymentstatus.substring(paymentstatus.indexOf("{"), (paymentstatus.lastIndexOf("}") + 1));
                        // paymentstatus is now replaced by the extracted span. A "{" with no "}"
                        // makes the end 0, below the start, so substring throws and leaves
                        // paymentmode as "NA". Malformed JSON, or a missing payment_mode key,
                        // throws JSONException with the same result.
                        JSONObject obj = new JSONObject(paymentstatus);
                        paymentmode = obj.getString("payment_mode");
                    } catch (JSONException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // Every value comes from element 0, cast to SubscriptionOption, so the list
                    // must hold at least one entry. The third argument joins name and price with
                    // "|", so a name of Monthly and a price of 99 give "Monthly|99".
                    FirebaseHelper.clickopenscreenpacksu(context, "Subscription", "Success", ((SubscriptionOption) MyApplication.getInstance().getSubscriptionOption().get(0)).getName() + "|" + ((SubscriptionOption) MyApplication
                            .getInstance().getSubscriptionOption().get(0)).getPrice(), "E-Paper Screen", String.valueOf(((SubscriptionOption) MyApplication.getInstance().getSubscriptionOption().get(0)).getName()), String.valueOf(((SubscriptionOption) MyApplication.getInstance().getSubscriptionOption().get(0)).getPrice()), paymentmode, String.valueOf(((SubscriptionOption) MyApplication.getInstance().getSubscriptionOption().get(0)).getDiscountedPrice()), String.valueOf(((SubscriptionOption) MyApplication.getInstance().getSubscriptionOption().get(0)).getPrice()), "sub_success");
                    // Cleared only after the call above, so the options are still available if
                    // that call throws.
                    MyApplication.getInstance().setSubscriptionOption(null);
                }
                break;
            case "Transaction Cancelled!":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btncon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1B11")));
                }
                trcimg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_cancel, null));
                trcsubtxt.setText(context.getResources().getString(R.string.Your_subscription_has_been_cancelled));
                break;
            case "Transaction Declined!":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btncon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E9745F")));
                }
                trcimg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_error, null));
                trcsubtxt.setText(context.getResources().getString(R.string.Your_subscription_has_been_declined));
                break;
            // Reached only for "Status Unknown!", the heading given when none of the three words
            // appears.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btncon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#B2B2B2")));
                }
                trcimg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_help_black, null));
                trcsubtxt.setText(context.getResources().getString(R.string.Status_Not_Known));
                break;
        }
    }

    private void setlistener() {
        btncon.setOnClickListener(OnclickListener());
    }

    private View.OnClickListener OnclickListener() {

        // A single button is wired, so the reference check only guards against the listener being
        // reused elsewhere.
        return v -> {
            if (btncon == v) {
                dismiss();

            }
        };
    }

    /**
     * These lookups must run before setlistener and setdata, which use all four views without null
     * checks.
     */
    private void init() {
        trcimg = findViewById(R.id.trs_img);
        trctxt = findViewById(R.id.trs_txt);
        trcsubtxt = findViewById(R.id.trs_sub_txt);
        btncon = findViewById(R.id.btn_submitted);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}

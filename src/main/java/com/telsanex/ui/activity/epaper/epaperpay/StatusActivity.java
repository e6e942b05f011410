/*
 * Shows the result of a payment transaction, taken from the "transStatus" intent extra. Closing
 * the screen by button or by back press clears the inherited payment flag, but only when the
 * status is exactly "Transaction Successful!".
 */
package com.telsanex.ui.activity.epaper.epaperpay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.telsanex.R;
import com.telsanex.util.BaseActivity;

public class StatusActivity extends BaseActivity {

    Intent mainIntent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that both the click handler and onBackPressed can read the status extra.
        mainIntent = getIntent();
        Button btn_submitted = (Button) findViewById(R.id.btn_submitted);
        btn_submitted.setOnClickListener(view -> {

           // The match is exact, so any other status text leaves the payment flag unchanged.
           if(mainIntent.getStringExtra("transStatus").equals("Transaction Successful!")) {
            payment = false;
           }
            finish();
        });
    }

    /**
     * Declares a single callback for passing a string.
     */
    public interface DataFromActivityToFragment {
        void sendData(String data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() and applies the same check as the button.
        if(mainIntent.getStringExtra("transStatus").equals("Transaction Successful!")) {
            payment = false;
        }
        finish();
    }

    @Override
    protected int getLayoutResourceId() {
        // Supplies the status screen layout through the BaseActivity override.
        return R.layout.activity_status;
    }
}

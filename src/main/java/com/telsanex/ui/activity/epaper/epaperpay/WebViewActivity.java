/*
 * Runs a card-payment checkout inside a WebView. onCreate posts the merchant params, access code
 * and order id from the launching Intent to its "rsa_key_url", and keeps the returned key text in
 * vResponse. RenderView then RSA-encrypts amount and currency with that key off the main thread.
 * On the main thread it posts a form, including enc_val, to the gateway's transaction endpoint.
 * When a page on the response-handler path loads, injected JavaScript hands the page HTML to
 * processHTML, which stores it in BaseActivity.paymentstatus, sets paymentdone and finishes.
 */
package com.telsanex.ui.activity.epaper.epaperpay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telsanex.R;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.utility.LoadingDialog;
import com.telsanex.util.utility.RSAUtility;
import com.telsanex.util.utility.ServiceUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    /**
     * Key text returned by the key request; RenderView reads it as the RSA key.
     */
    String vResponse;
    /**
     * Encrypted amount and currency; stays null when the key check fails. URLEncoder.encode then
     * throws a NullPointerException, which the catch turns into a toast and finish().
     */
    String encVal;
    Intent mainIntent;
    /**
     * Created on the first key request and stopped in onDestroy, so its dispatchers stop once the
     * activity is destroyed.
     */
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainIntent = getIntent();

        // A missing Intent extra reaches the request as null.
        get_RSA_key(
                mainIntent.getStringExtra("merchant_param1"),
                mainIntent.getStringExtra("merchant_param2"),
                mainIntent.getStringExtra("merchant_param3"),
                mainIntent.getStringExtra("merchant_param4"),
                mainIntent.getStringExtra("access_code"),
                mainIntent.getStringExtra("order_id")
        );

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onDestroy() {
        // The queue exists only after get_RSA_key has run.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public void get_RSA_key(final String merchantParam1,
                            final String merchantParam2,
                            final String merchantParam3,
                            final String merchantParam4,
                            final String accessCode,
                            final String orderId) {
        // Both the success and error listeners cancel this loader before acting.
        LoadingDialog.showLoadingDialog(this, "Loading...");

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                mainIntent.getStringExtra("rsa_key_url"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingDialog.cancelLoading();
                        // A null or empty body is reported as "No response".
                        if (response != null && !response.equals("")) {
                            vResponse = response;

                            // A body containing "!ERROR!" is treated as an error text and shown to
                            // the user, which ends the activity on OK.
                            if (vResponse.contains("!ERROR!")) {
                                show_alert(vResponse);
                            } else {
                                new RenderView().execute();
                            }
                        } else {
                            show_alert("No response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.cancelLoading();
                        show_alert(error.toString());
                    }
                }) {
            // Volley sends this map as the form-encoded POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("access_code", accessCode);
                params.put("order_id", orderId);
                params.put("merchant_param1", merchantParam1);
                params.put("merchant_param2", merchantParam2);
                params.put("merchant_param3", merchantParam3);
                params.put("merchant_param4", merchantParam4);


                return params;
            }
        };

        // Each attempt waits up to 30000 ms; DefaultRetryPolicy then retries DEFAULT_MAX_RETRIES
        // times, scaling the timeout by DEFAULT_BACKOFF_MULT.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    public void show_alert(String msg) {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error!!!");
        // The Java literal "\\\n" is a regex of backslash plus newline, which matches a newline,
        // so "a\nb" becomes "ab".
        if (msg.contains("\n")) {
            msg = msg.replaceAll("\\\n", "");
        }
        alertDialog.setMessage(msg);
        // Every alert closes the activity when OK is pressed.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only when opened with view_type "ACTIVITY", going back reports the payment as done with
        // status "unknow", so the caller sees an outcome.
        if (mainIntent.getStringExtra("view_type").equals("ACTIVITY")) {
            BaseActivity.paymentstatus = "unknow";
            BaseActivity.paymentdone = true;
        }
    }

    /**
     * Does the key encryption in doInBackground, then builds and loads the checkout form in
     * onPostExecute, on the main thread.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
        }

        @Override
        protected Void doInBackground(Void... voids) {


            // Encryption needs a non-empty key without "ERROR" anywhere, which is broader than the
            // "!ERROR!" check done on the response.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && !ServiceUtility.chkNull(vResponse).toString().contains("ERROR")) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount", mainIntent.getStringExtra("amount")));
                vEncVal.append(ServiceUtility.addToPostParams("currency", mainIntent.getStringExtra("currency")));

                // The joined params lose their final character before encryption with vResponse as
                // the key.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoadingDialog.cancelLoading();
            // The WebView exists once BaseActivity has inflated activity_webview.
            @SuppressLint("SetJavaScriptEnabled") final WebView webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            // Exposed to page scripts as window.HTMLOUT. The @JavascriptInterface annotation makes
            // processHTML callable from JavaScript. The status it stores is the raw HTML passed by
            // the injected script.
            class MyJavaScriptInterface {
                @JavascriptInterface
                public void processHTML(String status) {
                    BaseActivity.paymentstatus = status;
                    BaseActivity.paymentdone = true;

                    finish();
                }
            }

            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webview.setWebViewClient(new WebViewClient() {

                // Runs after every page load, closing the loader that onPageStarted opened.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    try {
                        LoadingDialog.cancelLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This method gets called every time the page loads by Webview
                    // so we have to check if it is our action URL
                    if (url.contains("/ccavResponseHandlerMobile.aspx")) {
                        LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
                        // Wraps the response page's html innerHTML in a head tag and passes it to
                        // processHTML. The view is hidden so the raw response page is not shown
                        // while the activity finishes.
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                        webview.setVisibility(View.INVISIBLE);

                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");

                }
            });

            // Every field is URL-encoded as UTF-8, and a null extra or null encVal throws a
            // NullPointerException.
            StringBuilder postParams;
            try {
                postParams = new StringBuilder();

                postParams.append(
                        "access_code=" + URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8")
                                + "&merchant_id=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8")
                                + "&order_id=" + URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8")
                                + "&redirect_url=" + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8")
                                + "&cancel_url=" + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8")
                                + "&enc_val=" + URLEncoder.encode(encVal, "UTF-8")
                                + "&merchant_param1=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param1"), "UTF-8")
                                + "&merchant_param2=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param2"), "UTF-8")
                                + "&merchant_param3=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param3"), "UTF-8")
                                + "&merchant_param4=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param4"), "UTF-8")
                );
                // Sends the encoded form as the POST body to the gateway's transaction endpoint.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postParams.toString().getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            } catch (NullPointerException e) {
                showToastShort("Error, Try again");
                finish();
            }

        }
    }
}

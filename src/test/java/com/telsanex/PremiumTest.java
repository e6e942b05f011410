/*
 * Runs two premium flows end to end against the stub server. In the first, a signed-in reader
 * picks a plan, orders it, fills in the billing profile and reaches the gateway WebView. Since no
 * page runs there, the test plays the browser: it posts to the stub gateway itself and feeds the
 * status page to the page's HTMLOUT interface. It then checks the declined dialog and the Failure
 * order in the drawer's Premium screen. Finally it sets the server's stored order to Success,
 * refreshes and downloads the invoice. In the second flow, a Google account without an e-mail
 * address signs in and has to give an address and confirm a mailed code before it can order.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Base64;
import com.telsanex.ui.activity.authentication.SignInActivity;
import com.telsanex.ui.activity.authentication.SignViewModel;
import com.telsanex.ui.dialog.EmailPhoneDialog;
import com.telsanex.ui.dialog.OtpDialog;
import com.telsanex.util.BaseActivity;
import com.telsanex.util.CryptLib;
import org.json.JSONObject;
import android.app.Dialog;
import android.os.Environment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.telsanex.model.epapermodel.OrderList;
import java.io.File;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.telsanex.Api.ApiClient;
import com.telsanex.ui.activity.epaper.epaperpay.PaymentProfileActivity;
import com.telsanex.ui.activity.epaper.epaperpay.SubscribeActivity;
import com.telsanex.ui.activity.epaper.epaperpay.WebViewActivity;
import com.telsanex.util.utility.RSAUtility;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Plans, order, billing profile, the payment page that declines, and the order history. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The gateway's answer to a POST of these fields. */
    private static String post(String path, String form) throws Exception {
        // The base address comes from the system property that startServer sets, so this works
        // only after the server has been started.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty(ApiClient.SERVER_SETTING) + path).openConnection();
        // Enabling output makes HttpURLConnection send the form as a POST body.
        http.setDoOutput(true);
        // The body stream is closed before the response is read, which completes the request.
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream returns the response body; an error status makes getInputStream
        // throw an IOException, which fails the test.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Object firstOrder(RecyclerView orders) {
        // Reads the adapter's "orderLists" field by reflection; get(0) throws on an empty list, so
        // callers first check that the adapter holds a row.
        return ServerTestSupport.rows(orders, "orderLists").get(0);
    }

    @Test
    public void planOrderBillingAndAPaymentThatIsDeclined() throws Exception {
        ServerTestSupport.startServer();
        // Signs up a new reader, so HomeActivity starts signed in.
        ServerTestSupport.signIn("premium@news.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The plans, from the toolbar.
        home.findViewById(R.id.sub_btn).performClick();
        Intent toPlans = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), toPlans.getComponent().getClassName());
        SubscribeActivity plans = Robolectric.buildActivity(SubscribeActivity.class, toPlans).setup().get();
        RecyclerView options = plans.findViewById(R.id.pay_list);
        ServerTestSupport.await(() -> options.getAdapter().getItemCount() == 3);
        assertEquals("Every edition", ((TextView) plans.findViewById(R.id.s1_title)).getText().toString());
        TextView pay = plans.findViewById(R.id.btn_pay);
        // Before any tap, the pay button already names the six-month plan.
        assertTrue(pay.getText().toString().contains("6 Months"));
        // A tap on a plan picks it for the pay button.
        idle(500);
        // tap sends a real down and up at the view's centre through the activity window, so
        // whatever view lies there handles the touch. The row at position 2 selects the one-year
        // plan and the row at position 1 switches back.
        ServerTestSupport.tap(plans, options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name_txt));
        assertTrue(pay.getText().toString().contains("1 Year"));
        ServerTestSupport.tap(plans, options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_txt));
        assertTrue(pay.getText().toString().contains("6 Months"));

        // Paying orders the plan and opens the billing profile.
        pay.performClick();
        // Ordering waits on the server, and the plans screen finishes once the billing profile has
        // been started.
        ServerTestSupport.await(plans::isFinishing);
        Intent toProfile = shadowOf(plans).getNextStartedActivity();
        assertEquals(PaymentProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        // The server's order id is kept for the gateway posts and for checking the order list
        // later.
        String orderId = toProfile.getStringExtra("order_id");
        PaymentProfileActivity billing = Robolectric.buildActivity(PaymentProfileActivity.class, toProfile).setup().get();
        // The amount appears only after the profile screen's request is answered.
        ServerTestSupport.await(() -> ((TextView) billing.findViewById(R.id.txt_amount)).getText().toString().endsWith("560.50"));
        ((EditText) billing.findViewById(R.id.edit_mobile)).setText("9876543210");
        ((EditText) billing.findViewById(R.id.edit_address)).setText("12 Mall Road");
        ((EditText) billing.findViewById(R.id.edit_city)).setText("Ludhiana");
        ((TextView) billing.findViewById(R.id.edit_state)).setText("Punjab");
        billing.findViewById(R.id.btn_proceed).performClick();
        ServerTestSupport.await(billing::isFinishing);
        Intent toGateway = shadowOf(billing).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toGateway.getComponent().getClassName());

        // The payment page: the gateway's key comes first, then the checkout, which declines.
        WebViewActivity gateway = Robolectric.buildActivity(WebViewActivity.class, toGateway).setup().get();
        WebView page = gateway.findViewById(R.id.webview);
        // The HTMLOUT interface exists once the activity has set up its WebView; Robolectric loads
        // no page there, so the gateway steps below are done by the test.
        ServerTestSupport.await(() -> shadowOf(page).getJavascriptInterface("HTMLOUT") != null);
        // The gateway first returns a key for this access code and order; the amount and currency
        // are then encrypted with it.
        String key = post("/transaction/getRSAKey", "access_code=" + toGateway.getStringExtra("access_code") + "&order_id=" + orderId);
        String encrypted = RSAUtility.encrypt("amount=" + toGateway.getStringExtra("amount") + "&currency=INR", key);
        // The values are URL-encoded so characters such as + and = survive in the form body.
        post("/transaction/initTrans", "order_id=" + orderId + "&enc_val=" + URLEncoder.encode(encrypted, "UTF-8")
                + "&redirect_url=" + URLEncoder.encode(toGateway.getStringExtra("redirect_url"), "UTF-8"));
        // Fetching redirect_url with the order id returns the status page a browser would land on
        // after checkout.
        String status = new String(new URL(toGateway.getStringExtra("redirect_url") + "?order_id=" + orderId).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Object html = shadowOf(page).getJavascriptInterface("HTMLOUT");
        // The interface object's class is reached only by reflection here, and setAccessible lets
        // the call through even if that class or method is not public.
        java.lang.reflect.Method processHTML = html.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        // The status page is passed inside a head element, and after this call the gateway
        // activity is expected to be finishing.
        processHTML.invoke(html, "<head>" + status + "</head>");
        assertTrue(gateway.isFinishing());

        // Premium in the drawer says the payment was declined and lists the order with its status.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        RecyclerView menu = home.findViewById(R.id.menu_list);
        // The drawer opens without animation, and the two-second idle lets its list lay out before
        // row 1 (Premium) is clicked.
        drawer.openDrawer(GravityCompat.START, false);
        idle(2000);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1500);
        // The latest dialog is the one shown last, which here should be the declined notice.
        Dialog declined = ShadowDialog.getLatestDialog();
        assertEquals("Transaction Declined!", ((TextView) declined.findViewById(R.id.trs_txt)).getText().toString());
        Fragment premium = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView orders = premium.getView().findViewById(R.id.order_list);
        // The && order matters: firstOrder is called only after the count shows a row, because it
        // fails on an empty list.
        ServerTestSupport.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1
                && firstOrder(orders) != null);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) orders.getAdapter();
        // The row is created and bound straight from the adapter, so its text can be read without
        // waiting for the list to lay it out; the unchecked cast is needed because getAdapter
        // returns a wildcard type.
        RecyclerView.ViewHolder row = adapter.createViewHolder(orders, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.txt_order_id)).getText().toString().contains(orderId));
        assertTrue(((TextView) row.itemView.findViewById(R.id.txt_status)).getText().toString().contains("Failure"));

        // Paid, as only a test can make it (the server's order, set here): the invoice downloads.
        com.google.gson.JsonObject order = (com.google.gson.JsonObject) ((java.util.Map<?, ?>) ServerTestSupport.field(ServerTestSupport.field(
                ServerTestSupport.field(ServerTestSupport.class, "server"), "accounts"), "orders")).get(orderId);
        // The JsonObject came out of the stub server's own orders map, reached by reflection, so
        // changing it here changes what the next order-list request returns.
        order.addProperty("order_status", "Success");
        SwipeRefreshLayout refresh = premium.getView().findViewById(R.id.swipe_container);
        // pull calls the refresh listener directly, which makes the screen request the order list
        // again.
        ServerTestSupport.pull(refresh);
        ServerTestSupport.await(() -> firstOrder(orders) != null && "Success".equals(((OrderList) firstOrder(orders)).getOrderStatus()));
        // Granting storage permissions lets the download go ahead without a permission request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A freshly bound row reflects the Success status; the row bound earlier still shows
        // Failure.
        RecyclerView.ViewHolder paid = adapter.createViewHolder(orders, adapter.getItemViewType(0));
        adapter.bindViewHolder(paid, 0);
        // Clearing the queue ensures that the next started activity comes from the PDF tap.
        shadowOf(home).clearNextStartedActivities();
        paid.itemView.findViewById(R.id.pdf).performClick();
        File invoice = new File(Environment.getExternalStorageDirectory(), "Download/" + orderId + ".pdf");
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] view = new Intent[1];
        ServerTestSupport.await(() -> (view[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // ISO-8859-1 maps each byte to one char, so the check sees the file's first four bytes,
        // which in a PDF are "%PDF".
        assertTrue(new String(java.nio.file.Files.readAllBytes(invoice.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void googleReaderWithoutAnAddressGivesOneAndOrdersWithTheMailedCode() throws Exception {
        ServerTestSupport.startServer();
        // Google's own screen does not run here: its account, without an e-mail address, goes to
        // the server as SignInActivity sends it (org.json leaves the null address out).
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The account has a gmailid but no e-mail key, so the server sees a Google reader without
        // an address.
        JSONObject account = new JSONObject().put("fb_id", "").put("gmailid", "g-4711").put("name", "Vidya Idris")
                .put("device_os", "Android").put("profile_pic", "");
        String iv = CryptLib.generateRandomIV(16);
        // The encrypted result is decoded from Base64 to bytes, and bytesToHexs turns them into
        // the hex form that signinapicall receives together with the IV.
        byte[] sealed = Base64.decode(new CryptLib().encrypt(account.toString(), "ENCRYPTION_KEY_PLACEHOLDER", iv), Base64.DEFAULT);
        ((SignViewModel) ServerTestSupport.field(signIn, "signViewModel")).signinapicall(signIn, BaseActivity.bytesToHexs(sealed), iv, 1);
        ServerTestSupport.await(signIn::isFinishing);

        // Premium asks for an address, mails it a code, refuses a wrong one and orders with the right one.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.sub_btn).performClick();
        SubscribeActivity plans = Robolectric.buildActivity(SubscribeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView options = plans.findViewById(R.id.pay_list);
        ServerTestSupport.await(() -> options.getAdapter().getItemCount() == 3);
        // Without an address on the account, pressing pay shows EmailPhoneDialog instead of
        // ordering.
        plans.findViewById(R.id.btn_pay).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof EmailPhoneDialog && ask.isShowing());
        ((EditText) ask.findViewById(R.id.edit_email)).setText("vidya@hillside.example");
        ask.findViewById(R.id.btn_save).performClick();
        // Saving the address makes the server mail a code; the OTP dialog replaces the address
        // dialog once that answer arrives.
        ServerTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof OtpDialog);
        Dialog code = ShadowDialog.getLatestDialog();
        // The regex keeps the six digits after "code is", and (?s) lets the dots cross line
        // breaks; if nothing matches, replaceAll returns the whole page unchanged.
        String mailed = ServerTestSupport.mailbox("vidya@hillside.example").replaceAll("(?s).*code is (\\d{6}).*", "$1");
        ((EditText) code.findViewById(R.id.et_otp)).setText("111111".equals(mailed) ? "222222" : "111111");
        // The code typed just before differs from the mailed one (222222 if the mail says 111111,
        // otherwise 111111), so this submit must be refused, leaving the dialog open with "Wrong
        // code".
        code.findViewById(R.id.submit_btn).performClick();
        ServerTestSupport.await(() -> code.isShowing() && "Wrong code".equals(((TextView) code.findViewById(R.id.error)).getText().toString()));
        ((EditText) code.findViewById(R.id.et_otp)).setText(mailed);
        code.findViewById(R.id.submit_btn).performClick();
        // The right code places the order, and the plans screen finishes after starting the
        // billing profile.
        ServerTestSupport.await(plans::isFinishing);
        assertEquals(PaymentProfileActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }
}

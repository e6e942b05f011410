// Stand-in for the app's account, subscription and payment-gateway servers: users, e-mailed codes
// and orders are kept in memory while the stub server runs. Sign-up and sign-in bodies come
// encrypted as the app's CryptLib makes them (hex of AES/CBC/PKCS5 with the app's key, and the iv).
// The gateway can take no money: every payment ends unpaid ("Failure") and no order is ever paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Accounts {
    /** The key the app encrypts its account requests with (SignInActivity, SignUpActivity). */
    static final String APP_KEY = "ENCRYPTION_KEY_PLACEHOLDER";
    static final String PROFILE_TOKEN = "pkregister";

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByEmail = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<String>> mailbox = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, KeyPair> gatewayKeys = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();

    Accounts(StubServer server) {
        this.server = server;
    }

    static JsonObject answer(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        return answer;
    }

    /** The JSON that CryptLib encrypted: data is the hex of the cipher text. */
    static JsonObject decrypt(String data, String iv) {
        try {
            byte[] key = new byte[32];
            byte[] keyText = APP_KEY.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(keyText, 0, key, 0, Math.min(key.length, keyText.length));
            byte[] ivBytes = new byte[16];
            byte[] ivText = iv.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(ivText, 0, ivBytes, 0, Math.min(ivBytes.length, ivText.length));
            byte[] cipherText = new byte[data.length() / 2];
            for (int i = 0; i < cipherText.length; i++) cipherText[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
            return JsonParser.parseString(new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /**
     * No e-mail leaves the stub. Each text is stored under the lower-cased address and can only be
     * read back through mails().
     */
    private synchronized void mail(String email, String text) {
        mailbox.computeIfAbsent(email.toLowerCase(), k -> new ArrayList<>()).add(text);
    }

    /** The mails sent to an address, oldest first. */
    synchronized JsonArray mails(String email) {
        JsonArray out = new JsonArray();
        for (String text : mailbox.getOrDefault(email == null ? "" : email.toLowerCase(), new ArrayList<>())) out.add(text);
        return out;
    }

    /** An address given in the request, trimmed and in lower case; "" when none. */
    private static String address(StubServer.Request r, String name) {
        return r.param(name) == null ? "" : r.param(name).trim().toLowerCase();
    }

    private JsonObject userById(String id) {
        for (JsonObject user : usersByEmail.values()) {
            if (user.get("id").getAsString().equals(id)) return user;
        }
        return null;
    }

    private JsonObject signedIn(String message, JsonObject user) {
        JsonObject answer = answer(true, message);
        user.addProperty("todaydate", LocalDate.now().toString());
        answer.add("user", user.deepCopy());
        return answer;
    }

    /** register/reg_user.aspx?type=… */
    synchronized Object register(StubServer.Request r) {
        String type = r.param("type");
        if (type.startsWith("v2reg") || type.startsWith("v2login") || type.startsWith("v3login")) {
            JsonObject form = decrypt(r.param("data") == null ? "" : r.param("data"), r.param("iv") == null ? "" : r.param("iv"));
            if (form == null) return answer(false, "Request could not be read");
            // The app's JSONObject leaves out a Google account's null address: a missing one is empty, as "" is.
            String email = form.has("emailid") ? form.get("emailid").getAsString().trim().toLowerCase() : "";
            JsonObject user = usersByEmail.get(email);
            if (type.startsWith("v2reg")) {
                if (user != null) return answer(false, "This email is already registered");
                user = newUser(email, form);
                passwords.put(email, form.get("password").getAsString());
                return signedIn("Your registration is successfully done. Please login with your email ID and verify the link.", user);
            }
            if (type.startsWith("v2login")) {
                if (user == null || !passwords.containsKey(email) || !passwords.get(email).equals(form.get("password").getAsString())) {
                    return answer(false, "Wrong email or password");
                }
                user.addProperty("gmailid", "");
                return signedIn("Successfully logged in", user);
            }
            String googleId = form.has("gmailid") ? form.get("gmailid").getAsString() : "";
            if (googleId.isEmpty()) return answer(false, "Google account is missing");
            // A Google account may come without an e-mail address: it is then known by its Google
            // id, and the app asks for an address, with a mailed code, when a plan is bought.
            String key = email.isEmpty() ? "google:" + googleId : email;
            user = usersByEmail.get(key);
            boolean known = user != null;
            if (!known) {
                user = newUser(key, form);
                user.addProperty("email", email);
            }
            user.addProperty("gmailid", googleId);
            return signedIn(known ? "Successfully logged in" : "Successfully registered", user);
        }
        if (type.startsWith("forgotpswd") || type.startsWith("verifyprofile")) {
            String email = address(r, "emailid");
            if (!usersByEmail.containsKey(email)) return answer(false, "No account for this email");
            if (type.startsWith("forgotpswd")) {
                String password = String.format("%08x", random.nextInt());
                passwords.put(email, password);
                mail(email, "Your new password is " + password);
            } else {
                mail(email, "Your e-mail " + email + " is confirmed");
            }
            return answer(true, "Mail sent");
        }
        JsonObject user = userById(r.param("user_id"));
        if (!PROFILE_TOKEN.equals(r.param("auth_for_post")) || user == null) return answer(false, "Unknown user");
        String email = user.get("email").getAsString();
        if (type.equalsIgnoreCase("Profile_Withsubs")) {
            JsonArray list = new JsonArray();
            list.add(user.deepCopy());
            return list;
        }
        if (type.startsWith("changepwd")) {
            if (!java.util.Objects.equals(r.param("current_password"), passwords.get(email))) return answer(false, "Current password is wrong");
            if (r.param("new_password") == null || r.param("new_password").isEmpty()) return answer(false, "Enter a new password");
            passwords.put(email, r.param("new_password"));
            return answer(true, "Password changed");
        }
        if (type.startsWith("updateprofile")) {
            String[][] fields = {{"name", "full_name"}, {"phone_no", "phone_number"}, {"state", "state"},
                    {"city", "city"}, {"zipcode", "zipcode"}, {"comp_name", "comp_name"}, {"comp_gst", "comp_GSTnum"},
                    {"comp_emailid", "comp_emailid"}, {"comp_phone_no", "comp_contactno"}, {"comp_address", "comp_address"},
                    {"address", "address"}, {"picture_url", "profile_picture"}};
            for (String[] field : fields) {
                if (r.param(field[0]) != null) user.addProperty(field[1], r.param(field[0]));
            }
            if (r.param("age") != null) user.addProperty("age", age(r.param("age")));
            if (r.param("country_id") != null && r.param("country_id").matches("\\d+(\\.0)?")) {
                user.addProperty("country_id", (int) Double.parseDouble(r.param("country_id")));
            }
            if (!r.files.isEmpty()) {
                pictures.put(user.get("id").getAsString(), r.files.values().iterator().next());
                user.addProperty("profile_picture", server.getAddress() + "/profile_pictures/" + user.get("id").getAsString() + ".jpg");
            }
            return signedIn("Profile updated successfully", user);
        }
        throw new StubServer.NotFound();
    }

    private JsonObject newUser(String email, JsonObject form) {
        JsonObject user = new JsonObject();
        user.addProperty("id", 1001 + usersByEmail.size());
        user.addProperty("full_name", form.has("name") ? form.get("name").getAsString() : email);
        user.addProperty("email", email);
        String[][] fields = {{"phone_no", "phone_number"}, {"state", "state"}, {"city", "city"}};
        for (String[] field : fields) user.addProperty(field[1], form.has(field[0]) ? form.get(field[0]).getAsString() : "");
        user.addProperty("age", age(form.has("age") ? form.get("age").getAsString() : ""));
        user.addProperty("profile_picture", form.has("picture_url") ? form.get("picture_url").getAsString()
                : form.has("profile_pic") ? form.get("profile_pic").getAsString() : "");
        for (String field : new String[]{"address", "zipcode", "gmailid", "plan_id", "plan_name", "plan_cost", "plan_discount",
                "plan_duration", "start_date", "end_date", "comp_name", "comp_address", "comp_GSTnum", "comp_emailid", "comp_contactno"}) {
            user.addProperty(field, "");
        }
        user.addProperty("country_id", 1);
        usersByEmail.put(email, user);
        return user;
    }

    /** The age typed, 0 when none. */
    private static int age(String text) {
        return text.trim().matches("\\d{1,3}") ? Integer.parseInt(text.trim()) : 0;
    }

    /** A stored profile picture, or null. */
    synchronized byte[] picture(String userId) {
        return pictures.get(userId);
    }

    private JsonObject plan(String planId) throws IOException {
        for (JsonObject plan : StubServer.where(server.data("plans.json").getAsJsonObject().getAsJsonArray("subscription_options"), "id", planId)) {
            return plan;
        }
        return null;
    }

    /** mobilefeeds.aspx: plans, the e-mail code, orders, invoices and the order's payment details. */
    synchronized Object subscriptions(StubServer.Request r) throws IOException {
        String type = r.param("type");
        if ("subscriptionplans".equals(type)) return server.data("plans.json");
        if ("verifyemail".equals(type)) {
            String email = address(r, "email_id");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return answer(false, "Enter a valid e-mail");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(email, code);
            mail(email, "Your code is " + code);
            return answer(true, "A code has been sent to " + email);
        }
        if ("chooseplan".equals(type)) {
            JsonObject plan = plan(r.param("planid"));
            JsonObject result = new JsonObject();
            String email = address(r, "emailid");
            String failure = plan == null ? "Unknown plan"
                    : r.param("otp") != null ? (r.param("otp").equals(codes.get(email)) ? null : "Wrong code")
                    : userById(r.param("user_id")) == null ? "Sign in first" : null;
            result.addProperty("success", failure == null);
            if (failure != null) {
                result.addProperty("msg", failure);
                return result;
            }
            codes.remove(email);
            JsonObject order = new JsonObject();
            String orderId = "ORD" + (5001 + orders.size());
            order.addProperty("order_id", orderId);
            order.addProperty("user_id", r.param("user_id"));
            order.addProperty("order_status", "Initiated");
            order.add("plan_name", plan.get("name"));
            order.add("plan_cost", plan.get("discounted_price"));
            order.addProperty("transamount", total(plan));
            order.addProperty("start_date", java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Kolkata")).withNano(0).toString());
            order.addProperty("end_date", "");
            order.addProperty("plan_id", plan.get("id").getAsString());
            orders.put(orderId, order);
            result.addProperty("order_id", orderId);
            result.addProperty("msg", "Order created");
            return result;
        }
        if ("orderlist".equals(type)) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : orders.values()) {
                if (order.get("user_id").getAsString().equals(r.param("user_id"))) mine.add(0, order);
            }
            JsonObject list = new JsonObject();
            list.add("order_list", StubServer.page(mine, r.param("page_no") == null ? 1 : Integer.parseInt(r.param("page_no"))));
            list.addProperty("subscription_end_date", "");
            return list;
        }
        JsonObject order = orders.get(r.param("order_id"));
        if (order == null || !order.get("user_id").getAsString().equals(r.param("user_id"))) {
            if ("downloadinvoice".equals(type)) return new JsonObject();
            return answer(false, "Unknown order");
        }
        if ("orderstatus".equals(type)) {
            JsonObject status = new JsonObject();
            status.addProperty("success", true);
            status.add("status", order.get("order_status"));
            return status;
        }
        if ("orderdtls".equals(type)) return order.deepCopy();
        if ("downloadinvoice".equals(type)) {
            JsonObject link = new JsonObject();
            link.addProperty("pdf_link", server.getAddress() + "/invoices/" + order.get("order_id").getAsString() + ".pdf");
            return link;
        }
        if ("subsinfo".equals(type)) {
            JsonObject plan = plan(order.get("plan_id").getAsString());
            double price = plan.get("discounted_price").getAsDouble();
            JsonArray tax = new JsonArray();
            tax.add(line("Plan price", price));
            tax.add(line("GST 18%", price * 0.18));
            JsonObject info = new JsonObject();
            info.add("tax", tax);
            info.addProperty("amount", total(plan));
            info.addProperty("currency", "INR");
            info.addProperty("rsa_key_url", server.getAddress() + "/transaction/getRSAKey");
            info.addProperty("access_code", "AC" + order.get("order_id").getAsString());
            info.addProperty("merchant_id", "M1001");
            info.addProperty("redirect_url", server.getAddress() + "/ccavResponseHandlerMobile.aspx");
            info.addProperty("cancel_url", server.getAddress() + "/ccavResponseHandlerMobile.aspx");
            return info;
        }
        throw new StubServer.NotFound();
    }

    private static String total(JsonObject plan) {
        return String.format(java.util.Locale.ROOT, "%.2f", plan.get("discounted_price").getAsDouble() * 1.18);
    }

    private static JsonObject line(String title, double value) {
        JsonObject line = new JsonObject();
        line.addProperty("title", title);
        line.addProperty("value", String.format(java.util.Locale.ROOT, "%.2f", value));
        return line;
    }

    /** The gateway: an RSA public key for an order, the checkout that declines, and the page that says so. */
    synchronized String gateway(String name, StubServer.Request r) throws GeneralSecurityException {
        JsonObject order = orders.get(r.param("order_id"));
        if (name.equals("getRSAKey")) {
            if (order == null || !("AC" + r.param("order_id")).equals(r.param("access_code"))) return "!ERROR! Unknown order";
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            gatewayKeys.put(r.param("order_id"), pair);
            return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        }
        if (name.equals("initTrans")) {
            KeyPair pair = gatewayKeys.get(r.param("order_id"));
            if (order == null || pair == null) return "<html><body>!ERROR! Unknown order</body></html>";
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            String paid = new String(cipher.doFinal(Base64.getDecoder().decode(r.param("enc_val"))), StandardCharsets.UTF_8);
            // The decrypted form is read only for its amount= value. The status becomes Failure
            // whatever the form holds.
            order.addProperty("order_status", "Failure");
            order.addProperty("transamount", paid.replaceAll(".*amount=([^&]*).*", "$1"));
            return "<html><body onload=\"location.href='" + r.param("redirect_url") + "?order_id=" + r.param("order_id")
                    + "'\">Payment could not be taken</body></html>";
        }
        JsonObject status = new JsonObject();
        status.addProperty("order_id", r.param("order_id"));
        status.addProperty("order_status", order == null ? "Aborted" : order.get("order_status").getAsString());
        status.addProperty("payment_mode", "NA");
        return "<html><body>" + status + "</body></html>";
    }

    /** A one-page PDF invoice of the user's order. */
    synchronized byte[] invoice(String orderId) {
        // The PDF is built here as one page with a single line of text. Parentheses and
        // backslashes are dropped from that line so it cannot close the PDF string early.
        JsonObject order = orders.get(orderId);
        if (order == null) throw new StubServer.NotFound();
        String text = "Invoice " + orderId + " - " + order.get("plan_name").getAsString() + " - INR " + order.get("transamount").getAsString()
                + " - " + order.get("order_status").getAsString();
        String stream = "BT /F1 12 Tf 40 800 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

/*
 * Requests a payment transaction from a sandbox payment endpoint on a background thread, then
 * opens the checkout page it returns in a Custom Tab. requestPaymentUrl builds a JSON init request
 * with a time-based order id and one item, POSTs it, and turns the returned txnId into a checkout
 * URL. onCreate posts that URL back to the UI thread, where openCustomTab builds the Custom Tabs
 * intent and hands it to CustomTabHelper.
 */
package com.obnotro.livchat.utility.customtabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;


import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tabs.CustomTabHelper;

import taskcallbacks.TypedCallback;

public class TestActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request runs off the main thread, which may make no network call; the tab opens on it.
        // Failures are only printed; the activity then stays open without opening a tab.
        new Thread(() -> {
            try {
                // Blocks this thread until the response is read, or until a 15-second connect or
                // read timeout throws.
                String urlForPayment = requestPaymentUrl();
                runOnUiThread(() -> openCustomTab(urlForPayment));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static String requestPaymentUrl() throws IOException, JSONException {
        // Milliseconds since the epoch, so two requests made in the same millisecond share an
        // order id.
        String orderId = String.valueOf(System.currentTimeMillis());

        JSONObject innerJSONObject = new JSONObject();
        innerJSONObject.put("apiKey", "YOUR_API_KEY");
        innerJSONObject.put("country", 356);
        innerJSONObject.put("currency", 356);
        innerJSONObject.put("orderId", orderId);
        innerJSONObject.put("payType", 0);

        JSONArray itemsJSONArray = new JSONArray();
        JSONObject itemsObject = new JSONObject();
        itemsObject.put("price", 799);
        itemsObject.put("code", "tesk_sku");
        itemsObject.put("name", "tesk_sku");
        itemsObject.put("type", 1);
        // put(0, ...) fills index 0 of the empty array, which is the same as appending.
        itemsJSONArray.put(0, itemsObject);
        innerJSONObject.put("items", itemsJSONArray);

        JSONObject profileJSONObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", "user_id");
        jsonObject.put("value", "111111");
        jsonArray.put(0, jsonObject);
        profileJSONObject.put("entry", jsonArray);
        innerJSONObject.put("profile", profileJSONObject);

        JSONObject requestObject = new JSONObject();
        // The whole request sits under one key:
        // {"initRequest":{"apiKey":...,"items":[...],"profile":{"entry":[...]}}}.
        requestObject.put("initRequest", innerJSONObject);

        String inputStr = requestObject.toString();

        URL url = new URL("https://sandbox.codapayments.com/airtime/api/restful/v1.0/Payment/init/");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);

        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setDoInput(true);
        // setDoOutput lets getOutputStream below send a request body.
        conn.setDoOutput(true);

        DataOutputStream os = new DataOutputStream(conn.getOutputStream());
        // writeBytes sends one byte per char, namely its low eight bits.
        os.writeBytes(inputStr);

        os.flush();
        os.close();

        InputStream iss;
        // Non-200 responses are read from the error stream so their body can still be parsed.
        // One without a body fails as an IOException, which onCreate catches.
        if (conn.getResponseCode() == 200) {
            iss = conn.getInputStream();
        } else {
            iss = conn.getErrorStream();
            if (iss == null) {
                throw new IOException("HTTP " + conn.getResponseCode() + " without a body");
            }
        }

        // The reader uses an eight-char buffer, and readLine strips line ends, so the loop adds a
        // newline after each line.
        BufferedReader rd = new BufferedReader(new InputStreamReader(iss, "UTF-8"), 8);
        StringBuilder sb = new StringBuilder();

        String line;

        while ((line = rd.readLine()) != null) {
            sb.append(line).append("\n");
        }
        iss.close();

        String JsonDATA = sb.toString();

        // Throws JSONException if the body is not a JSON object.
        JSONObject jObjRoot = new JSONObject(JsonDATA);

        // An error body read above that has no initResult object also ends here in a
        // JSONException.
        JSONObject resultObject = jObjRoot.getJSONObject("initResult");

        // With a txnId of 12345 the URL ends in txn_id=12345; getLong throws if txnId is absent or
        // cannot be read as a long.
        return "https://sandbox.codapayments.com/airtime/begin?type=3&browser_type=mobile-web&txn_id=" + resultObject.getLong("txnId");
    }

    public final void openCustomTab(String url) {
        // Custom tab intent with hidden title, instant apps enabled and default share state
        Intent intent = new Intent("android.intent.action.VIEW");
        TypedCallback colorSettings = new TypedCallback(3);
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
        // A fresh intent has no extras, so this branch always runs; the SESSION key is put even
        // with a null binder because its presence marks the intent as a Custom Tabs request.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionBundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        // The cast throws ClassCastException if target holds a non-Integer, and a null target
        // leaves colorBundle empty, so no toolbar color is set.
        Integer toolbarColor = (Integer) colorSettings.target;
        Bundle colorBundle = new Bundle();
        if (toolbarColor != null) {
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        intent.putExtras(colorBundle);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        // Without a browser that serves Custom Tabs, the page opens in any browser.
        CustomTabHelper.openCustomTab(this, intent, Uri.parse(url), activity -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))), null, null);
    }
}

/*
 * Holds session state for API calls: identity fields (id, token, key, email, phone, region, code)
 * come from a JSON object at construction or from the setters, and time-window and token fields
 * come from refresh. refresh posts a fixed first parameter, the client id from AppConfig, and the
 * key and code fields as a URL-encoded form, then copies each field present in the JSON reply.
 * isValid reads the endTime that refresh stored, so a session reports false until a refresh has
 * set both times. Failures in the constructor and in refresh are logged through Logger instead of
 * thrown, and fields read before the failure keep their values.
 */
package com.jalnovo.dssmith.android;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApiSession {

    protected String id = null;

    protected String token = null;

    protected String key = null;

    protected String email = null;

    protected String phone = null;

    protected String region = null;

    protected String code = null;

    /**
     * Kept as text and parsed with Long.parseLong in isValid, so a value from refresh that is not
     * a whole number makes isValid throw NumberFormatException.
     */
    protected String startTime = null;

    protected String endTime = null;

    /**
     * Assigned only by refresh in this class, and no getter here returns it; subclasses can read
     * it because it is protected.
     */
    protected String accessToken = null;

    protected String refreshToken = null;

    protected String serverTime = null;

    protected String userName = null;

    protected String sessionId = null;

    protected String sessionName = null;

    protected String avatarUrl = null;

    /**
     * When true, isValid logs the current time and the window, and refresh logs its request
     * inputs.
     */
    private boolean debug = false;

    public ApiSession(JSONObject json) {
        // Each field is copied only when its key is present, so absent keys leave it null; an
        // exception stops reading at that point, and the fields already read keep their values. A
        // null json also ends up in the catch below.
        try {
            if (json.has(CharDecoder.getChars("", 75))) {
                this.id = json.getString(StringDecoder.subSequence(-50, ""));
            }
            if (json.has(StringDecoder.subSequence(36, ""))) {
                this.token = json.getString(StringDecoder.subSequence(6, ""));
            }
            if (json.has(StringDecoder.subSequence(45, ""))) {
                this.key = json.getString(CharDecoder.getChars("", 47));
            }
            if (json.has(StringDecoder.subSequence(4, ""))) {
                this.email = json.getString(StringDecoder.subSequence(285, ""));
            }
            if (json.has(CharDecoder.getChars("", 174))) {
                this.phone = json.getString(CharDecoder.getChars("", 76));
            }
            if (json.has(StringDecoder.subSequence(3721, ""))) {
                this.region = json.getString(StringDecoder.subSequence(1763, ""));
            }
            if (json.has(CharDecoder.getChars("", -34))) {
                this.code = json.getString(CharDecoder.getChars("", 4));
            }
        } catch (Exception ex) {
            Logger.logDebug(this,
                    StringDecoder.subSequence(5, "") + ex.getLocalizedMessage());
        }
    }

    public void setKey(String key) {
        try {
            this.key = key;
        } catch (SessionError ignored) {
        }
    }

    public String getId() {
        return id;
    }

    public boolean isValid() {
        // Both times must be present, and before any refresh they are not, so a newly built
        // session is invalid.
        if (startTime != null && endTime != null) {
            long timeNow = System.currentTimeMillis();
            long startValue = Long.parseLong(startTime);
            long endValue = Long.parseLong(endTime);
            if (debug) {
                Logger.logDebug(this,
                        CharDecoder.getChars("", 3245) + timeNow +
                                CharDecoder.getChars("", 31) + startValue +
                                CharDecoder.getChars("", 2223) + endValue);
            }
            // Only the end time decides the result, and it is compared with
            // System.currentTimeMillis, so it must be in epoch milliseconds. Example: with timeNow
            // 1500, an endTime of "2000" gives true and "1500" gives false, because equal counts
            // as expired.
            if (endValue > timeNow) {
                return true;
            }
        }
        return false;
    }

    public void refresh() {
        if (debug) {
            Logger.logDebug(this,
                    StringDecoder.subSequence(-111, "") +
                            AppConfig.getInstance().getClientId() +
                            StringDecoder.subSequence(85, "") +
                            key +
                            StringDecoder.subSequence(98, "") + code);
        }
        try {
            // Capacity 5 is enough for the four form fields added below.
            List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);
            postParams.add(new BasicNameValuePair(StringDecoder
                    .subSequence(101, ""),
                    StringDecoder.subSequence(55, "")));
            postParams.add(new BasicNameValuePair(StringDecoder
                    .subSequence(2385, ""), AppConfig.getInstance().getClientId()));
            postParams.add(new BasicNameValuePair(StringDecoder
                    .subSequence(5, ""), key));
            postParams.add(new BasicNameValuePair(StringDecoder
                    .subSequence(197, ""), code));
            // A new client is built on every refresh; nothing is kept between calls.
            CloseableHttpClient httpClient = HttpClientBuilder.create().build();
            HttpPost httpPost = new HttpPost(StringDecoder.subSequence(68, ""));
            httpPost.setEntity(new UrlEncodedFormEntity(postParams));
            // Sends the request and reads the whole reply body synchronously, so the calling
            // thread blocks until the server answers.
            String data = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            JSONObject json = new JSONObject(data);
            // As in the constructor, a key missing from the reply leaves the earlier value in
            // place, so a partial reply mixes new and old values.
            if (json.has(CharDecoder.getChars("", 5))) {
                startTime = json.getString(StringDecoder.subSequence(4, ""));
            }
            if (json.has(CharDecoder.getChars("", 108))) {
                endTime = json.getString(CharDecoder.getChars("", -49));
            }
            if (json.has(CharDecoder.getChars("", 3477))) {
                accessToken = json.getString(StringDecoder.subSequence(-83, ""));
            }
            if (json.has(CharDecoder.getChars("", 225))) {
                refreshToken = json.getString(CharDecoder.getChars("", -65));
            }
            if (json.has(StringDecoder.subSequence(3717, ""))) {
                serverTime = json.getString(CharDecoder.getChars("", 7));
            }
            if (json.has(CharDecoder.getChars("", 84))) {
                userName = json.getString(CharDecoder.getChars("", 66));
            }
            if (json.has(StringDecoder.subSequence(65, ""))) {
                sessionId = json.getString(StringDecoder.subSequence(2301, ""));
            }
            if (json.has(CharDecoder.getChars("", 5))) {
                sessionName = json.getString(StringDecoder.subSequence(5, ""));
            }
            if (json.has(CharDecoder.getChars("", 22))) {
                avatarUrl = json.getString(CharDecoder.getChars("", -61));
            }

        } catch (Exception ex) {
            // Network, HTTP and JSON failures all end here and are not rethrown; callers learn the
            // outcome from isValid, not from an exception.
            Logger.logDebug(this, ex.getLocalizedMessage());
        }
    }

    public void setId(String id) {
        try {
            this.id = id;
        } catch (SessionError ignored) {
        }
    }

    public void setRegion(String region) {
        try {
            this.region = region;
        } catch (SessionError ignored) {
        }
    }

    public String getEmail() {
        return email;
    }

    public void setCode(String code) {
        try {
            this.code = code;
        } catch (SessionError ignored) {
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setToken(String token) {
        try {
            this.token = token;
        } catch (SessionError ignored) {
        }
    }

    public String getCode() {
        return code;
    }

    public void setPhone(String phone) {
        try {
            this.phone = phone;
        } catch (SessionError ignored) {
        }
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public void setEmail(String email) {
        try {
            this.email = email;
        } catch (SessionError ignored) {
        }
    }

    public String getRegion() {
        return region;
    }
}

/*
 * Posts a URL-encoded form, off the main thread, to the URL given as the task's only parameter,
 * then logs the server's reply. doInBackground passes the parameters to postForm, which returns
 * the response body as a string, or null on any failure. onPostExecute then hands that result to
 * logResult. The form carries two fields: a fixed value, and the token read from the DeviceInfo
 * given to the constructor.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.utils.HttpClientUtils;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

public class PushTokenPostTask extends AsyncTask<String, Object, Object> {

    /**
     * Supplies the form's token through describe(). If it is null, postForm's call fails inside
     * the try, and the result is null.
     */
    private DeviceInfo tokenProvider = null;

    public PushTokenPostTask(DeviceInfo tokenProvider) {
        this.tokenProvider = tokenProvider;
    }
    
    protected void logResult(String result) {
        try {
            Logger.logDebug(this, StringDecoder.subSequence(115, "") + result);
        } catch (HttpException ex) {
        }
    }

    @Override
    protected Object doInBackground(String[] paramsList) {
        try {
            return postForm(paramsList);
        } catch (HttpException ex) {
            return null;
        }
    }

    protected String postForm(String... params) {
        // Only one parameter, the target URL, is accepted; none or more than one returns null
        // without any request.
        if (params.length == 0) {
            return null;
        }
        if (params.length > 1) {
            return null;
        }
        // Declared outside the try so the finally block can close it whether the request succeeded
        // or threw.
        CloseableHttpClient client = null;
        try {
            client = HttpClientBuilder.create().build();
            HttpPost post = new HttpPost(params[0]);
            List<NameValuePair> pairs = new ArrayList<>(4);
            pairs.add(new BasicNameValuePair(StringDecoder.subSequence(57, ""), CharDecoder.getChars("", -83)));
            String bearerToken = tokenProvider.describe();
            pairs.add(new BasicNameValuePair(CharDecoder.getChars("", 64), bearerToken));
            post.setEntity(new UrlEncodedFormEntity(pairs));
            HttpResponse response = client.execute(post);
            // Reads the whole response body into a string, whatever the status code; this string
            // is what onPostExecute logs.
            return EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            Logger.logDebug(this, e.getLocalizedMessage());
            return null;
        } finally {
            HttpClientUtils.closeQuietly(client);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            // The result is either postForm's String or null, so the cast cannot fail.
            logResult((String) result);
        } catch (HttpException ex) {
        }
    }

}

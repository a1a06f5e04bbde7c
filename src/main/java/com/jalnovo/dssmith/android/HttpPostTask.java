/*
 * Sends an HTTP POST with no body to one URL on a background thread and hands the response text to
 * a ResultListener on the UI thread. doInBackground calls postRequest, which builds a new client
 * for each call and returns null on any failure. onPostExecute passes the string to deliverResult,
 * which drops it if the task was cancelled or the listener has been collected.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.utils.HttpClientUtils;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.lang.ref.WeakReference;

public class HttpPostTask extends AsyncTask {

    /**
     * Held weakly so a pending request does not keep its listener alive.
     */
    private final WeakReference<ResultListener> listenerRef;

    public HttpPostTask(ResultListener listener) {
        this.listenerRef = new WeakReference<ResultListener>(listener);
    }

    protected void deliverResult(String result) {
        // Checked so a listener that cancelled the request is not called.
        if (isCancelled()) {
            return;
        }
        ResultListener listener = listenerRef.get();
        if (listener != null) {
            listener.onStatus(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return postRequest((String[]) params);
        } catch (TimeoutException2 e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            deliverResult((String) result);
        } catch (TimeoutException2 e) {
        }
    }

    /**
     * Exactly one URL is accepted; zero or several arguments give null with no request made.
     */
    protected String postRequest(String... params) {
        if (params.length == 0) {
            return null;
        } else if (params.length > 1) {
            return null;
        }
        HttpClient client = null;
        try {
            // Each call builds its own client, and the finally block closes it on success and
            // failure alike.
            client = HttpClientBuilder.create().build();
            HttpPost post = new HttpPost(params[0]);
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();
            // The whole body is read into a String whatever the status code.
            return EntityUtils.toString(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            HttpClientUtils.closeQuietly(client);
        }
    }
}

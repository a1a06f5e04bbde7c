/*
 * Sends one form-encoded HTTP POST on a background thread and hands the response body, or an error
 * text, to a WebSessionDialog. Callers set the form value with setPostValue before executing the
 * task. doInBackground turns the Object arguments into strings for postForm, and onPostExecute
 * passes the result on through deliverResult. The dialog is held weakly, so a dialog that has been
 * collected is not kept alive and receives nothing.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.utils.HttpClientUtils;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostTask extends AsyncTask {
	private final WeakReference<WebSessionDialog> dialogRef;
    private String postValue = null;

    public PostTask(WebSessionDialog dialog) {
        dialogRef = new WeakReference<WebSessionDialog>(dialog);
    }

    public String getPostValue() {
        return postValue;
    }

    protected void deliverResult(String result) {
        try {
            // A cancelled task drops its result instead of updating the dialog.
            if (isCancelled()) {
                return;
            }
            WebSessionDialog dialog = dialogRef.get();
            if (dialog != null)
                dialog.onSessionResult(result);
        } catch (GuardException e) {
        }
    }

    protected String postForm(String... uri) {
        // Exactly one URL is accepted; none or several give null, and that null is still forwarded
        // to the dialog.
        if (uri.length == 0 || uri.length > 1)
            return null;
        if (postValue == null)
            return null;
        String result;
        CloseableHttpClient httpClient = null;
        HttpPost httpPost;
        try {
            httpClient = HttpClientBuilder.create().build();
            httpPost = new HttpPost(uri[0]);
            // The form carries a single field whose value is postValue.
            List<NameValuePair> params = new ArrayList<NameValuePair>(1);
            params.add(new BasicNameValuePair(StringDecoder2
                    .getChars("kqes", 1551), postValue));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            result = EntityUtils.toString(entity);
        } catch (Exception e) {
            Logger.logDebug(this, e.getLocalizedMessage());
            result = StringDecoder.subSequence(134, "}bz{ey6/mn~6f3wzxy}zn;hr>lestfv?") + e.getLocalizedMessage() + StringDecoder.subSequence(-19, "o3");
        } finally {
            // Closing in finally releases the client on both the success path and the error path.
            HttpClientUtils.closeQuietly(httpClient);
        }
        return result;
    }

    @Override
	protected void onPostExecute(Object result) {
		try {
			deliverResult((String) result);
		} catch (GuardException e) {
		}
	}

	public void setPostValue(String postValue) {
		try {
			this.postValue = postValue;
		} catch (GuardException e) {
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// The copy into String[] throws ArrayStoreException if any argument is not a String.
			return postForm(Arrays.copyOf(params, params.length, String[].class));
		} catch (GuardException e) {
			return null;
		}
	}
}

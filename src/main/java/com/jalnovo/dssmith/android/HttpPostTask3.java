/*
 * An AsyncTask that sends a POST with no body on a worker thread and returns the reply body as
 * text. The splash receives the reply only if it has not been collected and the task was not
 * cancelled.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import com.welvovel.tpviewer.activities.SplashActivity;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.lang.ref.WeakReference;

// Posts to the one URL it is given and hands the answer (null on failure) to the splash.
public class HttpPostTask3 extends AsyncTask<String, Void, String> {

	private final WeakReference<SplashActivity> activityRef;

	public HttpPostTask3(SplashActivity activity) {
		this.activityRef = new WeakReference<SplashActivity>(activity);
	}

	@Override
	protected String doInBackground(String... params) {
		// Zero URLs, or more than one, give null instead of a request.
		if (params.length != 1)
			return null;
		try {
			HttpClient client = HttpClientBuilder.create().build();
			HttpResponse response = client.execute(new HttpPost(params[0]));
			// The body is returned whatever the status code, so an error page comes back as an
			// ordinary answer.
			return EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			Logger.logDebug(this, e.getLocalizedMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		SplashActivity activity = activityRef.get();
		if (activity != null && !isCancelled())
			activity.handleResponse(result);
	}
}

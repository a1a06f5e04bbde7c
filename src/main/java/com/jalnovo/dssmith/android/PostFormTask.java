/*
 * Sends a stored string as one URL-encoded form field in a POST to the single URL passed to
 * execute, then hands the response body to a LoginPromptController on the UI thread. setPostData
 * must be called before execute; without it the task returns null at once. The controller is held
 * weakly, and the result is dropped if it has been collected or the task was cancelled.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * An asynchronous task for requesting form data from a URL, using the POST method. 
 */
public class PostFormTask extends AsyncTask<String, Integer, String> {

	private final WeakReference<LoginPromptController> callbackRef;
	/**
	 * Read on the background thread in postForm, so it must be set before execute.
	 */
	private String postData = null;
	
	public PostFormTask(LoginPromptController callback) {
		this.callbackRef = new WeakReference<LoginPromptController>(callback);
	}

	public void setPostData(String data) {try{
		this.postData = data;
	}catch(ParseException3 ex){}}
	
	@Override
	protected String doInBackground(String... params) {try{return postForm(params);}catch(ParseException3 ex){return null;}}

	@Override
	protected void onPostExecute(String result) {try{
		deliverResult(result);
	}catch(ParseException3 ex){}}
	
	public String getPostData() {
		return postData;
	}
	
	protected String postForm(String... params) {		
		// Exactly one URL; otherwise null is returned and no request is made.
		if(params.length == 0 || params.length > 1) {
			return null;
		}
		
		if(postData == null) {
			return null;
		}
		
		CloseableHttpClient client = null;
		try {
			client = HttpClientBuilder.create().build();
			final HttpPost post = new HttpPost(params[0]);      

			// One pair: the post data under a fixed field name, form-encoded by
			// UrlEncodedFormEntity.
			final List<NameValuePair> vars = new ArrayList<NameValuePair>(1);
			vars.add(new BasicNameValuePair(CharDecoder.getChars("",4), postData));        
			post.setEntity(new UrlEncodedFormEntity(vars));      			

			final HttpResponse response = client.execute(post);
			// The whole body is read as text before finally closes the client.
			return EntityUtils.toString(response.getEntity());										

		} catch (Exception e) {
			Logger.logDebug(this,e.getLocalizedMessage());
			// A failed request still gives text built around the exception message, while the
			// early argument checks give null.
			return CharDecoder.getChars("",27) + e.getLocalizedMessage() + CharDecoder.getChars("",-87);
		} finally {
			HttpClientUtils.closeQuietly(client);
		}
	}
	
	protected void deliverResult(String result) {
		// A cancelled task delivers nothing.
		if(isCancelled()) {
			return;
		}
		
		LoginPromptController callback = callbackRef.get();
		
		if(callback != null) {
			callback.handleResponse(result);
		}
	}
}

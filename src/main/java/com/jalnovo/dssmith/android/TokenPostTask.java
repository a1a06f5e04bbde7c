/*
 * Posts a token and a device id as URL-encoded form fields to the single URL given to execute,
 * together with the client id from AppConfig and one fixed value. It then passes the response body
 * to a LoginPromptController on the UI thread. Set the token and device id before execute; either
 * one left null is sent as an empty string. Failures give null, and the result is dropped if the
 * task was cancelled or the controller has been collected.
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
 * A background task for posting a token to the remote server.
 */
public class TokenPostTask extends AsyncTask<String, Integer, String> {

	/**
	 * Both values are read on the background thread in postForm, so set them before execute.
	 */
	private String token = null;
	private String deviceId = null;
	/**
	 * Weak so the controller can be collected while the request runs.
	 */
	private final WeakReference<LoginPromptController> callbackRef;
	
	public TokenPostTask(LoginPromptController callback) {
		this.callbackRef = new WeakReference<LoginPromptController>(callback);
	}
	
	public void setToken(String token) {try{
		this.token = token;
	}catch(SecondaryOpaqueException ex){}}

	/**
	 * Relays the specified result to the target behavior
	 */
	protected void deliverResult(String result) {try{
		// A cancelled task drops the result.
		if(isCancelled()) {
			return;
		}
		
		LoginPromptController callback = callbackRef.get();
		
		if(callback != null) {
			callback.handleResponse(result);
		}
	}catch(SecondaryOpaqueException ex){}}	
	
	@Override
	protected String doInBackground(String... params) {try{return postForm(params);}catch(SecondaryOpaqueException ex){return null;}}

	public String getToken() {
		return token;
	}
	
	public void setDeviceId(String deviceId) {try{
		this.deviceId = deviceId;
	}catch(SecondaryOpaqueException ex){}}	

	public String getDeviceId() {
		return deviceId;
	}
	
	@Override
	protected void onPostExecute(String result) {try{
		deliverResult(result);
	}catch(SecondaryOpaqueException ex){}}
	
	protected String postForm(String... params) {		
		// Exactly one URL; otherwise null is returned and no request is made.
		if(params.length == 0 || params.length > 1) {
			return null;
		}
			
		CloseableHttpClient client = null;
		try {			
			// Request
			client = HttpClientBuilder.create().build();
			final HttpPost post = new HttpPost(params[0]);      
			
			// Included parameters
			final List<NameValuePair> vars = new ArrayList<NameValuePair>(4);
			// Four pairs: a fixed value, the client id from AppConfig, the token and the device
			// id.
			vars.add(new BasicNameValuePair(StringDecoder.subSequence(455,""), CharDecoder.getChars("",-8)));
			vars.add(new BasicNameValuePair(CharDecoder.getChars("",14), AppConfig.getInstance().getClientId()));
			// An empty string in place of null keeps the field in the body with an empty value.
			vars.add(new BasicNameValuePair(StringDecoder.subSequence(125,""), token != null ? token : ""));
			vars.add(new BasicNameValuePair(StringDecoder.subSequence(975,""), deviceId != null ? deviceId : ""));
			
			post.setEntity(new UrlEncodedFormEntity(vars));      			
			
			// Response
			final HttpResponse response = client.execute(post);
			return EntityUtils.toString(response.getEntity());										
		} catch (Exception e) {
			Logger.logDebug(this,e.getLocalizedMessage());
			// Unlike PostFormTask, a failure gives null, so handleResponse receives null here as
			// well as after bad arguments.
			return null;
		} finally {
			HttpClientUtils.closeQuietly(client);
		}
	}                                             
}

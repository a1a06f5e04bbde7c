/*
 * Background task that fetches one URL into a file in the app cache directory and hands the file's
 * path, or null, to a JSInterface callback. doInBackground runs downloadFile off the main thread,
 * and onPostExecute passes the result to deliverResult, which forwards it with callbackId and
 * callbackName to notifyEvent. The callback is held only weakly. If it has been collected, no
 * download starts and no event is sent. Cancellation is checked before the download and after the
 * write, and in either case null is returned.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import com.welvovel.tpviewer.enterprise.JSInterface;

import cz.msebera.android.httpclient.util.ByteArrayBuffer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public class KioskFileDownloadTask extends AsyncTask<String, Integer, String> {

	/**
	 * Weak so that a pending download does not keep the JavaScript bridge reachable.
	 */
	private final WeakReference<JSInterface> callbackRef;
	private final String callbackId;
	private final String callbackName;

	private boolean reportErrors = false;


	public KioskFileDownloadTask(JSInterface callback,String callbackId,String callbackName) {
		this.callbackRef = new WeakReference<JSInterface>(callback);
		this.callbackId = callbackId;
		this.callbackName = callbackName;
	}



	protected void deliverResult(String result) {
		
		JSInterface callback = callbackRef.get();
		// A collected callback means the result, even a valid path, is silently dropped.
		if (callback!=null) {
			callback.notifyEvent(result,callbackId,callbackName);
		}
	}



	// Downloads the single given URL into a local file (reused if already present) and returns its path
	protected String downloadFile(String... params) {
		// Exactly one URL is accepted; zero or several give null without any I/O.
		if (params.length==0) {
			return null;	
		} 
		if (params.length>1) {
			return null;	
		} 

		try {
			int count;
		
			JSInterface callback = callbackRef.get();
			// Missing callback or identifiers abort before touching disk or network, since no one
			// could receive the result.
			if (callback==null) return null;
			if (callbackId==null) return null;
			if (callbackName==null) return null;

			if (isCancelled()) return null;

			// The name is the decimal hashCode of the URL string, possibly negative, so the same
			// URL always maps to the same cache file.
			File file = new File(AppConfig.getInstance().getCacheDir(), Integer.toString(params[0].hashCode()));
			// A file already on disk is returned as is, without contacting the server.
			if (file.exists()) return file.getAbsolutePath();
			
			
			URL url = new URL(params[0]);
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream stream = conn.getInputStream();
		
			try {
				BufferedInputStream bis = new BufferedInputStream(stream);
				FileOutputStream fos = new FileOutputStream(file);
				// The whole body is collected in memory, starting at 50 bytes and growing, before
				// one write to the file.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);

				try {
					while ((count = bis.read()) != -1) {
						baf.append((byte) count);
					}
					fos.write(baf.toByteArray());

					// A cancel arriving during the transfer removes the freshly written file so it
					// is not reused by the existence check later.
					if (isCancelled()) {
						fos.close();
						fos = null;
						file.delete();
						return null;
					}

				} catch (Exception e) {
					// a read cut off midway leaves no partial file to be taken as the download
					fos.close();
					fos = null;
					file.delete();
					throw e;
				} finally {
					bis.close();
					if (fos!=null) fos.close();
				}
				
				if (isCancelled()) return null;
				else return file.getAbsolutePath();
				
			} finally {
				stream.close();
			}


		} catch (Exception e) {
			// Every failure, such as a malformed URL or an I/O error, reports null just like a
			// cancel.
			return null;
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return downloadFile(params);
		} catch (TaskException e) {
		}
		return null;
	}
	
	@Override
	protected void onCancelled() {
		if (reportErrors) {

			Logger.logDebug(this,StringDecoder.subSequence(6,""));
		}
	}

    @Override
    protected void onPostExecute(String result) {
		try {
			deliverResult(result);

		} catch (TaskException e) {
		}
	}
}

/*
 * Runs as an AsyncTask: doInBackground copies the URL's stream into a cache file on a worker
 * thread, and onPostExecute passes the file's path to the splash on the main thread. The splash is
 * held only weakly, so it can be collected while the download runs, and the result is then
 * dropped.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;

import com.welvovel.tpviewer.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

// Downloads the splash's update archive from the given URL into the cache folder and hands its path
// (null on failure) to the splash.
public class FileDownloadTask extends AsyncTask<String, Integer, String> {

	private final WeakReference<SplashActivity> activityRef;

	public FileDownloadTask(SplashActivity activity) {
		this.activityRef = new WeakReference<SplashActivity>(activity);
	}

	@Override
	protected String doInBackground(String... params) {
		if (params.length != 1)
			return null;
		// The name is the URL string's hash code, so the same URL always maps to the same file,
		// and a repeated download overwrites it.
		File file = new File(AppConfig.getInstance().getCacheDir(), Integer.toString(params[0].hashCode()));
		try {
			InputStream stream = new URL(params[0]).openStream();
			FileOutputStream fos = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = stream.read(buffer)) != -1) {
					// Cancellation is checked between 8 KB chunks; the finally block still closes
					// both streams on this early return.
					if (isCancelled())
						return null;
					fos.write(buffer, 0, count);
				}
			} finally {
				fos.close();
				stream.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			Logger.logDebug(this, e.getLocalizedMessage());
			// Any failure removes the partial file, and null reaches the splash.
			file.delete();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		SplashActivity activity = activityRef.get();
		if (activity != null)
			activity.onDownloadFinished(result);
	}
}

/*
 * Hosts a full-screen web view that loads the configured server address and gives its scripts a
 * JSInterface object. Through that object the scripts drive the app with the public methods below.
 * Those methods may be called off the UI thread, so each one that touches views or dialogs posts
 * its work with runOnUiThread. Record downloads run as FeedSyncTask instances, kept in a map by
 * record code so a dialog can cancel one and onDestroy can cancel all. Touches are withheld from
 * the page while jsInterface.inputEnabled is false, and onPageFinished sets it to true.
 */
package com.welvovel.tpviewer.enterprise;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.FeedSyncTask;
import com.jalnovo.dssmith.android.MainActivity;
import com.jalnovo.dssmith.android.Navigator;
import com.jalnovo.dssmith.android.RecordData;
import com.jalnovo.dssmith.android.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The kiosk: a full screen web view showing the kiosk page of the server, which talks to the app
 * through JSInterface (handled by KioskRequestHandler).
 */
public class EnterpriseKioskActivity extends MainActivity {

	private WebView webView = null;

	private JSInterface jsInterface = null;

	private ExecutorService downloadExecutor = null;

	// the record downloads running, by record code
	private final HashMap<Integer, FeedSyncTask> syncTasks = new HashMap<Integer, FeedSyncTask>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// One thread, so work submitted through getDownloadExecutor runs one task at a time, in
		// order.
		downloadExecutor = Executors.newSingleThreadExecutor();
		jsInterface = new JSInterface(this);

		FrameLayout rootFrame = new FrameLayout(this);
		webView = new WebView(this);
		webView.setBackgroundColor(Color.BLACK);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Page scripts reach the object under the name JSInterface.
		webView.addJavascriptInterface(jsInterface, JSInterface.class.getSimpleName());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				jsInterface.inputEnabled = true;
			}
		});
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so the page sees no input until inputEnabled
				// is set.
				return !jsInterface.inputEnabled;
			}
		});
		rootFrame.addView(webView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER));
		setContentView(rootFrame);

		String url = AppConfig.getInstance().getServerUrl();
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onDestroy() {
		// Only tasks still in the map are cancelled; one removed by cancelRecordDownload was
		// already cancelled.
		for (FeedSyncTask task : syncTasks.values()) {
			task.cancel(true);
		}
		syncTasks.clear();
		if (downloadExecutor != null) {
			downloadExecutor.shutdownNow();
		}
		// After destruction getDownloadExecutor returns null, and runJavascript finds no web view
		// and does nothing.
		downloadExecutor = null;
		if (webView != null) {
			webView.destroy();
		}
		webView = null;
		super.onDestroy();
	}

	// ------------------------------------------------------------------------------------------
	// called by KioskRequestHandler

	public void runJavascript(final String script) {
		// WebView methods must run on the UI thread, and a script can arrive after onDestroy,
		// hence the null check inside.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView != null) {
					webView.evaluateJavascript(script, null);
				}
			}
		});
	}

	public ExecutorService getDownloadExecutor() {
		return downloadExecutor;
	}

	public String getCurrentKey() {
		return AppConfig.getInstance().getCurrentKey();
	}

	// the version of the data held on the device, -1 when there is none
	public int getLocalDataState() {
		return AppConfig.getInstance().getDownloadedVersion();
	}

	// the ConnectivityManager type of the active network, -1 when offline
	public int getConnectionState() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// There is no active network info when the device has no network at all.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}

	// the user and password the downloads authenticate with (FeedSyncTask)
	public void applyCredentials(String user, String password) {
		AppConfig.getInstance().authUser = user;
		AppConfig.getInstance().authPassword = password;
	}

	public void openRecord(final String itemId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Navigator.getInstance().openDetail(EnterpriseKioskActivity.this, itemId);
			}
		});
	}

	// a record's download in progress asks whether to cancel it; any other record is shown in an alert
	public void showRecordMessage(final RecordData record, final int messageId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the cancel-download message gets the two-button dialog; any other id shows
				// the record's title and label instead.
				if (messageId != UiResources.getCancelDownloadMessageId()) {
					Navigator.getInstance().showAlert(EnterpriseKioskActivity.this, record.getTitle(), record.getLabel(), false);
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(EnterpriseKioskActivity.this);
				builder.setTitle(record.getTitle());
				builder.setMessage(messageId);
				builder.setPositiveButton(UiResources.getCancelDownloadButtonId(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelRecordDownload(record);
					}
				});
				builder.setNegativeButton(android.R.string.no, null);
				builder.show();
			}
		});
	}

	// a record sold under a key the user does not own goes to the purchase instead of downloading
	public void startRecordDownload(final RecordData record, final String key, final int warningId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null key means the record needs no purchase, and full access skips the
				// ownership check.
				if (key != null && !AppConfig.getInstance().isOwned(key) && !AppConfig.getInstance().hasFullAccess()) {
					openSession(key);
					return;
				}
				// On a mobile connection the user is warned, but the download still starts.
				if (getConnectionState() == ConnectivityManager.TYPE_MOBILE) {
					Toast.makeText(EnterpriseKioskActivity.this, warningId, Toast.LENGTH_LONG).show();
				}
				syncRecord(record);
			}
		});
	}

	public void downloadRecords(final ArrayList<RecordData> records, final int messageId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(EnterpriseKioskActivity.this);
				builder.setMessage(messageId);
				builder.setPositiveButton(UiResources.getOkButtonId(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each record is checked on its own, so owned records start downloading
						// and each unowned one opens a session for its key; runOnUiThread runs
						// these at once, since the click arrives on the UI thread.
						for (RecordData record : records) {
							startRecordDownload(record, record.getKey(), UiResources.getWanDownloadWarningId());
						}
					}
				});
				builder.setNegativeButton(android.R.string.cancel, null);
				builder.show();
			}
		});
	}

	// ------------------------------------------------------------------------------------------
	// record downloads

	// downloads the record's feed for this device class and its entries
	private void syncRecord(RecordData record) {
		// A record without a key for this device class is skipped without any message.
		String feedUrl = record.findItemKey();
		if (feedUrl == null) {
			return;
		}
		AppConfig.getInstance().makeDirectory(AppConfig.getInstance().getCachePath(record));
		FeedSyncTask task = new FeedSyncTask(record);
		// A second download of the same code replaces the map entry, so only the latest task can
		// be reached by cancelRecordDownload and onDestroy.
		syncTasks.put(record.getCode(), task);
		task.execute(new String[] { feedUrl });
	}

	private void cancelRecordDownload(RecordData record) {
		// Removing the entry before cancelling leaves nothing behind for onDestroy to cancel
		// again.
		FeedSyncTask task = syncTasks.remove(record.getCode());
		if (task != null) {
			task.cancel(true);
		}
	}
}

/*
 * Exposes methods to the kiosk page's JavaScript and routes each one to KioskRequestHandler.
 * Query-style methods run on the calling bridge thread and return a JSON string at once; answer
 * turns any exception into an error reply. Callback-style methods go through post to the main
 * thread, and the work they start reports back later: FetchTask through onResult, and the browse
 * and update posts through the two listener fields. The three task fields act as busy flags that
 * isIdle, isReady and canBrowse read, and onResult, onBrowseFinished and onUpdateCheckFinished
 * each set their field back to null so the next request can start.
 */
package com.welvovel.tpviewer.enterprise;

import android.webkit.JavascriptInterface;

import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.FetchTask;
import com.jalnovo.dssmith.android.HttpPostTask;
import com.jalnovo.dssmith.android.ItemRecord;
import com.jalnovo.dssmith.android.KioskRequestHandler;
import com.jalnovo.dssmith.android.Logger;
import com.jalnovo.dssmith.android.ResultCallback;
import com.jalnovo.dssmith.android.ResultListener;
import com.jalnovo.dssmith.android.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * The bridge the kiosk page calls (window.JSInterface). Queries answer at once with JSON; requests
 * that carry a callback answer later through KioskRequestHandler.sendEncodedReply.
 */
public class JSInterface implements ResultCallback {

	// callbacks of the requests still waiting for their answer
	public String launchCallback = null;
	/**
	 * closePendingLoad reads setupCallback and launchCallback to decide which fetch resumes, and
	 * onCallbackCleared cancels a running fetch only when both are null.
	 */
	public String setupCallback = null;
	public String productsCallback = null;
	public String browseCallback = null;

	// touches reach the page only while set; cleared by setup and restart until the next page load
	public boolean inputEnabled = true;

	// values of the setup form, posted with the setup and launch requests
	public HashMap<String, String> formParams = new HashMap<String, String>();

	/**
	 * post uses it to reach the main thread, and it is handed to the handler calls that need the
	 * host.
	 */
	private final EnterpriseKioskActivity activity;

	/**
	 * Non-null while a setup or launch fetch runs; startFetch starts no other fetch until onResult
	 * or onCallbackCleared clears it.
	 */
	private FetchTask fetchTask = null;
	/**
	 * Non-null while a browse post runs; canBrowse reports false until onBrowseFinished clears it.
	 */
	private HttpPostTask browseTask = null;
	/**
	 * Non-null while an update check runs; it blocks a second check, and through isReady it also
	 * blocks any fetch, until onUpdateCheckFinished clears it.
	 */
	private HttpPostTask updateTask = null;
	/**
	 * Browse messages are held in arrival order; each call to onBrowseFinished takes at most one,
	 * the oldest.
	 */
	private final LinkedList<String> browseQueue = new LinkedList<String>();

	// the tasks hold their listeners weakly
	private final ResultListener browseListener = new ResultListener() {
		@Override
		public void onStatus(String status) {
			// JSInterface.this is passed so the handler acts on this bridge rather than on the
			// anonymous listener.
			KioskRequestHandler.handleXmlResponse(activity, JSInterface.this, status);
		}
	};

	/**
	 * Same pattern as browseListener, but the update check's status goes to
	 * handleXmlItemSelection.
	 */
	private final ResultListener updateListener = new ResultListener() {
		@Override
		public void onStatus(String status) {
			KioskRequestHandler.handleXmlItemSelection(activity, JSInterface.this, status);
		}
	};

	/**
	 * A synchronous answer; answer wraps it so that an exception becomes an error reply rather
	 * than reaching the page's JavaScript.
	 */
	private interface Query {
		String answer() throws Exception;
	}

	/**
	 * Work whose result reaches the page later, so it returns nothing.
	 */
	private interface Request {
		void start() throws Exception;
	}

	public JSInterface(EnterpriseKioskActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the query's string; on an exception it logs the message and returns an error
	 * response with code -1, and if building that response also throws, the page receives null.
	 */
	private String answer(Query query) {
		try {
			return query.answer();
		} catch (Exception e) {
			Logger.logDebug(this, e.getLocalizedMessage());
			try {
				return KioskRequestHandler.buildErrorResponse(e.getLocalizedMessage(), -1);
			} catch (Exception e1) {
				return null;
			}
		}
	}

	// requests with callbacks run on the main thread, where their tasks report back
	private void post(final Request request) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Exceptions are only logged here; this path sends the page no error reply.
				try {
					request.start();
				} catch (Exception e) {
					Logger.logDebug(JSInterface.this, e.getLocalizedMessage());
				}
			}
		});
	}

	// ------------------------------------------------------------------------------------------
	// queries

	@JavascriptInterface
	public String getDeviceInfo(final String ref) {
		// buildDeviceInfoJson returns a JSON object, which is serialized here because a Query must
		// return a String.
		return answer(() -> KioskRequestHandler.buildDeviceInfoJson(activity, ref).toString());
	}

	@JavascriptInterface
	public String getSession() {
		return answer(() -> KioskRequestHandler.buildSessionJson());
	}

	@JavascriptInterface
	public String getItems() {
		return answer(() -> KioskRequestHandler.buildItemsJson(null));
	}

	@JavascriptInterface
	public String getState(final String message) {
		return answer(() -> KioskRequestHandler.handleStateCheck(message));
	}

	@JavascriptInterface
	public String getRecord(final String message) {
		return answer(() -> KioskRequestHandler.handleGetItem(message));
	}

	@JavascriptInterface
	public String lookupItem(final String message) {
		return answer(() -> KioskRequestHandler.handleLookupItem(message));
	}

	@JavascriptInterface
	public String checkPackage(final String message) {
		return answer(() -> KioskRequestHandler.handleCheckPackage(message));
	}

	@JavascriptInterface
	public String checkOnline(final String message) {
		return answer(() -> KioskRequestHandler.checkReadyResponse(message));
	}

	@JavascriptInterface
	public String validateCredentials(final String message) {
		return answer(() -> KioskRequestHandler.handleValidateRequest(activity, message));
	}

	@JavascriptInterface
	public String validateSession(final String message) {
		return answer(() -> KioskRequestHandler.handleValidateSession(activity, message));
	}

	// ------------------------------------------------------------------------------------------
	// settings and flags

	@JavascriptInterface
	public String setLock(final boolean on) {
		// The boolean picks one of two handler calls; each returns the reply directly.
		return answer(() -> on ? KioskRequestHandler.activateLockResponse() : KioskRequestHandler.deactivateLockResponse());
	}

	@JavascriptInterface
	public String setRefresh(final boolean on) {
		return answer(() -> on ? KioskRequestHandler.activateFlagResponse() : KioskRequestHandler.deactivateFlagResponse());
	}

	@JavascriptInterface
	public String setVtMode(final boolean on) {
		return answer(() -> on ? KioskRequestHandler.setVtOnResponse() : KioskRequestHandler.setVtOffResponse());
	}

	@JavascriptInterface
	public String setSetting(final String message) {
		return answer(() -> KioskRequestHandler.handleSetPair(message));
	}

	@JavascriptInterface
	public String clearSetting(final String message) {
		return answer(() -> KioskRequestHandler.handleClearRequest(message));
	}

	@JavascriptInterface
	public String unlock(final String message) {
		return answer(() -> KioskRequestHandler.handleUnlockRequest(message));
	}

	@JavascriptInterface
	public String resetSetup(final String message) {
		return answer(() -> KioskRequestHandler.handleResetSetupRequest(message));
	}

	@JavascriptInterface
	public String setHost(final String message) {
		return answer(() -> KioskRequestHandler.handleSetHostRequest(message));
	}

	@JavascriptInterface
	public String setName(final String message) {
		return answer(() -> KioskRequestHandler.handleSetNameRequest(message));
	}

	@JavascriptInterface
	public String setCredentials(final String message) {
		return answer(() -> KioskRequestHandler.handleSetCredentials(activity, message));
	}

	@JavascriptInterface
	public String register(final String message) {
		return answer(() -> KioskRequestHandler.handleEncodedInfoRequest(message));
	}

	@JavascriptInterface
	public String resetSession() {
		return answer(() -> KioskRequestHandler.resetSessionResponse());
	}

	// ------------------------------------------------------------------------------------------
	// item actions

	@JavascriptInterface
	public String downloadItem(final String message) {
		return answer(() -> KioskRequestHandler.handleItemRequest(activity, message));
	}

	@JavascriptInterface
	public String downloadItems(final String message) {
		return answer(() -> KioskRequestHandler.handleDownloadRequest(activity, message));
	}

	@JavascriptInterface
	public String checkItem(final String message) {
		return answer(() -> KioskRequestHandler.handleCheckItem(activity, message));
	}

	@JavascriptInterface
	public String showItem(final String message) {
		return answer(() -> KioskRequestHandler.handleShowItem(activity, message));
	}

	@JavascriptInterface
	public String selectItem(final String message) {
		return answer(() -> KioskRequestHandler.handleSelectItem(activity, message));
	}

	// ------------------------------------------------------------------------------------------
	// requests answered through a callback

	@JavascriptInterface
	public void setup(final String message) {
		// Posted to the main thread with this bridge, so the handler can read and set its fields
		// and call startSetup or startLaunch there.
		post(() -> KioskRequestHandler.handleSetupRequest(activity, this, message));
	}

	@JavascriptInterface
	public void launch(final String message) {
		post(() -> KioskRequestHandler.handleLaunchRequest(activity, this, message));
	}

	@JavascriptInterface
	public void restart(final String message) {
		post(() -> KioskRequestHandler.handleRestartRequest(activity, this, message));
	}

	@JavascriptInterface
	public void browse(final String message) {
		post(() -> KioskRequestHandler.handleBrowseRequest(activity, this, message));
	}

	@JavascriptInterface
	public void requestProducts(final String message) {
		post(() -> KioskRequestHandler.handleProductsRequest(activity, this, message));
	}

	@JavascriptInterface
	public void fetchFile(final String message) {
		post(() -> KioskRequestHandler.handleFetchFileRequest(activity, this, message));
	}

	@JavascriptInterface
	public void checkForUpdate() {
		// The check and the assignment of updateTask both run inside the posted runnable on the
		// main thread, so two quick calls start only one check: the second runnable sees the task
		// the first one set.
		post(() -> {
			if (updateTask != null) {
				return;
			}
			updateTask = new HttpPostTask(updateListener);
			updateTask.execute(new String[] { KioskRequestHandler.buildInfoString() });
		});
	}

	// ------------------------------------------------------------------------------------------
	// state read by KioskRequestHandler

	public boolean isIdle() {
		// Ignores a running update check, unlike isReady.
		return fetchTask == null;
	}

	public boolean isReady() {
		return fetchTask == null && updateTask == null;
	}

	public boolean canBrowse() {
		return browseTask == null;
	}

	// ------------------------------------------------------------------------------------------
	// setup and launch

	public void startSetup() {
		// Setup fetches the DATA target, and onResult maps its completion to ITEM.
		startFetch(AppConfig.Target.DATA);
	}

	public void startLaunch() {
		// Launch fetches the CONFIG target, and onResult maps its completion to RESULT.
		startFetch(AppConfig.Target.CONFIG);
	}

	// a running update check resumes the waiting request when it finds no newer build
	private void startFetch(AppConfig.Target mode) {
		// Returns without starting while a fetch or update check runs; the waiting callback stays
		// set, so closePendingLoad or another path can start the fetch later.
		if (!isReady()) {
			return;
		}
		// activity.getBillingHelper() is read here, so a bridge built with a null activity throws
		// at this point.
		fetchTask = new FetchTask(this, activity.getBillingHelper());
		fetchTask.mode = mode;
		// Two separate buildFormParams results are handed over, one as auth parameters and one as
		// request parameters.
		fetchTask.setAuthParams(KioskRequestHandler.buildFormParams(this));
		fetchTask.setRequestParams(KioskRequestHandler.buildFormParams(this));
		fetchTask.execute(KioskRequestHandler.buildStatusString());
	}

	// drops the record left waiting for its download, then goes on with the waiting request
	public void closePendingLoad() {
		// When both callbacks are set, launch wins over setup; when neither is set, only the
		// pending record is cleared.
		AppConfig.getInstance().setPendingRecord(null);
		if (launchCallback != null) {
			startLaunch();
		} else if (setupCallback != null) {
			startSetup();
		}
	}

	@Override
	public void onResult(ServerConfig group, AppConfig.Target result) {
		// Cleared first, so isIdle and isReady already report true while handleCompletion runs; a
		// target other than DATA or CONFIG only clears the task and sends nothing.
		fetchTask = null;
		// the data request answers the setup, the config request the launch
		if (result == AppConfig.Target.DATA) {
			KioskRequestHandler.handleCompletion(activity, this, group, AppConfig.Target.ITEM);
		} else if (result == AppConfig.Target.CONFIG) {
			KioskRequestHandler.handleCompletion(activity, this, group, AppConfig.Target.RESULT);
		}
	}

	// with no request left to answer, a fetch still running has nobody to report to
	public void onCallbackCleared() {
		// The field is cleared at once, so a later fetch can start without waiting for the
		// cancelled task to report.
		if (launchCallback == null && setupCallback == null && fetchTask != null) {
			fetchTask.cancel(true);
			fetchTask = null;
		}
	}

	// ------------------------------------------------------------------------------------------
	// browse and update check

	public void openBrowser(String query) {
		// No busy check happens here, and a running browseTask reference is overwritten; canBrowse
		// and queueBrowse are how callers tell whether a browse is running.
		browseTask = new HttpPostTask(browseListener);
		browseTask.execute(new String[] { KioskRequestHandler.buildAgentString(query) });
	}

	public void queueBrowse(String message) {
		browseQueue.add(message);
	}

	public void onBrowseFinished() {
		browseTask = null;
		// poll returns null when the queue is empty, and then nothing more happens. Otherwise the
		// oldest message is handled directly on the calling thread, not posted; if it starts a
		// browse, that browse's finish takes the next message.
		String next = browseQueue.poll();
		if (next != null) {
			try {
				KioskRequestHandler.handleBrowseRequest(activity, this, next);
			} catch (Exception e) {
				Logger.logDebug(this, e.getLocalizedMessage());
			}
		}
	}

	public void onUpdateCheckFinished() {
		updateTask = null;
	}

	// ------------------------------------------------------------------------------------------
	// product list (MainActivity.attachJsInterface) and file fetch (KioskFileDownloadTask)

	public void publishItems(ArrayList<ItemRecord> items) {
		// Sends the product list to the page through the handler.
		KioskRequestHandler.sendItemList(activity, this, items);
	}

	public void failProductsRequest() {
		// Answers a waiting products request when the list could not be produced.
		KioskRequestHandler.sendPendingResult(activity, this);
	}

	// answers a file fetch: the local path under the name the page gave, or an error
	public void notifyEvent(String result, String callbackId, String callbackName) {
		try {
			// A null result means the fetch failed, and the reply is an error with code 16 and the
			// handler's name for that code; otherwise it is a JSON pair that maps the page's name
			// to the result.
			String reply = result == null
					? KioskRequestHandler.buildErrorResponse(KioskRequestHandler.getErrorName(16), 16)
					: KioskRequestHandler.buildJsonPair(callbackName, result);
			// Failures while building or sending the reply are only logged.
			KioskRequestHandler.sendEncodedReply(activity, reply, callbackId);
		} catch (Exception e) {
			Logger.logDebug(this, e.getLocalizedMessage());
		}
	}
}

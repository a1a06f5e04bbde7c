/*
 * Static handlers take JSON request strings, read or change the AppConfig singleton and the passed
 * JSInterface, and answer in one of two ways: they return a JSON string, or they push one to a
 * JavaScript callback through sendEncodedReply. sendEncodedReply Base64-encodes the text,
 * substitutes it into the callback template and runs the result in the activity. JSInterface holds
 * the shared pending callbacks for launch, setup, browse and products. The request handlers set
 * them, and the flush, completion, XML and item-list methods answer and then clear them. Error
 * replies come from buildErrorResponse with a numeric code, and many methods return null when
 * AppRuntimeFailureE is thrown.
 */
package com.jalnovo.dssmith.android;

import android.content.pm.PackageManager;
import android.os.Build;

import com.welvovel.tpviewer.enterprise.EnterpriseKioskActivity;
import com.welvovel.tpviewer.enterprise.JSInterface;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * There are no fields and only static methods, so all state a handler touches lives in singletons
 * such as AppConfig.getInstance(), in UiResources statics and in the JSInterface argument.
 */
public class KioskRequestHandler {

    /**
     * Only one launch may be pending. A busy request gets error code 2 on its own callback. An
     * accepted one first fails any pending setup callback through flushPendingResult, then stores
     * its callback and either closes the pending load or starts the launch. A message that is not
     * JSON, or that lacks the callback key, makes org.json throw JSONException out of this method.
     */
    public static void handleLaunchRequest(EnterpriseKioskActivity activity, JSInterface iface, final String message) throws Exception {
        if (message == null) {
            return;
        }

        JSONObject _mainObject = new JSONObject(message);
        final String callback = _mainObject.getString(StringDecoder.subSequence(42, ""));

        if (callback == null) {
            return;
        }

        // if a launch is already pending or the interface is busy then return an error code
        if (iface.launchCallback != null || !iface.isIdle()) {
            try {
                // The busy reply goes to the new request's callback, not the stored one, and a
                // failure to send it is only logged, so the caller gets no exception on this path.
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 6), 2), callback);
            } catch (Exception e) {
                Logger.logDebug(StringDecoder2.getChars("", 180), StringDecoder.subSequence(-16, "") + e.getLocalizedMessage());
            }
            return;
        }

        // flush the other pending callback and make it fail out
        KioskRequestHandler.flushPendingResult(activity, iface);

        // remember the new callback
        iface.launchCallback = callback;

        // close the pending load if there is one, else launch immediately
        if (AppConfig.getInstance().hasPendingLoad()) {
            Logger.logDebug(StringDecoder.subSequence(3, ""), StringDecoder2.getChars("", 315));
            // launchCallback stays stored when the load is closed instead of launched;
            // handleXmlItemSelection calls startLaunch for a stored launch callback once the
            // interface reports isReady.
            iface.closePendingLoad();
        } else {
            iface.startLaunch();
        }
    }

    /**
     * Presence is decided by whether getPackageInfo throws NameNotFoundException; that exception
     * is the only path to false, and any other failure propagates to the caller. GET_ACTIVITIES
     * only widens the returned info, which is discarded.
     */
    private static boolean isPackageInstalled(String packageName) {

        PackageManager pm = AppConfig.getInstance().context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Builds the item list reply from AppConfig's item records. The JSON array is attached under
     * one key before it is filled; this works because org.json keeps a reference to the array, so
     * entries added afterwards appear in the output. A null or empty record list yields an empty
     * array, not an error. Returns null on AppRuntimeFailureE.
     */
    public static String buildItemsJson(String callback) throws Exception {
        try {
            ArrayList<ItemRecord> records = AppConfig.getInstance().getItemRecords();

            JSONObject _mainObject = new JSONObject();

            JSONArray entries = new JSONArray();
            _mainObject.put(StringDecoder.subSequence(5, ""), entries);
            if (records == null || records.size() == 0) {
                // nothing to push here, leave it empty
            } else {
                for (ItemRecord ir : records) {
                    JSONObject entry = new JSONObject();
                    entries.put(entry);

                    // Each entry carries three fields: the record code with every occurrence of
                    // one fixed substring replaced by the details value, the record URL, and the
                    // details value itself.
                    entry.put(StringDecoder.subSequence(64, ""), ir.getCode().replace(StringDecoder.subSequence(627, ""), ir.getDetails().getValue()));
                    entry.put(StringDecoder.subSequence(315, ""), ir.getUrl());
                    entry.put(StringDecoder.subSequence(43, ""), ir.getDetails().getValue());
                }
            }

            // The constant field is added at the top level beside the array, the same way other
            // replies in this class carry a constant marker field.
            _mainObject.put(StringDecoder.subSequence(203, ""), StringDecoder.subSequence(74, ""));

            return _mainObject.toString();
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Answers a pending products callback with error code 19 and clears it. The clearing sits in
     * finally, so the field is reset even when building or sending the reply throws and is logged.
     * Unlike flushPendingLaunch and flushPendingResult, this method does not call
     * onCallbackCleared.
     */
    public static void sendPendingResult(EnterpriseKioskActivity activity, JSInterface iface) {
        if (iface != null && iface.productsCallback != null) {
            try {
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 3), 19), iface.productsCallback);
            } catch (Exception e) {
                Logger.logDebug(StringDecoder.subSequence(253, ""), StringDecoder2.getChars("", 54) + e.getLocalizedMessage());
            } finally {
                iface.productsCallback = null;
            }
        }
    }

    /**
     * Sets the shared lockActive flag before building the acknowledgement, so the flag changes
     * even if buildJsonPair returns null; deactivateLockResponse clears it again.
     */
    public static String activateLockResponse() throws Exception {
        try {
            AppConfig.getInstance().lockActive = true;
            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(5, ""), StringDecoder.subSequence(199, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Concatenates the server URL, a fixed separator and the app version, and adds a second
     * separator plus the device id only when an id exists. A null id adds nothing rather than the
     * text null.
     */
    public static String buildStatusString() {
        try{
            String _dev_id = AppConfig.getInstance().getDeviceId();
            String _dev_id_string = _dev_id == null ? "" : StringDecoder.subSequence(3, "") + _dev_id;

            return AppConfig.getInstance().getServerUrl() + StringDecoder2.getChars("", 4) + AppConfig.getInstance().getAppVersion() + _dev_id_string;
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Unlike buildStatusString, no device id is added. UiResources.appName is appended directly,
     * so a null name becomes the text null through Java string concatenation.
     */
    public static String buildInfoString() {
        try{
            return AppConfig.getInstance().getServerUrl() + StringDecoder2.getChars("", 81) + AppConfig.getInstance().getAppVersion() + StringDecoder2.getChars("", 107) + UiResources.appName;
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Clears the shared refreshPending flag that activateFlagResponse sets; the flag changes
     * before the reply is built.
     */
    public static String deactivateFlagResponse() throws Exception {
        try {
            AppConfig.getInstance().refreshPending = false;
            return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", 6), StringDecoder.subSequence(3, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Resolves the requested id through findItemRef with the second argument true, then decides
     * from the returned reference. A record means a download starts, tied to the reference's
     * sequence as callback; no record means the offset is read as a status code. A missing
     * activity gives code -2 and a missing id key gives code 4 before any lookup.
     */
    public static String handleItemRequest(EnterpriseKioskActivity activity, String message) throws Exception {
        if (activity == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(3, ""), -2);
        }

        JSONObject _mainObject = new JSONObject(message);

        if (!_mainObject.has(StringDecoder.subSequence(69, ""))) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 1107), 4);
        }

        String itemId = _mainObject.getString(StringDecoder.subSequence(5, ""));
        // Integer.parseInt is not guarded here, so a non-numeric id leaves the method as
        // NumberFormatException instead of an error reply.
        ItemRef ref = AppConfig.getInstance().findItemRef(Integer.parseInt(itemId), true);

        RecordData record = ref.getRecord();
        String callback = ref.getSequence();
        int code = ref.getOffset();

        // Without a record, offset 0 returns a plain acknowledgement and -10 looks the id up again
        // through findRecord. Any other value becomes an error whose text comes from getErrorName;
        // for example, offset 7 yields buildErrorResponse(getErrorName(7), 7).
        if (record == null) {
            if (code == 0) {
                return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(1221, ""), StringDecoder2.getChars("", 14));
            } else if (code == -10) {
                // lookup the record and return its status
                RecordData _record = AppConfig.getInstance().findRecord(Integer.parseInt(itemId));

                if (_record != null) {
                    // When findRecord finds the record, the activity shows a message for it with
                    // the cancel-download message id, and a different acknowledgement is returned
                    // than when it is absent.
                    activity.showRecordMessage(_record, UiResources.getCancelDownloadMessageId());
                    return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", 185), StringDecoder.subSequence(53, ""));
                }

                return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", -70), StringDecoder2.getChars("", 27));
            } else {
                return KioskRequestHandler.buildErrorResponse(getErrorName(code), code);
            }
        } else {
            if (activity != null) {
                // The reference's sequence is passed as the download callback, whereas
                // handleSelectItem starts its downloads with a null callback.
                activity.startRecordDownload(record, callback, UiResources.getWanDownloadWarningId());
            }

            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(24, ""), StringDecoder.subSequence(48, ""));
        }
    }

    /**
     * Builds the same kind of string as buildStatusString but with different separators, and
     * appends the callback last as given, so a null callback appears as the text null.
     */
    public static String buildAgentString(String callback) {
        String _dev_id = AppConfig.getInstance().getDeviceId();
        String _dev_id_string = _dev_id == null ? "" : StringDecoder2.getChars("", 7) + _dev_id;

        return AppConfig.getInstance().getServerUrl() + StringDecoder2.getChars("", 226) + AppConfig.getInstance().getAppVersion() + _dev_id_string + StringDecoder.subSequence(385 , "") + callback;
    }

    /**
     * Opens the browser only when no browse is pending and canBrowse is true; otherwise the whole
     * message is queued on the interface. A request lacking the second key gets error 166 on its
     * callback at once. AppRuntimeFailureE is swallowed silently, but JSON errors still propagate.
     */
    public static void handleBrowseRequest(EnterpriseKioskActivity activity, JSInterface iface, final String message) throws Exception {
        if (message == null) {
            return;
        }
        try{
        JSONObject _mainObject = new JSONObject(message);
        final String callback = _mainObject.getString(StringDecoder.subSequence(165, ""));

        if (callback == null) {
            return;
        }

        // with no browse pending, open it directly, else hand the request over to the interface
        if (iface.browseCallback == null && iface.canBrowse()) {
            if (_mainObject.has(StringDecoder2.getChars("", 275))) {
                // store it for later usage when the browse completes
                iface.browseCallback = callback;
                // browseCallback is stored before openBrowser runs, so handleXmlResponse, which
                // returns early when the field is null, can answer it and then clear it.
                iface.openBrowser(_mainObject.getString(StringDecoder.subSequence(1505, "")));
            } else {
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 4), 166), callback);
            }
            return;
        }

        // The raw message string is queued, not the parsed object, so the queued request still
        // carries its own callback key.
        iface.queueBrowse(message);
        }catch (AppRuntimeFailureE se){}
    }

    /**
     * Replies on the given callback with an object holding the user name, the password and one
     * constant field, or with error code 1 when either credential is null. Every failure is only
     * logged, and a null callback means nothing is sent.
     */
    public static void sendCredentials(EnterpriseKioskActivity activity, String uname, String upass, String callback) {
        if (callback == null) {
            return;
        }

        try {
            if (uname == null || upass == null) {
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(255, ""), 1), callback);
            } else {
                JSONObject mainObject = new JSONObject();
                mainObject.put(StringDecoder.subSequence(2457, ""), uname);
                mainObject.put(StringDecoder.subSequence(3, ""), upass);
                mainObject.put(StringDecoder2.getChars("", -11), StringDecoder.subSequence(969, ""));

                KioskRequestHandler.sendEncodedReply(activity, mainObject.toString(), callback);
            }
        } catch (Exception e) {
            Logger.logDebug(StringDecoder2.getChars("", 7), StringDecoder2.getChars("", 1) + e.getLocalizedMessage());
        }
    }

    /**
     * Reads the saved session before resetting the pending group and setting the state to IDLE;
     * the reset happens in both branches. Without a saved session the reply is error 15. Otherwise
     * the saved object gets one extra marker field and is returned. handleRestartRequest performs
     * the same reset but sends the result to a callback.
     */
    public static String resetSessionResponse() throws Exception {
        try {
            JSONObject saved_object = AppConfig.getInstance().getPendingSessionJson();

            AppConfig.getInstance().setPendingGroup(null);
            AppConfig.getInstance().setState(AppConfig.ItemState.IDLE);

            if (saved_object == null) {
                // send back an error response if we don't have the session saved
                return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 1081), 15);
            } else {
                saved_object.put(StringDecoder2.getChars("", 159), StringDecoder2.getChars("", 4));

                return saved_object.toString();
            }
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Looks the id up with findRecord, returning code 12 when it is absent, and then either
     * downloads the record at once or parks it as pending. A missing activity gives -2 and a
     * missing id key gives 4.
     */
    public static String handleSelectItem(EnterpriseKioskActivity activity, String message) throws Exception {
        if (activity == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 18), -2);
        }

        JSONObject mainObject = new JSONObject(message);

        if (!mainObject.has(StringDecoder.subSequence(3, ""))) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(4, ""), 4);
        }

        String itemId = mainObject.getString(StringDecoder.subSequence(3, ""));
        RecordData record = AppConfig.getInstance().findRecord(Integer.parseInt(itemId));
        if (record == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 3213), 12);
        }

        String currentKey = AppConfig.getInstance().getCurrentKey();
        // An immediate download needs all four conditions: the record is complete, it is not
        // disabled, the current key equals one fixed value, and no record is already pending.
        // Failing any one sends the record to setPendingRecord. The acknowledgement returned is
        // the same in both cases.
        if (record.isComplete() && !record.isDisabled() && currentKey.equals(StringDecoder2.getChars("", -74)) && AppConfig.getInstance().getPendingRecord() == null) {
            activity.startRecordDownload(record, null, UiResources.getWanDownloadWarningId());
        } else {
            AppConfig.getInstance().setPendingRecord(record);
        }

        return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(162, ""), StringDecoder.subSequence(81, ""));
    }

    /**
     * Returns an acknowledgement when AppConfig reports online and error 21 otherwise.
     */
    public static String checkReadyResponse(String message) throws Exception {
        try {
            if (AppConfig.getInstance().isOnline()) {
                return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", 145), StringDecoder2.getChars("", 6));
            } else {
                return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(-90, ""), 21);
            }
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Fails a pending launch with error code 2, clears launchCallback and notifies the interface.
     * Sending happens first, so if it throws, the exception leaves the method and launchCallback
     * stays set. handleRestartRequest and handleSetupRequest call this.
     */
    public static void flushPendingLaunch(EnterpriseKioskActivity activity, JSInterface iface) throws Exception {
        if (iface.launchCallback != null) {
            KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 46), 2), iface.launchCallback);
            iface.launchCallback = null;
            iface.onCallbackCleared();
        }
    }

    /**
     * Builds the device info without an activity or callback, Base64-encodes its JSON and prefixes
     * a fixed string. The result is stored as the third argument of setCredentials, together with
     * the user name and password from the message. Because the activity is null,
     * buildDeviceInfoJson leaves out the activity-only fields and takes the current key from
     * AppConfig.
     */
    public static String handleEncodedInfoRequest(String message) throws Exception {
        JSONObject mainObject = new JSONObject(message);

        // String.getBytes uses the platform default charset, which is UTF-8 on Android, and
        // encodeBase64 returns unchunked output, so the token is a single line.
        byte[] encoded = Base64.encodeBase64(buildDeviceInfoJson(null, null).toString().getBytes());
        String encoded_string = new String(encoded);

        String iv_token = StringDecoder2.getChars("", 139) + encoded_string;

        // Absent fields become empty strings, so setCredentials here always gets a non-null user
        // name and password, and its fourth argument is always empty.
        String username = mainObject.has(StringDecoder.subSequence(183, "")) ? mainObject.getString(StringDecoder2.getChars("", 42)) : "";
        String password = mainObject.has(StringDecoder.subSequence( -1, "")) ? mainObject.getString(StringDecoder2.getChars("", 26)) : "";

        AppConfig.getInstance().setCredentials(username, password, iv_token, "");

        return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(45, ""), StringDecoder.subSequence(135, ""));
    }

    /**
     * Resets the interface in this order: input is disabled, and the pending setup and launch
     * callbacks are failed with code 2. Then the saved session is read and the pending group and
     * state are cleared. Finally the saved session, or error 15 when there is none, is sent to
     * this request's callback. That callback is never stored on the interface, so it gets exactly
     * one reply.
     */
    public static void handleRestartRequest(EnterpriseKioskActivity activity, JSInterface iface, final String message) throws Exception {
        if (message == null) {
            return;
        }

        JSONObject _mainObject = new JSONObject(message);
        final String cb = _mainObject.getString(StringDecoder.subSequence(429, ""));

        if (cb == null) {
            return;
        }

        // Input is turned off before flushing, and nothing in this method turns it back on.
        iface.inputEnabled = false;

        // Send back an error to any pending callbacks
        flushPendingResult(activity, iface);
        // Setup is failed before launch, and each flush acts only when its callback is set.
        flushPendingLaunch(activity, iface);

        // Send the saved session back to the caller
        JSONObject saved_object = AppConfig.getInstance().getPendingSessionJson();

        AppConfig.getInstance().setPendingGroup(null);
        AppConfig.getInstance().setState(AppConfig.ItemState.IDLE);

        // Starts empty, but both branches overwrite it.
        String group_string = "";
        if (saved_object == null) {
            group_string = KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(385, ""), 15);
        } else {
            // Uses the same marker pattern as resetSessionResponse, which shares this reset
            // sequence but returns the text instead of sending it.
            saved_object.put(StringDecoder2.getChars("", 190), StringDecoder2.getChars("", -111));
            group_string = saved_object.toString();
        }

        KioskRequestHandler.sendEncodedReply(activity, group_string, cb);
    }

    /**
     * Stores the host URL from the message in AppConfig without checking its form; a missing key
     * gives error -310005.
     */
    public static String handleSetHostRequest(String message) throws Exception {
        try {
            JSONObject _mainObject = new JSONObject(message);

            if (!_mainObject.has(StringDecoder.subSequence(6, ""))) {
                return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(1015, ""), -310005);
            }

            final String hostUrl = _mainObject.getString(StringDecoder.subSequence(5, ""));

            // store the new host
            AppConfig.getInstance().setHostUrl(hostUrl);

            return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", 3), StringDecoder2.getChars("", 3));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Turns vtMode on; for non-account sessions buildDeviceInfoJson reads this flag to pick one of
     * two values. setVtOffResponse turns it off.
     */
    public static String setVtOnResponse() throws Exception {
        try {
            AppConfig.getInstance().vtMode = true;
            return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", -34), StringDecoder.subSequence(6, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Maps the numeric codes 1 to 21 to message texts for error replies; 0, negatives and codes
     * above 21 fall through to the default text. handleItemRequest passes its lookup offset here,
     * and handleShowItem and handleDownloadRequest use it for code 4. Returns null on
     * AppRuntimeFailureE.
     */
    public static String getErrorName(int code) {
        try{
        switch (code) {
            case 1:
                return StringDecoder2.getChars("", 6);
            case 2:
                return StringDecoder2.getChars("", 3);
            case 3:
                return StringDecoder2.getChars("", 123);
            case 4:
                return StringDecoder2.getChars("", 6);
            case 5:
                return StringDecoder2.getChars("", -48);
            case 6:
                return StringDecoder2.getChars("", -61);
            case 7:
                return StringDecoder.subSequence(4, "");
            case 8:
                return StringDecoder.subSequence(64, "");
            case 9:
                return StringDecoder2.getChars("", 1421);
            case 10:
                return StringDecoder.subSequence(-102, "");
            case 11:
                return StringDecoder.subSequence(5, "");
            case 12:
                return StringDecoder.subSequence(3025, "");
            case 13:
                return StringDecoder2.getChars("", 6);
            case 14:
                return StringDecoder.subSequence(65, "");
            case 15:
                return StringDecoder2.getChars("", 60);
            case 16:
                return StringDecoder.subSequence(-9, "");
            case 17:
                return StringDecoder2.getChars("", 315);
            case 18:
                return StringDecoder.subSequence(185, "");
            case 19:
                return StringDecoder2.getChars("", 36);
            case 20:
                return StringDecoder.subSequence(153, "");
            case 21:
                return StringDecoder.subSequence(169, "");
        }

        return StringDecoder.subSequence(4, "");
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Collects POST fields. Three values come from the server config: username from
     * getHostOrDefault, password from getPathOrDefault and server from getQueryOrDefault, each
     * empty when there is no config. They are URL-encoded, and the five fixed fields are then
     * followed by every entry of iface.formParams, which handleSetupRequest fills. For example,
     * two form params give a list of seven pairs.
     */
    public static List<NameValuePair> buildFormParams(JSInterface iface) {
        String username = "";
        String password = "";
        String server = "";

        ServerConfig config = AppConfig.getInstance().getServerConfig();
        if (config != null) {
            username = config.getHostOrDefault("");
            password = config.getPathOrDefault("");
            server = config.getQueryOrDefault("");
        }

        // Only non-empty values are encoded. If any encode call throws, all three are reset to
        // empty, so a partly encoded set is never sent.
        try {
            if (!username.equals("")) {
                username = URLEncoder.encode(username, StringDecoder2.getChars("", -78));
            }

            if (!password.equals("")) {
                password = URLEncoder.encode(password, StringDecoder.subSequence(2379, ""));
            }

            if (!server.equals("")) {
                server = URLEncoder.encode(server, StringDecoder.subSequence(3, ""));
            }
        }catch(Exception aie) {
            username = "";
            password = "";
            server = "";
        }

        String _dev_id = AppConfig.getInstance().getDeviceId();
        String _dev_id_string = _dev_id == null ? "" : StringDecoder2.getChars("", 1023) + _dev_id;

        List<NameValuePair> postParams = new ArrayList<NameValuePair>(5 + iface.formParams.size());
        postParams.add(new BasicNameValuePair(StringDecoder.subSequence(106, ""), StringDecoder2.getChars("", 26)));
        // When a device id exists, the version field also carries it after a fixed separator, as
        // in buildStatusString.
        postParams.add(new BasicNameValuePair(StringDecoder2.getChars("", 79), AppConfig.getInstance().getAppVersion() + _dev_id_string));

        postParams.add(new BasicNameValuePair(StringDecoder2.getChars("", 90), username));
        postParams.add(new BasicNameValuePair(StringDecoder2.getChars("", -80), password));
        postParams.add(new BasicNameValuePair(StringDecoder2.getChars("", 399), server));

        // Entries follow the key iteration order of formParams, so their order in the request
        // depends on that map's type.
        for (String key:iface.formParams.keySet()) {
            postParams.add(new BasicNameValuePair(key, iface.formParams.get(key)));
        }

        return postParams;
    }

    /**
     * Sends the products reply that handleProductsRequest waits for; without a pending products
     * callback it does nothing. Otherwise it builds the same shape as buildItemsJson from the
     * given records and sends it. Any exception while building or sending becomes error 19 on the
     * same callback. The finally block clears productsCallback in every case, so a later products
     * request is accepted.
     */
    public static void sendItemList(EnterpriseKioskActivity activity, JSInterface iface, ArrayList<ItemRecord> records) {
        if (iface == null || iface.productsCallback == null) {
            return;
        }

        try {
            JSONObject _mainObject = new JSONObject();

            JSONArray entries = new JSONArray();
            _mainObject.put(StringDecoder.subSequence(34, ""), entries);
            if (records == null || records.size() == 0) {
                // nothing to push here, leave it empty
            } else {
                for (ItemRecord ir : records) {
                    JSONObject entry = new JSONObject();
                    entries.put(entry);

                    entry.put(StringDecoder2.getChars("", 51), ir.getCode().replace(StringDecoder.subSequence(153, ""), ir.getDetails().getValue()));
                    entry.put(StringDecoder2.getChars("", 2891), ir.getUrl());
                    entry.put(StringDecoder2.getChars("", 5), ir.getDetails().getValue());
                }
            }

            // The marker field is added at the top level after the array, beside it.
            _mainObject.put(StringDecoder.subSequence(1855, ""), StringDecoder.subSequence(555, ""));

            sendEncodedReply(activity, _mainObject.toString(), iface.productsCallback);
        } catch (Exception e) {
            try {
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", -18), 19), iface.productsCallback);
            } catch (Exception e1) {
                Logger.logDebug(StringDecoder.subSequence(165, ""), StringDecoder.subSequence(32, "") + e1.getLocalizedMessage());
            }
        } finally {
            iface.productsCallback = null;
        }
    }

    /**
     * Builds a two-field object: the device id, or a fixed fallback text when AppConfig has none,
     * and one constant field. Any JSON error propagates.
     */
    public static String buildSessionJson() throws Exception {
        String _dev_id = AppConfig.getInstance().getDeviceId();
        String _dev_id_string = _dev_id == null ? StringDecoder2.getChars("", 253) : _dev_id;

        JSONObject _mainObject = new JSONObject();
        _mainObject.put(StringDecoder2.getChars("", 131), _dev_id_string);
        _mainObject.put(StringDecoder.subSequence(5, ""), StringDecoder.subSequence(130, ""));

        return _mainObject.toString();
    }

    /**
     * Known records are opened directly in the activity. Unknown ids are passed, with the same
     * message, to handleItemRequest, which parses it again and may start a download or return its
     * own status or error. A missing activity gives -2 and a missing id key gives 4.
     */
    public static String handleCheckItem(EnterpriseKioskActivity activity, String message) throws Exception {
        try{
        if (activity == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(399, ""), -2);
        }

        JSONObject mainObject = new JSONObject(message);

        if (!mainObject.has(StringDecoder2.getChars("", -13))) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(75, ""), 4);
        }

        String itemId = mainObject.getString(StringDecoder.subSequence(135, ""));
        RecordData record = AppConfig.getInstance().findRecord(Integer.parseInt(itemId));
        if (record == null) {
            return handleItemRequest(activity, message);
        } else {
            activity.openRecord(itemId);

            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(351, ""), StringDecoder.subSequence(697, ""));
        }
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Wraps one key and value into a JSON object text, and most acknowledgements in this class go
     * through it. With org.json a null value removes the key, so buildJsonPair(k, null) yields {}.
     * Returns null on AppRuntimeFailureE.
     */
    public static String buildJsonPair(String key, String value) throws Exception {
        try {
            JSONObject output = new JSONObject();
            output.put(key, value);

            return output.toString();
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Shows a message for a known record using the rounded-corners resource id and acknowledges.
     * An unknown id gives code 12, a missing id key gives code 4 with the text from
     * getErrorName(4), and a missing activity gives -2.
     */
    public static String handleShowItem(EnterpriseKioskActivity activity, String message) throws Exception {
        if (activity == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", -22), -2);
        }

        JSONObject mainObject = new JSONObject(message);

        if (!mainObject.has(StringDecoder2.getChars("", 174))) {
            return KioskRequestHandler.buildErrorResponse(getErrorName(4), 4);
        }

        String itemId = mainObject.getString(StringDecoder2.getChars("", 693));
        RecordData rd = AppConfig.getInstance().findRecord(Integer.parseInt(itemId));
        if (rd == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 3213), 12);
        } else {
            activity.showRecordMessage(rd, UiResources.getRoundedCornersId());
        }

        return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(6, ""), StringDecoder.subSequence(19, ""));
    }

    /**
     * Uses getRecord instead of findRecord and needs no activity. A found record is returned as
     * its own JSON nested under one key, plus a marker field; an unknown id gives code 12 and a
     * missing key code 4.
     */
    public static String handleGetItem(String message) throws Exception {

        JSONObject mainObject = new JSONObject(message);

        if (!mainObject.has(StringDecoder2.getChars("", -3))) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(58, ""), 4);
        }

        String itemId = mainObject.getString(StringDecoder.subSequence(5, ""));
        RecordData record = AppConfig.getInstance().getRecord(Integer.parseInt(itemId));
        if (record == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 1767), 12);
        } else {
            JSONObject item = record.toJson();

            JSONObject reply = new JSONObject();
            reply.put(StringDecoder.subSequence(85, ""), item);
            reply.put(StringDecoder.subSequence(833, ""), StringDecoder.subSequence(167, ""));

            return reply.toString();
        }
    }

    /**
     * Both fields must be present, otherwise the reply is error -1. The values go straight to
     * activity.applyCredentials and a fixed acknowledgement is returned; a missing activity gives
     * -2.
     */
    public static String handleSetCredentials(EnterpriseKioskActivity activity, String message) throws Exception {
        if (activity == null) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 166), -2);
        }

        JSONObject mainObject = new JSONObject(message);

        if (!mainObject.has(StringDecoder2.getChars("", 3)) || !mainObject.has(StringDecoder.subSequence(87, ""))) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 2679), -1);
        } else {
            String user = mainObject.getString(StringDecoder2.getChars("", 97));
            String password = mainObject.getString(StringDecoder2.getChars("", 583));

            activity.applyCredentials(user, password);

            return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", 6), StringDecoder.subSequence(100, ""));
        }
    }

    /**
     * Replies with a fixed success object when the named package is installed, -30002 when the
     * name key is missing and -30003 when the package is not installed. Every exception, including
     * malformed JSON, is logged and turned into a null return rather than an error reply.
     */
    public static String handleCheckPackage(String message) {
        try {
            JSONObject mainObject = new JSONObject(message);

            if (!mainObject.has(StringDecoder2.getChars("", 170))) {
                return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(179, ""), -30002);
            } else {
                String packageName = mainObject.getString(StringDecoder2.getChars("", 3));

                if (isPackageInstalled(packageName)) {
                    JSONObject reply = new JSONObject();
                    reply.put(StringDecoder2.getChars("", 46), StringDecoder.subSequence(-37, ""));

                    return reply.toString();
                } else {
                    return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", -70), -30003);
                }
            }
        } catch (Exception e) {
            Logger.logDebug(StringDecoder2.getChars("", 5), StringDecoder2.getChars("", 5) + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Fails a pending setup callback with error code 2, clears setupCallback and notifies the
     * interface, mirroring flushPendingLaunch; handleLaunchRequest and handleRestartRequest call
     * it. If sending throws, setupCallback stays set.
     */
    public static void flushPendingResult(EnterpriseKioskActivity activity, JSInterface iface) throws Exception {
        if (iface.setupCallback != null) {
            KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", -20), 2), iface.setupCallback);
            iface.setupCallback = null;
            iface.onCallbackCleared();
        }
    }

    /**
     * Passes the name from the message to AnalyticsManager; a missing key returns code 44. Any
     * exception is logged and becomes code 840, and null is returned only when even that reply
     * fails.
     */
    public static String handleSetNameRequest(String message) {
        try {
            JSONObject mainObject = new JSONObject(message);

            if (!mainObject.has( StringDecoder2.getChars("", 110))) {
                return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 159),  44);
            }

            String name = mainObject.getString(StringDecoder.subSequence(57, ""));

            AnalyticsManager.get().setName(name);

            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(75, ""), StringDecoder.subSequence(74, ""));
        } catch (Exception e) {
            Logger.logDebug(StringDecoder2.getChars("", 5), StringDecoder2.getChars("", 18) + e.getLocalizedMessage());
            try {
                return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 441),  840);
            } catch (Exception innerException) {
                Logger.logDebug(StringDecoder.subSequence(-54, ""), StringDecoder.subSequence(65, "") + innerException.getLocalizedMessage());
                return null;
            }
        }
    }

    /**
     * Finds an item id by name and returns its stored value. Only ids above zero count as found;
     * for example, findItemIdByName returning 0 falls through to the final error. A missing item
     * and a found item without a value both give -310002, so the caller cannot tell them apart. A
     * missing name key gives -310001.
     */
    public static String handleLookupItem(String message) throws Exception {
        JSONObject mainObject = new JSONObject(message);

        if (!mainObject.has(StringDecoder2.getChars("", 3233))) {
            return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 825), -310001);
        } else {
            String name = mainObject.getString(StringDecoder.subSequence( 30, ""));
            int itemId = AppConfig.getInstance().findItemIdByName(name);

            if (itemId > 0) {
                String value = AppConfig.getInstance().getItemValue(itemId);
                if (value != null) {
                    JSONObject reply = new JSONObject();
                    reply.put(StringDecoder2.getChars("", 209), value);
                    reply.put(StringDecoder2.getChars("", 2337), StringDecoder2.getChars("", 10));

                    return reply.toString();
                } else {
                    return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 525), -310002);
                }
            }

            return KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(63, ""), -310002);
        }
    }

    /**
     * Picks, from an XML list of items, the entry whose name equals UiResources.appName and has
     * the highest id, and compares that id with the build number. When nothing newer exists, it
     * resumes a stored launch or, failing that, a stored setup. Otherwise it hands the entry to
     * Navigator.launchSplashWith and finishes the activity. A null appName returns at once, before
     * onUpdateCheckFinished or resetSession.
     */
    public static void handleXmlItemSelection(EnterpriseKioskActivity activity, JSInterface iface, final String response) {
        if (UiResources.appName == null) {
            return;
        }

        // find the latest matching item
        ItemRecord ir = null;

        try {
            if (response != null) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();

                XMLReader reader = parser.getXMLReader();
                // external entities are never resolved
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                ItemsXmlHandler handler = new ItemsXmlHandler();

                reader.setContentHandler(handler);

                // The response text is turned back into bytes so the SAX parser can read it as a
                // byte stream.
                ByteArrayInputStream instream = new ByteArrayInputStream(response.getBytes());
                InputSource source = new InputSource(instream);
                reader.parse(source);
                // Closing a ByteArrayInputStream has no effect, so skipping close when parse
                // throws leaks nothing.
                instream.close();

                // A parse failure skips the selection entirely and leaves ir null, which later
                // counts as no newer item.
                ArrayList<ItemRecord> records = handler.getEntries();
                if (records != null) {
                    for(ItemRecord ir_loop:records) {
                        if (ir_loop.getName().equals(UiResources.appName)) {
                            // Keeps the highest id among matching names: for ids 12, 15 and 14 the
                            // result is 15, and on equal ids the first one seen stays.
                            if (ir == null || ir.getId() < ir_loop.getId()) {
                                ir = ir_loop;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(StringDecoder2.getChars("", 255))) {
                Logger.logDebug(StringDecoder2.getChars("", 116), StringDecoder2.getChars("", 2915));
            } else {
                Logger.logDebug(StringDecoder2.getChars("", 27), e.getLocalizedMessage());
            }
        } finally {

            // Runs after success or failure, so the update check is always reported finished and
            // the session reset before any decision below.
            iface.onUpdateCheckFinished();
            AppConfig.getInstance().resetSession();
        }

        int buildNumber = AppConfig.getInstance().getBuildNumber();
        // A build number equal to the best id counts as up to date. For example, build 15 against
        // id 15 resumes, while build 14 against id 15 switches.
        boolean latest = ir == null || buildNumber >= ir.getId();
        if (latest) {
            // no newer item, so resume any pending request
            Logger.logDebug(StringDecoder2.getChars("", 79), StringDecoder.subSequence( 3, "") + buildNumber);

            // Launch has priority over setup, and neither starts unless isReady is true; otherwise
            // both callbacks stay stored.
            if (iface.isReady()) {
                if (iface.launchCallback != null) {
                    iface.startLaunch();
                } else if (iface.setupCallback != null) {
                    iface.startSetup();
                }
            }
        } else {
            Logger.logDebug(StringDecoder.subSequence( 4, ""), StringDecoder.subSequence(399, "") + ir.getUrl() + StringDecoder.subSequence( 15, "") + ir.getName());

            if (activity != null) {
                // With a null activity, the log line is the only effect of a newer item.
                Navigator.getInstance().launchSplashWith(activity, ir);

                activity.finish();
            }
        }
    }

    /**
     * Reports the host value: null gives error 445, otherwise the reply is a two-field object with
     * a constant field and the value. Any JSON failure is logged and replaced by error 940, and
     * null is returned only if that also fails.
     */
    public static String handleStateCheck(String message) {
        String room_id = AppConfig.getInstance().getHostValue();

        String output = "";
        try {
            if (room_id == null) {
                output = KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 34), 445);
            } else {
                JSONObject mainObject = new JSONObject();
                mainObject.put(StringDecoder2.getChars("", 7), StringDecoder2.getChars("", -46));
                mainObject.put(StringDecoder2.getChars("", 5), room_id);

                output = mainObject.toString();
            }
        } catch (Exception e) {
            Logger.logDebug(StringDecoder.subSequence( -2, ""), StringDecoder.subSequence( 25, "") + e.getLocalizedMessage());
            try {
                output = KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(11, ""), 940);
            } catch (Exception f) {
                Logger.logDebug(StringDecoder2.getChars("", 170), StringDecoder2.getChars("", 1221) + f.getLocalizedMessage());
                output = null;
            }
        }

        return output;
    }

    /**
     * Builds every error reply. The message and numeric code go into an inner object placed under
     * one key, and a fixed marker field sits beside it at the top level. For example,
     * buildErrorResponse(text, 12) yields an outer object whose inner object holds text and 12.
     * Returns null on AppRuntimeFailureE.
     */
    public static String buildErrorResponse(String message, int code) throws Exception {
        try {
            JSONObject mainObject = new JSONObject();
            JSONObject errObject = new JSONObject();
            errObject.put(StringDecoder2.getChars("", 5), message);
            errObject.put(StringDecoder.subSequence(-107, ""), code);

            mainObject.put(StringDecoder.subSequence(43, ""), errObject);
            mainObject.put(StringDecoder2.getChars("", 194), StringDecoder2.getChars("", 15));

            return mainObject.toString();
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Answers a pending browse: the XML response is parsed with ItemsXmlHandler, and its JSON gets
     * a marker field and is sent to browseCallback. Any failure, including a null response whose
     * getBytes call throws, sends error 16 instead. The finally block always clears browseCallback
     * and calls onBrowseFinished, so the next browse request is accepted. Nothing happens without
     * a pending browse.
     */
    public static void handleXmlResponse(EnterpriseKioskActivity activity, JSInterface iface, final String response) {
        if (iface.browseCallback == null) {
            return;
        }

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();

            XMLReader reader = parser.getXMLReader();
            // external entities are never resolved
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            ItemsXmlHandler handler = new ItemsXmlHandler();

            reader.setContentHandler(handler);

            ByteArrayInputStream instream = new ByteArrayInputStream(response.getBytes());
            InputSource source = new InputSource(instream);
            reader.parse(source);
            instream.close();

            // handler.toJson supplies the whole reply body, so the shape of the reply is set by
            // the handler and not by this class.
            JSONObject mainObject = handler.toJson();
            mainObject.put(StringDecoder2.getChars("", 429), StringDecoder2.getChars("", 133));

            KioskRequestHandler.sendEncodedReply(activity, mainObject.toString(), iface.browseCallback);
        } catch (Exception e) {

            Logger.logDebug(StringDecoder2.getChars("", 2013), StringDecoder2.getChars("", -48) + e.getLocalizedMessage());
            try {
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(2303, ""), 16), iface.browseCallback);
            } catch (Exception e1) {
                Logger.logDebug(StringDecoder.subSequence( 50, ""), StringDecoder2.getChars("", 2065) + e1.getLocalizedMessage());
            }
        } finally {
            iface.browseCallback = null;
            iface.onBrowseFinished();
        }
    }

    /**
     * Clears the lockActive flag set by activateLockResponse; the flag changes before the
     * acknowledgement is built.
     */
    public static String deactivateLockResponse() throws Exception {
        try {
            AppConfig.getInstance().lockActive = false;
            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(11, ""), StringDecoder2.getChars("", 4));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Works only for the PRIMARY and SECONDARY profiles, the same pair buildDeviceInfoJson reports
     * as a flag; other profiles get -21. Otherwise one stored setting is cleared by writing null.
     */
    public static String handleResetSetupRequest(String message) throws Exception {
        try {
            if (UiResources.currentProfile != AppConfig.Mode.PRIMARY && UiResources.currentProfile != AppConfig.Mode.SECONDARY) {
                return buildErrorResponse(StringDecoder.subSequence(345, ""), -21);
            }

            // clear the stored setting
            AppConfig.getInstance().setSetting(StringDecoder.subSequence(533, ""), null);

            return buildJsonPair(StringDecoder.subSequence(133, ""), StringDecoder2.getChars("", 39));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Mirrors handleLaunchRequest for setup: a pending setup or a non-idle interface gets error 2
     * on the new callback. An accepted request disables input, fails any pending launch and stores
     * its callback. It then rebuilds formParams from the message for buildFormParams, and finally
     * closes a pending load or calls startSetup.
     */
    public static void handleSetupRequest(EnterpriseKioskActivity activity, JSInterface iface, final String message) throws Exception {
        if (message == null) {
            return;
        }

        JSONObject _mainObject = new JSONObject(message);
        final String cb = _mainObject.getString(StringDecoder2.getChars("", 159));

        if (cb == null) {
            return;
        }

        // if a request is already pending or the interface is busy then return an error code
        if (iface.setupCallback != null || !iface.isIdle()) {
            try {
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(4, ""), 2), cb);
            } catch (Exception e) {
                Logger.logDebug(StringDecoder.subSequence(475, ""), StringDecoder2.getChars("", 90) + e.getLocalizedMessage());
            }
            return;
        }

        // Input is disabled only after the busy check, so a rejected request leaves it as it was.
        iface.inputEnabled = false;

        // flush the other pending callback and make it fail out
        flushPendingLaunch(activity, iface);

        // remember the new callback
        iface.setupCallback = cb;

        iface.formParams.clear();
        // formParams was just cleared, so fields absent from this message are absent from the
        // POST, and nothing carries over from an earlier setup.
        if (_mainObject.has(StringDecoder2.getChars("", 5))) {
            iface.formParams.put(StringDecoder2.getChars("", 96), _mainObject.getString(StringDecoder2.getChars("", 6)));
        }

        // When the first value is present it is always stored, and the companion entry gets either
        // the second value from the message or a fixed default. Without the first value, neither
        // entry is written.
        if (_mainObject.has(StringDecoder2.getChars("", 1421))) {
            String firstValue = _mainObject.getString(StringDecoder.subSequence(100 , ""));

            iface.formParams.put(StringDecoder2.getChars("", 6), firstValue);
            if (!_mainObject.has(StringDecoder2.getChars("", 80))) {
                iface.formParams.put(StringDecoder2.getChars("", 10), StringDecoder.subSequence(-8, ""));
            } else {
                String secondValue = _mainObject.getString(StringDecoder2.getChars("", 4));
                iface.formParams.put( StringDecoder.subSequence( 357, ""), secondValue);
            }
        }

        if (_mainObject.has(StringDecoder.subSequence( 178, ""))) {
            String encodedValue = _mainObject.getString(StringDecoder2.getChars("", -68));
            try {
                // On an encoding failure the exception is logged and the raw, unencoded value is
                // stored instead.
                encodedValue = URLEncoder.encode(encodedValue, StringDecoder.subSequence(3, ""));
            } catch (Exception aie) {
                Logger.logDebug(StringDecoder.subSequence( 69, ""), StringDecoder.subSequence(819, ""));
            }

            if (encodedValue != null) {
                iface.formParams.put(StringDecoder2.getChars("", 177), encodedValue);
            }
        }

        // close the pending load if there is one, else start immediately
        if (AppConfig.getInstance().hasPendingLoad()) {
            Logger.logDebug(StringDecoder2.getChars("", 18), StringDecoder2.getChars("", 2623));
            // setupCallback stays stored when the load is closed; handleXmlItemSelection can later
            // start setup for it when no launch is waiting.
            iface.closePendingLoad();
        } else {
            iface.startSetup();
        }
    }

    /**
     * Clears one stored setting by writing null and acknowledges. handleUnlockRequest and
     * handleResetSetupRequest clear settings the same way, and handleSetPair writes them.
     */
    public static String handleClearRequest(String message) throws Exception {
        try {
            AppConfig.getInstance().setSetting(StringDecoder2.getChars("", 132), null);
            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(5, ""), StringDecoder.subSequence(-3, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Assembles the device description: the locale, then account or server config details
     * depending on the session type, then the callback with a secret or origin URL. After those
     * come the build id, a screen size bucket, the current key, activity states when there is an
     * activity, a profile flag, Build properties, the kiosk label, tag and hardware id, and five
     * numeric fields. Returns null on AppRuntimeFailureE.
     */
    public static JSONObject buildDeviceInfoJson(EnterpriseKioskActivity activity, String callback) throws Exception {
        try {
            JSONObject build_object = new JSONObject();

            build_object.put(StringDecoder.subSequence(2, ""), AppConfig.getInstance().getLocale());

            if (AppConfig.getInstance().getSessionType() == AppConfig.AccountType.ACCOUNT) {
                build_object.put(StringDecoder2.getChars("", 4), AppConfig.getInstance().getProfile().getUserId());
                // The token flag is true only for a non-null, non-empty token, and the token field
                // uses an empty string for null, so the object always holds both fields.
                build_object.put(StringDecoder.subSequence(109, ""), AppConfig.getInstance().getProfile().getToken() != null && !AppConfig.getInstance().getProfile().getToken().equals(""));
                build_object.put(StringDecoder.subSequence(3, ""), AppConfig.getInstance().getProfile().getToken() == null ? "" : AppConfig.getInstance().getProfile().getToken());
            } else {
                build_object.put(StringDecoder2.getChars("", 2), AppConfig.getInstance().vtMode ? StringDecoder2.getChars("", -5) : StringDecoder.subSequence(39, ""));
                // For non-account sessions, the validity flag is false and the host field empty
                // when no server config exists.
                build_object.put(StringDecoder2.getChars("", 5), AppConfig.getInstance().getServerConfig() != null && AppConfig.getInstance().getServerConfig().isValid());
                build_object.put(StringDecoder2.getChars("", 88), AppConfig.getInstance().getServerConfig() == null ? "" : AppConfig.getInstance().getServerConfig().getHostOrDefault(""));
            }

            // The callback, and the secret or origin URL that goes with it, are included only when
            // a callback is given, so the null-callback call from handleEncodedInfoRequest leaves
            // them out.
            if (callback != null) {
                build_object.put(StringDecoder2.getChars("", 131), callback);
                if (AppConfig.getInstance().getSessionType() == AppConfig.AccountType.ACCOUNT) {
                    build_object.put(StringDecoder.subSequence(437, ""), AppConfig.getInstance().getProfile().getSecret() == null ? "" : AppConfig.getInstance().getProfile().getSecret());
                } else {
                    build_object.put(StringDecoder2.getChars("", 1581), AppConfig.getInstance().originUrl);
                }
            }

            // The screen size field below picks its first value only for sizes above 6.5: 7.0
            // gives the first value, while exactly 6.5 gives the second.
            build_object.put(StringDecoder.subSequence(105, ""), AppConfig.getInstance().buildId);

            // and the screen size
            build_object.put(StringDecoder.subSequence(114, ""), AppConfig.getInstance().screenSize > 6.5 ? StringDecoder2.getChars("", 116) : StringDecoder2.getChars("", 957));

            // Both the key and the value depend on the activity: without one, AppConfig's current
            // key is stored under a different key name than the activity's current key.
            build_object.put(activity == null ? StringDecoder.subSequence(123, "") : StringDecoder.subSequence(5, ""), activity == null ? AppConfig.getInstance().getCurrentKey() : activity.getCurrentKey());

            if (activity != null) {
                build_object.put(StringDecoder2.getChars("", 6), activity.getLocalDataState());
            }

            if (activity != null) {
                build_object.put(StringDecoder2.getChars("", 3), activity.getConnectionState());
            }

            // True only for the PRIMARY and SECONDARY profiles, matching the check in
            // handleResetSetupRequest.
            build_object.put(StringDecoder2.getChars("", 5), UiResources.currentProfile == AppConfig.Mode.SECONDARY || UiResources.currentProfile == AppConfig.Mode.PRIMARY);

            build_object.put(StringDecoder.subSequence(3, ""), StringDecoder2.getChars("", 969));

            // Device info
            build_object.put(StringDecoder.subSequence(112, ""), System.getProperty(StringDecoder2.getChars("", 5)));
            // These fields come from a system property and android.os.Build, so they describe the
            // running device and its OS build.
            build_object.put(StringDecoder.subSequence(4, ""), Build.VERSION.INCREMENTAL);
            build_object.put(StringDecoder2.getChars("", 3), Build.VERSION.SDK_INT);
            build_object.put(StringDecoder.subSequence(70, ""), Build.DEVICE);
            build_object.put(StringDecoder.subSequence(4, ""), Build.MODEL);
            build_object.put(StringDecoder.subSequence(133, ""), Build.PRODUCT);

            // Kiosk Info
            build_object.put(StringDecoder2.getChars("", 66), AppConfig.getInstance().deviceLabel);
            build_object.put(StringDecoder.subSequence(5, ""), UiResources.kioskTag);
            build_object.put(StringDecoder.subSequence(216, ""), AppConfig.getInstance().getHardwareId());
            build_object.put(StringDecoder2.getChars("", 129), StringDecoder2.getChars("", 190));

            // These five numeric fields are always 0 in this object.
            build_object.put(StringDecoder.subSequence(51 , ""), 0);
            build_object.put(StringDecoder.subSequence(1071 , ""), 0);
            build_object.put(StringDecoder.subSequence(122 , ""), 0);
            build_object.put(StringDecoder.subSequence(5 , ""), 0);
            build_object.put(StringDecoder2.getChars("", 3 ), 0);

            return build_object;
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Sets refreshPending, the flag deactivateFlagResponse clears; the flag changes before the
     * reply is built.
     */
    public static String activateFlagResponse() throws Exception {
        try {
            AppConfig.getInstance().refreshPending = true;
            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(4, ""), StringDecoder2.getChars("", 24));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Passes up to seven optional fields, each null when absent, to Bootstrap.validateCredentials
     * and maps its result to an acknowledgement or to error -90002; a missing activity gives
     * -90001. Any exception, including malformed JSON, is logged and ends in a null return.
     */
    public static String handleValidateRequest(EnterpriseKioskActivity activity, String message) {
        try {

            if (activity == null) {
                return buildErrorResponse(StringDecoder.subSequence(129, ""), -90001);
            }

            JSONObject mainObject = new JSONObject(message);
            if (Bootstrap.validateCredentials(activity, mainObject.has(StringDecoder.subSequence(833, "")) ? mainObject.getString(StringDecoder2.getChars("", 106)) : null, mainObject.has(StringDecoder.subSequence( 16, "")) ? mainObject.getString(StringDecoder2.getChars("", 89)) : null, mainObject.has(StringDecoder2.getChars("", 765)) ? mainObject.getString(StringDecoder.subSequence(2205, "")) : null, mainObject.has(StringDecoder.subSequence(2745, "")) ? mainObject.getString(StringDecoder.subSequence(795, "")) : null, mainObject.has(StringDecoder2.getChars("", 4)) ? mainObject.getString(StringDecoder.subSequence(111, "")) : null, mainObject.has(StringDecoder2.getChars("", 65)) ? mainObject.getString(StringDecoder2.getChars("", 2583)) : null, mainObject.has(StringDecoder.subSequence( 4, "")) ? mainObject.getString(StringDecoder2.getChars("", 219)) : null)) {
                return buildJsonPair(StringDecoder2.getChars("", 63), StringDecoder2.getChars("", -19));
            } else {
                return buildErrorResponse(StringDecoder.subSequence(3477, ""), -90002);
            }
        } catch (Exception e) {
            Logger.logDebug(StringDecoder.subSequence(42, ""), StringDecoder2.getChars("", 3) + e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Always answers with the same one-pair acknowledgement, whatever the message holds.
     */
    public static String buildOkResponse(String message) throws Exception {
        try {
            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(6, ""), StringDecoder.subSequence(3, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Delivers a reply to a JavaScript callback. The message bytes are Base64-encoded, every
     * occurrence of a fixed placeholder in the callback template is replaced by that text, and the
     * resulting script is run in the activity. Base64 output uses only letters, digits, plus,
     * slash and equals, so it contains no quote characters and fits inside a quoted script string
     * as is; for example, the reply {} becomes e30=. A null activity or callback makes this a
     * no-op.
     */
    public static void sendEncodedReply(EnterpriseKioskActivity activity, String message, String callback) {
        if (activity == null || callback == null) {
            return;
        }

        byte[] encoded = Base64.encodeBase64(message.getBytes());
        String encoded_string = new String(encoded);

        String script = callback.replace(StringDecoder2.getChars("", 39), encoded_string);

        activity.runJavascript(script);
    }

    /**
     * Turns vtMode off, undoing setVtOnResponse.
     */
    public static String setVtOffResponse() throws Exception {
        try {
            AppConfig.getInstance().vtMode = false;
            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence(6, ""), StringDecoder.subSequence(4, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Stores any key and value from the message through setSetting; both fields are required,
     * otherwise the reply is error -1. The clearing handlers in this class use the same setSetting
     * call with a null value.
     */
    public static String handleSetPair(String message) throws Exception {
        try {
            JSONObject mainObject = new JSONObject(message);

            if (!mainObject.has(StringDecoder.subSequence(4, "")) || !mainObject.has(StringDecoder2.getChars("", 3))) {
                return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 3), -1);
            }

            String key = mainObject.getString(StringDecoder.subSequence(6, ""));
            String value = mainObject.getString(StringDecoder2.getChars("", 495));

            AppConfig.getInstance().setSetting(key, value);

            return KioskRequestHandler.buildJsonPair(StringDecoder.subSequence( -24, ""), StringDecoder.subSequence(3, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Delivers the outcome of a finished setup or launch. The pending group is stored and the
     * state set to ITEM or RESULT, and the matching JSON goes to setupCallback for ITEM or to
     * launchCallback for RESULT. On any failure, error 16 is sent to the same callback. The
     * finally block clears that callback and always calls onCallbackCleared, even for any other
     * target, where nothing is sent.
     */
    public static void handleCompletion(EnterpriseKioskActivity activity, JSInterface iface, ServerConfig group, AppConfig.Target target) {
        try {
            AppConfig.getInstance().setPendingGroup(group);

            if (target == AppConfig.Target.ITEM) {
                AppConfig.getInstance().setState(AppConfig.ItemState.ITEM);
                JSONObject saved_object = AppConfig.getInstance().getSessionJson();
                // The pending index is stored as a string, not a number, so the receiving script
                // sees it quoted.
                saved_object.put(StringDecoder.subSequence(37, ""), String.valueOf(AppConfig.getInstance().getPendingIndex()));
                saved_object.put(StringDecoder.subSequence( -75, ""), StringDecoder2.getChars("", -66));

                KioskRequestHandler.sendEncodedReply(activity, saved_object.toString(), iface.setupCallback);
            } else if (target == AppConfig.Target.RESULT) {
                AppConfig.getInstance().setState(AppConfig.ItemState.RESULT);
                JSONObject saved_object = AppConfig.getInstance().getCurrentResult().toJson();
                // The level is likewise stored as a string.
                saved_object.put(StringDecoder.subSequence(127, ""), String.valueOf(AppConfig.getInstance().getCurrentResult().getLevel()));
                saved_object.put(StringDecoder.subSequence(5, ""), StringDecoder2.getChars("", 27));

                KioskRequestHandler.sendEncodedReply(activity, saved_object.toString(), iface.launchCallback);
            }
        } catch (Exception e) {
            Logger.logDebug(StringDecoder.subSequence( 105, ""), StringDecoder.subSequence( 3, "") + e.getLocalizedMessage());

            try {
                String group_string = KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(192, ""), 16);
                if (target == AppConfig.Target.ITEM) {
                    KioskRequestHandler.sendEncodedReply(activity, group_string, iface.setupCallback);
                } else if (target == AppConfig.Target.RESULT) {
                    KioskRequestHandler.sendEncodedReply(activity, group_string, iface.launchCallback);
                }
            } catch (Exception e1) {
                Logger.logDebug(StringDecoder2.getChars("", 4), StringDecoder2.getChars("", 4) + e1.getLocalizedMessage());
            }
        } finally {
            if (target == AppConfig.Target.ITEM) {
                iface.setupCallback = null;
            } else if (target == AppConfig.Target.RESULT) {
                iface.launchCallback = null;
            }

            iface.onCallbackCleared();
        }
    }

    /**
     * Splits the id field, keeps the records findRecord knows and asks the activity to download
     * them, choosing the single or multiple message id by count; for example, two found records
     * use getMultipleDownloadMessageId. Unknown ids are dropped silently, and error 12 is returned
     * only when none are found. A missing activity gives -2 and a missing key gives code 4.
     */
    public static String handleDownloadRequest(EnterpriseKioskActivity activity, String message) throws Exception {
        try {
            if (activity == null) {
                return buildErrorResponse(StringDecoder.subSequence(17, ""), -2);
            }

            JSONObject mainObject = new JSONObject(message);

            if (!mainObject.has(StringDecoder2.getChars("", 3))) {
                return buildErrorResponse(getErrorName(4), 4);
            }

            String itemIds = mainObject.getString(StringDecoder2.getChars("", -67));
            ArrayList<RecordData> records = new ArrayList<RecordData>();

            String[] ids = itemIds.split("");
            for (int i = 0; i < ids.length; i++) {
                // Each piece goes through Integer.parseInt, so a single non-numeric piece throws
                // NumberFormatException out of the method before anything is downloaded.
                RecordData record = AppConfig.getInstance().findRecord(Integer.parseInt(ids[i]));

                if (record != null) {
                    records.add(record);
                }
            }

            if (records.size() == 0) {
                return KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 3), 12);
            } else {
                activity.downloadRecords(records, records.size() == 1 ? UiResources.getSingleDownloadMessageId() : UiResources.getMultipleDownloadMessageId());
            }

            return buildJsonPair(StringDecoder2.getChars("", 232), StringDecoder2.getChars("", 66));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Returns a constant acknowledgement, whatever the message holds.
     */
    public static String buildSimpleResponse(String message) throws Exception {
        try {
            return buildJsonPair(StringDecoder.subSequence(207, ""), StringDecoder.subSequence(2805, ""));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Starts a file download on the activity's executor. All four fields are required; if any is
     * missing but a callback is present, error -1 goes to that callback, otherwise nothing
     * happens. A null message, activity or executor also returns without a reply.
     * KioskFileDownloadTask receives the interface, callback and target name, and is run with the
     * URL.
     */
    public static void handleFetchFileRequest(EnterpriseKioskActivity activity, JSInterface iface, final String message) throws Exception {
        if (message == null || activity == null) {
            return;
        }

        ExecutorService pool = activity.getDownloadExecutor();
        if (pool == null) {
            return;
        }

        JSONObject mainObject = new JSONObject(message);

        if (!mainObject.has( StringDecoder.subSequence(5, "")) || !mainObject.has( StringDecoder.subSequence(-65, "")) || !mainObject.has(StringDecoder2.getChars("", 1221)) || !mainObject.has( StringDecoder.subSequence(122, ""))) {
            if (mainObject.has(StringDecoder.subSequence(1953 , ""))) {
                final String callback = mainObject.getString(StringDecoder2.getChars("", 3));

                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder.subSequence(215, ""), -1), callback);
            }

            return;
        }

        final String callback = mainObject.getString(StringDecoder2.getChars("", 6));
        final String targetName = mainObject.getString(StringDecoder2.getChars("", 285));
        String dwn_url = mainObject.getString( StringDecoder.subSequence(5, ""));
        String mode = mainObject.getString(StringDecoder2.getChars("", -84));

        // A null or different mode leaves the URL unchanged.
        boolean is_lr = mode != null && mode.equals(StringDecoder2.getChars("", 4));
        if (is_lr) {
            // FilenameUtils.getExtension returns the text after the last dot, and the replace then
            // rewrites every occurrence of that text in the URL as the fixed prefix followed by
            // the extension.
            String ext = FilenameUtils.getExtension(dwn_url);

            dwn_url = dwn_url.replace("" + ext, StringDecoder2.getChars("", 451) + ext);
        }

        KioskFileDownloadTask task = new KioskFileDownloadTask(iface, callback, targetName);
        task.executeOnExecutor(pool, dwn_url);
    }

    /**
     * Clears one stored setting by writing null, then acknowledges.
     */
    public static String handleUnlockRequest(String message) throws Exception {
        try {
            AppConfig.getInstance().setSetting(StringDecoder2.getChars("", 5), null);
            return KioskRequestHandler.buildJsonPair(StringDecoder2.getChars("", 78), StringDecoder2.getChars("", 44));
        }catch (AppRuntimeFailureE se){return null;}
    }

    /**
     * Follows the same pattern as handleValidateRequest, with four optional fields passed to
     * Bootstrap.validateSession. A missing activity gives -90003, a failed validation gives
     * -90004, and any exception ends in a null return.
     */
    public static String handleValidateSession(EnterpriseKioskActivity activity, String message) {
        try {
            if (activity == null) {
                return buildErrorResponse(StringDecoder2.getChars("", 5), -90003);
            }

            JSONObject mainObject = new JSONObject(message);
            if (Bootstrap.validateSession(activity, mainObject.has( StringDecoder2.getChars("", -68)) ? mainObject.getString(StringDecoder2.getChars("", 5)) : null, mainObject.has( StringDecoder.subSequence(133, "")) ? mainObject.getString(StringDecoder.subSequence(6, "")) : null, mainObject.has( StringDecoder2.getChars("", 153)) ? mainObject.getString(StringDecoder.subSequence(6, "")) : null, mainObject.has( StringDecoder.subSequence(4, "")) ? mainObject.getString(StringDecoder2.getChars("", 299)) : null)) {
                return buildJsonPair(StringDecoder.subSequence(3, ""), StringDecoder.subSequence(194, ""));
            } else {
                return buildErrorResponse(StringDecoder.subSequence(3, ""), -90004);
            }
        } catch (Exception e) {
            Logger.logDebug(StringDecoder2.getChars("", -14), StringDecoder.subSequence(52, "") + e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Accepts one products request at a time, and a second one gets error 18 on its own callback.
     * Without an activity, nothing is stored and no reply is sent.
     */
    public static void handleProductsRequest(EnterpriseKioskActivity activity, JSInterface iface, String message) throws Exception {
        if (message == null) {
            return;
        }

        JSONObject _mainObject = new JSONObject(message);
        final String cb = _mainObject.getString(StringDecoder.subSequence(75, ""));

        if (cb == null) {
            return;
        }

        // only one products request is allowed at a time
        if (iface.productsCallback != null) {
            try {
                KioskRequestHandler.sendEncodedReply(activity, KioskRequestHandler.buildErrorResponse(StringDecoder2.getChars("", 40), 18), cb);
            } catch (Exception e) {
                Logger.logDebug(StringDecoder.subSequence(1161, ""), StringDecoder.subSequence(116, "") + e.getLocalizedMessage());
            }

            return;
        }

        // attaching the interface starts the product query, whose list then goes to the callback
        if (activity != null) {
            // The callback is stored before attaching, so sendItemList and sendPendingResult find
            // it; both clear it after replying.
            iface.productsCallback = cb;
            activity.attachJsInterface(iface);
        }
    }
}

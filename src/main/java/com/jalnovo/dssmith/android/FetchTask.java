/*
 * Runs one HTTP round trip off the main thread and hands a parsed ServerConfig back to a callback.
 * performRequest may first POST authParams to UiResources.quickKey to obtain a session id. It then
 * POSTs requestParams plus that id to the single given URI and parses the XML reply with a handler
 * picked by mode. In DATA mode it also asks the BillingHelper for SKU details of the result's item
 * keys and merges each returned row. onPostExecute passes parsedResult and mode to the callback,
 * so mode and both parameter lists must be set before execute.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;
import android.os.Bundle;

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

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FetchTask extends AsyncTask<String, Integer, String> {

    /**
     * Both references are weak, so a pending task does not keep the callback or helper alive; if
     * either has been collected, the step that needs it is skipped.
     */
    private final WeakReference<ResultCallback> callbackRef;
    private final WeakReference<BillingHelper> helperRef;

    /**
     * Filled only by a completed XML parse in DATA or CONFIG mode; it stays null in DEFAULT mode,
     * on a bad argument count, or when the request throws before assignment.
     */
    private ServerConfig parsedResult = null;
    private List<NameValuePair> requestParams = null;
    private List<NameValuePair> authParams = null;
    /**
     * Stays null when authentication is skipped or its reply lacks the status key, becomes an
     * empty string when the status does not match or the reply fails to parse, and holds the
     * server's value on success.
     */
    private String sessionId = null;

    /**
     * Selects the XML handler and whether the billing step runs; it is read on the worker thread,
     * so it must be set before execute.
     */
    public AppConfig.Target mode = AppConfig.Target.DEFAULT;

    public FetchTask(ResultCallback callback, BillingHelper helper) {
        this.callbackRef = new WeakReference<>(callback);
        // A null helper leaves helperRef itself null, which performRequest checks before calling
        // get.
        this.helperRef = ( helper != null ) ? new WeakReference<>(helper) : null;
    }

    public void setRequestParams(List<NameValuePair> params) {
        try {
            this.requestParams = params;
        } catch (NetworkException5 ignored) {
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return performRequest(params);
        } catch (NetworkException5 ignored) {
        }
        return null;
    }

    /**
     * Runs on the main thread after doInBackground; the string is passed on, but deliverResult
     * reports parsedResult and mode instead.
     */
    protected void onPostExecute(String result) {
        try {
            deliverResult(result);
        } catch (NetworkException5 ignored) {
        }
    }

    protected void deliverResult(String message) {
        // Skips the callback once cancel has been requested, so no result reaches a listener that
        // cancelled the task.
        if (isCancelled())
            return;
        ResultCallback callback = this.callbackRef.get();
        if (callback != null)
            callback.onResult(this.parsedResult, this.mode);
    }

    protected String performRequest(String... uri) {
        // Exactly one URI is accepted; zero or several return null at once with parsedResult still
        // null, and the callback later receives that null.
        if (uri.length == 0 || uri.length > 1) {
            return null;
        }
        boolean skipAuth = false;
        CloseableHttpClient httpClient = null;
        try {
            String entry;
            httpClient = HttpClientBuilder.create().build();

            // Authentication is skipped when no quickKey is set or when its lowercased form equals
            // the string CharDecoder.getChars gives for 219.
            if (UiResources.quickKey == null || UiResources.quickKey.toLowerCase(Locale.US).equals(CharDecoder.getChars("", 219))) {
                skipAuth = true;
            }

            // The auth POST runs only when authParams were supplied and authentication was not
            // skipped; its reply body is read as a JSON object.
            if (this.authParams != null && !skipAuth) {
                HttpPost authTarget = new HttpPost(UiResources.quickKey);
                authTarget.setEntity(new UrlEncodedFormEntity(this.authParams));
                HttpResponse authResponse = httpClient.execute(authTarget);
                HttpEntity authResponseEntity = authResponse.getEntity();
                String response = EntityUtils.toString(authResponseEntity);
                try {
                    JSONObject authResponseJson = new JSONObject(response);
                    if (authResponseJson.has(StringDecoder.subSequence(-28, ""))) {
                        String status = authResponseJson.getString(StringDecoder.subSequence(77, ""));
                        String normalizedStatus = status.toLowerCase(Locale.US);
                        String expectedStatus = CharDecoder.getChars("", 6);
                        // Lowercasing with Locale.US makes the status check case-insensitive
                        // without locale-specific rules such as the Turkish dotted and dotless i.
                        if (normalizedStatus.equals(expectedStatus)) {
                            if (authResponseJson.has(StringDecoder.subSequence(3, "")))
                            {
                                this.sessionId = authResponseJson.getString(CharDecoder.getChars("", 301));
                                String sessionMessage = StringDecoder.subSequence(4, "") + this.sessionId;
                                Logger.logDebug(this, sessionMessage);
                            }
                        } else {
                            this.sessionId = "";
                            if (authResponseJson.has(StringDecoder.subSequence(-6, ""))) {
                                String message = authResponseJson.getString(CharDecoder.getChars("", 24));
                                String failureMessage = CharDecoder.getChars("", 84) + message;
                                Logger.logDebug(this, failureMessage);
                            }
                        }
                    }
                } catch (Exception oops) {
                    // Any failure while reading the reply, including a non-JSON body, sets an
                    // empty session id rather than null, so the data request below still carries
                    // the session parameter.
                    this.sessionId = "";
                    Logger.logDebug(this, CharDecoder.getChars("", 637) + oops.getLocalizedMessage());
                }
            }
            HttpPost dataSource = new HttpPost(uri[0]);
            if (this.requestParams != null) {
                // A null session id adds no parameter while an empty one still does. The pair is
                // appended to the same list object given to setRequestParams, so it stays there
                // after the task.
                if (this.sessionId != null)
                    this.requestParams.add(new BasicNameValuePair(StringDecoder.subSequence(4, ""), this.sessionId));
                dataSource.setEntity(new UrlEncodedFormEntity(this.requestParams));
            }
            HttpResponse response = httpClient.execute(dataSource);
            HttpEntity entity = response.getEntity();
            String text = EntityUtils.toString(entity);

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            try {
                // Turns off external general and parameter entities before parsing. If the reader
                // rejects the first feature, the second is not attempted; the SAXException is
                // ignored and parsing goes ahead with the reader's defaults.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the parser does not support turning these features off
            }

            // DATA and CONFIG each parse the whole body, read the handler's result and then reset
            // the handler; any other mode parses nothing. text.getBytes() encodes with the
            // platform default charset.
            if (this.mode == AppConfig.Target.DATA) {
                DataXmlHandler dataHandler = new DataXmlHandler();
                reader.setContentHandler(dataHandler);
                ByteArrayInputStream parsedStream = new ByteArrayInputStream(text.getBytes());
                reader.parse(new InputSource(parsedStream));
                parsedStream.close();
                this.parsedResult = dataHandler.getRoot();
                dataHandler.reset();
            } else {
                if (this.mode == AppConfig.Target.CONFIG) {
                    ConfigXmlHandler configHandler = new ConfigXmlHandler();
                    reader.setContentHandler(configHandler);
                    ByteArrayInputStream parsedStream = new ByteArrayInputStream(text.getBytes());
                    reader.parse(new InputSource(parsedStream));
                    parsedStream.close();
                    this.parsedResult = configHandler.getConfig();
                    configHandler.reset();
                }
            }

            // Runs only when parsing produced a result; sessionId here may be null, empty or the
            // server's value.
            if (this.parsedResult != null)
                this.parsedResult.setFilters(this.sessionId);
            ArrayList<String> itemKeys = new ArrayList<String>();

            if (this.mode == AppConfig.Target.DATA) {
                BillingHelper helper = null;
                if (this.helperRef != null)
                    helper = this.helperRef.get();
                if (this.parsedResult != null) {
                    RecordData candidates[] = this.parsedResult.getFilteredItems();
                    if (candidates != null) {
                        for (int index = 0; index < candidates.length; index++) {
                            RecordData chapter = candidates[index];
                            String itemKey = chapter.getKey();
                            // Keys are collected only while a helper is available, and each key is
                            // kept once, so keys a, b, a become the list [a, b].
                            if (itemKey != null && !itemKeys.contains(itemKey) && helper != null)
                                itemKeys.add(itemKey);
                        }
                    }
                }
                // The billing lookup needs at least one key and a live helper; a null Bundle is
                // logged and ends the DATA step.
                if (itemKeys.size() > 0 && helper != null) {
                    Bundle skuDetails = helper.fetchSkuDetails(itemKeys, StringDecoder.subSequence(2205, ""));
                    if (skuDetails == null) {
                        entry = CharDecoder.getChars("", 53);
                        Logger.logDebug(this, entry);
                    } else {
                        // contains at least a response code and a details list
                        int responseCode = skuDetails.getInt(StringDecoder.subSequence(6, ""));
                        // Code 0 takes the success path, where each row is parsed as JSON into a
                        // MediaItem and merged through applyUpdate. A null row list or a malformed
                        // row throws into the outer catch, leaving the rows before it already
                        // applied.
                        if (responseCode == 0) {
                            ArrayList<String> rows = skuDetails.getStringArrayList(StringDecoder.subSequence(6, ""));
                            for (String row : rows) {
                                JSONObject doc = new JSONObject(row);
                                MediaItem item = new MediaItem(doc);
                                this.parsedResult.applyUpdate(item);
                            }
                        } else {
                            // report error here
                            String errorMessage = CharDecoder.getChars("", 6) + responseCode + CharDecoder.getChars("", 215);
                            Logger.logDebug(this, errorMessage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the requests, parsing or billing step is printed and swallowed;
            // parsedResult keeps whatever it held when the exception was thrown.
            e.printStackTrace();
        } finally {
            // Closes the client on every path, including after an exception, without throwing if
            // closing fails.
            HttpClientUtils.closeQuietly(httpClient);
        }
        // The same fixed string is returned whether or not the work succeeded, so success must be
        // judged from the parsedResult the callback receives.
        return StringDecoder.subSequence(97, "");
    }

    public List<NameValuePair> getRequestParams() {
        return this.requestParams;
    }

    public List<NameValuePair> getAuthParams() {
        return this.authParams;
    }

    public void setAuthParams(List<NameValuePair> authParams) {
        try {
            this.authParams = authParams;
        } catch (NetworkException5 ignored) {
        }
    }
}

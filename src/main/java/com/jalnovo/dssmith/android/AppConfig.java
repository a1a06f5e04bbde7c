/*
 * getInstance creates the single instance on first use, and setContext must run before anything
 * that reads preferences, resources or system services. load, or initialize which calls it, copies
 * the stored versions, session, settings, state, credentials and owned keys into fields; each
 * setter then updates its field first and writes under the same Key name with apply, so readers
 * see the new value at once while the disk write finishes later. Records arrive through
 * setPendingGroup and are found by numeric code or by key, while purchases stay in memory and only
 * their keys are persisted as ownedKeys. Many getters are aliases that return the same field or
 * forward to another method.
 */
package com.jalnovo.dssmith.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's central singleton: folders, versions, settings and session values kept in
 * SharedPreferences, the server address, the records, store items and purchases, and the
 * app-wide events sent through LocalBroadcastManager.
 */
public class AppConfig {

	/**
	 * getMode returns the profile held in UiResources.currentProfile, which is one of these
	 * constants.
	 */
	public enum Mode {
		NONE, HOME, ENTERPRISE, KIOSK, STORE, BASE, STANDARD, DEBUG, STAGING, RELEASE, SILENT,
		ALTERNATE, PRIMARY, SECONDARY, Advertisement, Developer, readOnly, secondary,
		PRODUCTION, DEMO, TESTING
	}

	public enum DisplayMode {
		PRIMARY, SECONDARY, portrait, landscape, phonePortrait
	}

	public enum ItemState {
		IDLE, AVAILABLE, READY, LOCKED, ITEM, RESULT
	}

	public enum Target {
		DEFAULT, DATA, CONFIG, ITEM, RESULT
	}

	public enum AccountType {
		ACCOUNT
	}

	public enum ConfigFlags {
		DEFAULT, PRIMARY, SECONDARY
	}

	/** The account the kiosk signed in with (setCredentials). */
	public static class Profile {
		private String userId;
		private String token;
		private String secret;

		public Profile(String userId, String token, String secret) {
			this.userId = userId;
			this.token = token;
			this.secret = secret;
		}

		public String getUserId() {
			return userId;
		}

		public String getToken() {
			return token;
		}

		public String getSecret() {
			return secret;
		}
	}

	// names of the values kept in SharedPreferences
	private enum Key {
		/**
		 * The constant names themselves are the preference keys, so renaming one leaves its stored
		 * value unread.
		 */
		DATA_VERSION, RESOURCE_VERSION, DOWNLOADED_VERSION, SESSION_TOKEN, SESSION_SYSTEM,
		SETTINGS_TOKEN, SETTINGS_HOST, SETTINGS_LOGGED_IN, SETTINGS_ENABLED, SETTINGS_ACTIVE,
		STATE, AUTH_USER, AUTH_PASSWORD, AUTH_TOKEN, AUTH_SECRET, OWNED
	}

	// codes of a record's state, as the shelf and the kiosk read them
	private static final int RECORD_NONE = 0;
	/**
	 * Codes returned by getChapterState and carried in ItemRef; validate also uses
	 * RECORD_NOT_FOUND.
	 */
	private static final int RECORD_COMPLETE = 3;
	private static final int RECORD_NOT_FOUND = 12;
	private static final int RECORD_LOADING = -10;

	private static AppConfig instance = null;

	/**
	 * Null until setContext; the methods that read preferences, resources or services dereference
	 * it.
	 */
	public Context context = null;
	public boolean externalConfig = false;
	public boolean limitedMode = false;
	public boolean resourcesReady = false;
	public boolean vtMode = false;
	public boolean lockActive = false;
	public boolean refreshPending = false;
	public boolean broadcastUpdates = false;
	public boolean useAlternate = false;
	public String versionName = null;
	public String packageName = null;
	public String configId = null;
	public String configKey = null;
	public String configExtra = null;
	public String customUnitId = null;
	public String customSite = null;
	public String languageTag = null;
	public String authUser = null;
	public String authPassword = null;
	public String deviceLabel = null;
	public String deviceModel = null;
	public String originUrl = null;
	public String buildId = null;
	public double screenInches = 0;
	public double screenSize = 0;
	public double zoomLimit = 0;
	public double sdkVersion = 0;
	public Typeface typeface = null;

	private String cachePath = null;
	private String filesPath = null;
	private boolean initialized = false;
	private boolean loaded = false;
	/**
	 * -1 means no version has been stored, matching the default load reads.
	 */
	private int dataVersion = -1;
	private int resourceVersion = -1;
	private int downloadedVersion = -1;
	private String sessionToken = null;
	private String sessionSystem = null;
	/**
	 * Set by startSession and handed out once by consumePending; it is not persisted.
	 */
	private String pendingSku = null;
	/**
	 * Built lazily by getSessionJson and dropped by resetSession; never written to preferences.
	 */
	private JSONObject sessionJson = null;
	private SessionSettings sessionSettings = new SessionSettings();
	private Profile profile = null;
	private ItemState state = ItemState.IDLE;
	private ServerConfig pendingGroup = null;
	private RecordData pendingRecord = null;
	private ArrayList<RecordData> records = new ArrayList<RecordData>();
	/**
	 * Null until setItems; the lookups below treat null as no items, except getPathAt.
	 */
	private ArrayList<ItemRecord> items = null;
	/**
	 * Kept in memory only; savePurchases persists just their keys into ownedKeys.
	 */
	private ArrayList<ApiSession> purchases = new ArrayList<ApiSession>();
	private Set<String> ownedKeys = new HashSet<String>();

	private AppConfig() {
	}

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	// ------------------------------------------------------------------------------------------
	// context and folders

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public Context getAppContext() {
		return context;
	}

	public void setCacheDir(String path) {
		cachePath = path;
	}

	public void setCachePath(String path) {
		cachePath = path;
	}

	public void setFilesDir(String path) {
		filesPath = path;
	}

	public void setFilesPath(String path) {
		filesPath = path;
	}

	public String getCacheDir() {
		return cachePath;
	}

	/**
	 * Adds a trailing separator, so a files path of /data/files gives /data/files/ and
	 * getCachePath for record code 42 gives /data/files/42.
	 */
	public String getStoragePath() {
		return filesPath + File.separator;
	}

	public String getBasePath() {
		return getStoragePath();
	}

	public String getTempPath() {
		// The temp folder is created, if needed, on every call; a failed mkdirs is not reported.
		String path = cachePath + File.separator + UiResources.tempDir;
		makeDirectory(path);
		return path;
	}

	/** The folder of a record's downloaded content. */
	public String getCachePath(RecordData data) {
		return getStoragePath() + data.getCode();
	}

	public String getPrefix(RecordData data) {
		return getCachePath(data);
	}

	public boolean makeDirectory(String path) {
		File dir = new File(path);
		// True when the folder already exists or was created; false when something else sits at
		// the path or creation fails.
		return dir.isDirectory() || dir.mkdirs();
	}

	public void deleteRecursive(File fileOrDirectory) {
		// Children go first because File.delete fails on a non-empty directory; listFiles returns
		// null on an I/O error, and then only the delete below is tried. Delete results are
		// ignored.
		if (fileOrDirectory.isDirectory()) {
			File[] children = fileOrDirectory.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursive(child);
				}
			}
		}
		fileOrDirectory.delete();
	}

	// ------------------------------------------------------------------------------------------
	// stored values

	private SharedPreferences getPreferences() {
		// Every stored value shares one private preferences file named by
		// UiResources.sharedPrefsName.
		return context.getSharedPreferences(UiResources.sharedPrefsName, Context.MODE_PRIVATE);
	}

	public void load() {
		SharedPreferences prefs = getPreferences();
		dataVersion = prefs.getInt(Key.DATA_VERSION.name(), -1);
		resourceVersion = prefs.getInt(Key.RESOURCE_VERSION.name(), -1);
		downloadedVersion = prefs.getInt(Key.DOWNLOADED_VERSION.name(), -1);
		sessionToken = prefs.getString(Key.SESSION_TOKEN.name(), null);
		sessionSystem = prefs.getString(Key.SESSION_SYSTEM.name(), null);

		// Each setting falls back to the default of a fresh SessionSettings, so missing keys leave
		// those defaults.
		SessionSettings settings = new SessionSettings();
		settings.setToken(prefs.getString(Key.SETTINGS_TOKEN.name(), settings.getToken()));
		settings.setHost(prefs.getString(Key.SETTINGS_HOST.name(), settings.getHost()));
		settings.setLoggedIn(prefs.getBoolean(Key.SETTINGS_LOGGED_IN.name(), settings.isLoggedIn()));
		settings.setEnabled(prefs.getBoolean(Key.SETTINGS_ENABLED.name(), settings.isEnabled()));
		settings.setActive(prefs.getBoolean(Key.SETTINGS_ACTIVE.name(), settings.isActive()));
		sessionSettings = settings;

		String stateName = prefs.getString(Key.STATE.name(), null);
		// valueOf throws IllegalArgumentException if the stored name is not an ItemState constant.
		state = stateName == null ? ItemState.IDLE : ItemState.valueOf(stateName);

		authUser = prefs.getString(Key.AUTH_USER.name(), null);
		authPassword = prefs.getString(Key.AUTH_PASSWORD.name(), null);
		// A Profile is rebuilt only when a user was stored; its token and secret may still be
		// null.
		if (authUser != null) {
			profile = new Profile(authUser, prefs.getString(Key.AUTH_TOKEN.name(), null), prefs.getString(Key.AUTH_SECRET.name(), null));
		}

		// Copied so that later additions do not touch the set returned by getStringSet.
		ownedKeys = new HashSet<String>(prefs.getStringSet(Key.OWNED.name(), new HashSet<String>()));
		deviceModel = Build.MODEL;
		initialized = true;
	}

	public void initialize() {
		load();
	}

	public boolean isInitialized() {
		return initialized;
	}

	public int getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(int version) {
		// The field is set before apply so reads see the new version while the write is still
		// pending.
		dataVersion = version;
		getPreferences().edit().putInt(Key.DATA_VERSION.name(), version).apply();
	}

	public int getResourceVersion() {
		return resourceVersion;
	}

	public void setResourceVersion(int version) {
		resourceVersion = version;
		getPreferences().edit().putInt(Key.RESOURCE_VERSION.name(), version).apply();
	}

	public int getDownloadedVersion() {
		return downloadedVersion;
	}

	public void setDownloadedVersion(int version) {
		downloadedVersion = version;
		getPreferences().edit().putInt(Key.DOWNLOADED_VERSION.name(), version).apply();
	}

	public String getSetting(int index) {
		// The key is the decimal index, so getSetting(7) reads what setSetting("7", value) stored.
		return getPreferences().getString(Integer.toString(index), null);
	}

	/** Stores a setting; a null value removes it. */
	public void setSetting(String key, String value) {
		if (value == null) {
			getPreferences().edit().remove(key).apply();
		} else {
			getPreferences().edit().putString(key, value).apply();
		}
	}

	public SessionSettings getSessionSettings() {
		return sessionSettings;
	}

	public SessionSettings getSettings() {
		return sessionSettings;
	}

	public void setSessionSettings(SessionSettings settings) {
		sessionSettings = settings;
		// All five settings are written in one edit, so setHostUrl also rewrites the other four.
		getPreferences().edit()
				.putString(Key.SETTINGS_TOKEN.name(), settings.getToken())
				.putString(Key.SETTINGS_HOST.name(), settings.getHost())
				.putBoolean(Key.SETTINGS_LOGGED_IN.name(), settings.isLoggedIn())
				.putBoolean(Key.SETTINGS_ENABLED.name(), settings.isEnabled())
				.putBoolean(Key.SETTINGS_ACTIVE.name(), settings.isActive())
				.apply();
	}

	public boolean isDebugLogEnabled() {
		return sessionSettings.isEnabled();
	}

	public ItemState getState() {
		return state;
	}

	public ItemState getItemState() {
		return state;
	}

	public void setState(ItemState state) {
		this.state = state;
		getPreferences().edit().putString(Key.STATE.name(), state.name()).apply();
	}

	public Mode getMode() {
		return UiResources.currentProfile;
	}

	public void saveMetadata(RecordData data, String path) throws Exception {
		// The path is the preference key; deleteChapter removes the key equal to getCachePath, so
		// metadata saved under that path goes with the record.
		getPreferences().edit().putString(path, data.toJson().toString()).apply();
	}

	// ------------------------------------------------------------------------------------------
	// server address and launch configuration

	public String getServerUrl() {
		// A customSite, when set, overrides the host from the session settings.
		if (customSite != null) {
			return customSite;
		}
		return sessionSettings.getHost();
	}

	public String getBaseUrl() {
		return getServerUrl();
	}

	public String getTokenUrl() {
		return getServerUrl();
	}

	public String getHostValue() {
		return sessionSettings.getHost();
	}

	public void setHostUrl(String url) {
		sessionSettings.setHost(url);
		setSessionSettings(sessionSettings);
	}

	public String getClientId() {
		return sessionSettings.getToken();
	}

	public String getRequestPath() {
		// Joins the two launch values with a slash, for example "12" and "abc" give "12/abc".
		return configId + "/" + configKey;
	}

	public String decode(String source) {
		// The decoded bytes become text in the platform default charset.
		return new String(Base64.decode(source, Base64.DEFAULT));
	}

	public boolean isConfigured() {
		return configId != null && configKey != null;
	}

	/** The name of the app's current state. */
	public String getCurrentKey() {
		return state.name();
	}

	public boolean matchesKey(String key) {
		return isOwned(key);
	}

	public int getPlaylistId() {
		try {
			// A configId that is null or not an integer gives -1; "12" gives 12.
			return Integer.parseInt(configId);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public boolean isLoadRequired() {
		return externalConfig;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isPlaylistLoaded() {
		return loaded;
	}

	public void onLoadSucceeded() {
		loaded = true;
	}

	public void onLoadFailed() {
		loaded = false;
	}

	// ------------------------------------------------------------------------------------------
	// device and app

	public String getDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getHardwareId() {
		return Build.SERIAL;
	}

	public String getAppVersion() {
		return versionName;
	}

	public int getBuildNumber() {
		try {
			// -1 when the package manager cannot find this package.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	public String getLocale() {
		if (languageTag != null) {
			return languageTag;
		}
		// Without a languageTag override this is Locale.toString, such as en_US.
		return Locale.getDefault().toString();
	}

	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public String getRequiredName() {
		return UiResources.deviceClass;
	}

	public int getSampleSize() {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return manager.isLowRamDevice() ? 2 : 1;
	}

	/** The scale that fits the page of the given layout token on the screen, as PagerView sizes its pages. */
	public float getScale(String token) {
		// Each page dimension is chosen by its own token comparison, and the smaller of the two
		// ratios keeps the whole page on screen. In landscape a 2048x1536 screen with a 1024x768
		// page gives min(2.0, 2.0) = 2.0; with a 667x375 page it gives min(3.07, 4.1) = 3.07.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float pageWidth;
		float pageHeight;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			pageWidth = StringDecoder.subSequence(173, "").equals(token) ? 667 : 1024;
			pageHeight = StringDecoder.subSequence(4, "").equals(token) ? 375 : 768;
		} else {
			pageWidth = StringDecoder2.getChars("", 561).equals(token) ? 375 : 768;
			pageHeight = StringDecoder.subSequence(-52, "").equals(token) ? 667 : 1024;
		}
		return Math.min(metrics.widthPixels / pageWidth, metrics.heightPixels / pageHeight);
	}

	public int getStringId(String name) {
		// getIdentifier returns 0 when no string resource has that name, which getString turns
		// into the fallback.
		return context.getResources().getIdentifier(name, R.string.class.getSimpleName(), context.getPackageName());
	}

	public int getMessageResId(String message) {
		return getStringId(message);
	}

	public String getString(String name, String fallback) {
		int id = getStringId(name);
		return id > 0 ? context.getString(id) : fallback;
	}

	// ------------------------------------------------------------------------------------------
	// events

	public void sendEvent(String action, String value) {
		Intent intent = new Intent(action);
		// sendEvent and broadcast differ only in the extra's key, so a receiver must read the key
		// used by the method that sent the event.
		intent.putExtra(StringDecoder.subSequence(77, ""), value);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public void broadcast(String action, String value) {
		Intent intent = new Intent(action);
		intent.putExtra(CharDecoder.getChars("", 189), value);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public void handleAction(String action, String value) {
		sendEvent(action, value);
	}

	public void updateStatus(String status, String value) {
		sendEvent(status, value);
	}

	public void record(String action, String value) {
		sendEvent(action, value);
	}

	public void trackEvent(String action, String value) {
		sendEvent(action, value);
	}

	public void postNotification(String action, String subject, String body) {
		Intent intent = new Intent(action);
		// Subject and body travel under two separate extra keys in one local broadcast.
		intent.putExtra(StringDecoder2.getChars("", 6), subject);
		intent.putExtra(StringDecoder2.getChars("", 957), body);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public void showError(String message, String detail) {
		if (detail != null) {
			Logger.logDebug(this, detail);
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	// ------------------------------------------------------------------------------------------
	// session

	public String getSessionToken() {
		return sessionToken;
	}

	/** Opens a session for a system and keeps its name as the pending purchase. */
	public void startSession(String token, String systemName) {
		// Token and system are stored but pendingSku is not, so after a restart load restores the
		// session while getPendingToken returns null.
		sessionToken = token;
		sessionSystem = systemName;
		pendingSku = systemName;
		getPreferences().edit()
				.putString(Key.SESSION_TOKEN.name(), token)
				.putString(Key.SESSION_SYSTEM.name(), systemName)
				.apply();
	}

	public boolean isCurrentSystem(String systemName) {
		return systemName != null && systemName.equals(sessionSystem);
	}

	public void resetSession() {
		sessionToken = null;
		sessionSystem = null;
		pendingSku = null;
		sessionJson = null;
		// Only the two session keys are removed; settings, credentials and owned keys stay.
		getPreferences().edit()
				.remove(Key.SESSION_TOKEN.name())
				.remove(Key.SESSION_SYSTEM.name())
				.apply();
	}

	public AppConfig getValidator() {
		return this;
	}

	/** Checks that a system name names a known record; null when it does. */
	public ValidationResult validate(String systemName) {
		// Null means the name is valid; the lookup is by record key, and a null name is reported
		// as not found.
		if (findRecord(systemName) == null) {
			return new ValidationResult(RECORD_NOT_FOUND);
		}
		return null;
	}

	public String getPendingToken() {
		// The token is handed out only while a purchase is pending.
		return pendingSku == null ? null : sessionToken;
	}

	/** Hands out the pending purchase's name and clears it. */
	public String consumePending() {
		String sku = pendingSku;
		pendingSku = null;
		return sku;
	}

	/** Adds a value to the session's saved results; a null value removes it. */
	public void putPending(String key, String value) {
		// Errors from the JSON object are logged rather than thrown.
		try {
			getSessionJson().put(key, value);
		} catch (JSONException e) {
			Logger.logDebug(this, e.getLocalizedMessage());
		}
	}

	public JSONObject getSessionJson() {
		if (sessionJson == null) {
			sessionJson = new JSONObject();
		}
		return sessionJson;
	}

	public JSONObject getPendingSessionJson() {
		return sessionJson;
	}

	public void setCredentials(String user, String password, String token, String secret) {
		authUser = user;
		authPassword = password;
		profile = new Profile(user, token, secret);
		// Persisted so that load rebuilds the same Profile on the next start.
		getPreferences().edit()
				.putString(Key.AUTH_USER.name(), user)
				.putString(Key.AUTH_PASSWORD.name(), password)
				.putString(Key.AUTH_TOKEN.name(), token)
				.putString(Key.AUTH_SECRET.name(), secret)
				.apply();
	}

	public AccountType getSessionType() {
		// Null when no credentials were set or loaded.
		return profile != null ? AccountType.ACCOUNT : null;
	}

	public Profile getProfile() {
		return profile;
	}

	public String getAccountId() {
		return profile != null ? profile.getUserId() : null;
	}

	// ------------------------------------------------------------------------------------------
	// records

	/** Takes the fetched group; a group that carries records replaces the known records. */
	public void setPendingGroup(ServerConfig group) {
		pendingGroup = group;
		// A null group, or one with no filtered items, keeps the known records, though
		// pendingGroup is still replaced.
		if (group != null) {
			RecordData[] groupItems = group.getFilteredItems();
			if (groupItems != null && groupItems.length > 0) {
				records.clear();
				for (RecordData record : groupItems) {
					records.add(record);
				}
			}
		}
	}

	public ServerConfig getServerConfig() {
		return pendingGroup;
	}

	public ServerConfig getCurrentResult() {
		return pendingGroup;
	}

	public int getPendingIndex() {
		return pendingGroup != null ? pendingGroup.getIndex() : -1;
	}

	public RecordData getPendingRecord() {
		return pendingRecord;
	}

	public void setPendingRecord(RecordData record) {
		pendingRecord = record;
	}

	public boolean hasPendingLoad() {
		return pendingRecord != null;
	}

	public RecordData findRecord(int id) {
		for (RecordData record : records) {
			// Linear search returning the first record with that code, or null.
			if (record.getCode() == id) {
				return record;
			}
		}
		return null;
	}

	/** The record whose key (store SKU) is the given one. */
	public RecordData findRecord(String key) {
		if (key == null) {
			return null;
		}
		for (RecordData record : records) {
			// key.equals tolerates records whose key is null.
			if (key.equals(record.getKey())) {
				return record;
			}
		}
		return null;
	}

	/** The known records, as the shelf shows them. */
	public ArrayList<RecordData> getRecords() {
		return records;
	}

	public RecordData getRecord(int id) {
		return findRecord(id);
	}

	public RecordData getChapter(int id) {
		return findRecord(id);
	}

	public AppConfig getDatabase() {
		return this;
	}

	public int getChapterState(int id) {
		RecordData record = findRecord(id);
		if (record == null) {
			return RECORD_NOT_FOUND;
		}
		// Completion is checked before hidden, so a record that is both reports RECORD_COMPLETE.
		if (record.isComplete()) {
			return RECORD_COMPLETE;
		}
		if (record.isHidden()) {
			return RECORD_LOADING;
		}
		return RECORD_NONE;
	}

	/** The record to download for an id, or the code that tells why there is none. */
	public ItemRef findItemRef(int id, boolean forDownload) {
		// RECORD_NONE marks both nothing to download and a record to download, so callers tell
		// them apart by whether the record is null. An unknown id gives (null, null, 12); a
		// complete record, or forDownload false, gives (null, null, 0); otherwise the record and
		// its key come with 0.
		int recordState = getChapterState(id);
		if (recordState == RECORD_NOT_FOUND || recordState == RECORD_LOADING) {
			return new ItemRef(null, null, recordState);
		}
		if (recordState == RECORD_COMPLETE || !forDownload) {
			return new ItemRef(null, null, RECORD_NONE);
		}
		RecordData record = findRecord(id);
		return new ItemRef(record, record.getKey(), RECORD_NONE);
	}

	public void removeChapter(RecordData record) {
		records.remove(record);
	}

	/** Removes a record together with its downloaded folder and stored metadata. */
	public void deleteChapter(int id) {
		RecordData record = findRecord(id);
		if (record == null) {
			return;
		}
		// The folder and the metadata key share this path; the record leaves the list last.
		String path = getCachePath(record);
		deleteRecursive(new File(path));
		getPreferences().edit().remove(path).apply();
		removeChapter(record);
	}

	public void onSyncFinished(String message, RecordData data) {
		if (message == null) {
			Logger.logDebug(this, String.valueOf(data.getCode()));
		}
		// The broadcast goes out even when a message is given; data must be non-null.
		broadcast(CharDecoder.getChars("", 3), String.valueOf(data.getCode()));
	}

	// ------------------------------------------------------------------------------------------
	// store items and purchases

	public ArrayList<ItemRecord> getItems() {
		return items;
	}

	public ArrayList<ItemRecord> getItemRecords() {
		return items;
	}

	public void setItems(ArrayList<ItemRecord> items) {
		this.items = items;
	}

	public ItemRecord findItem(String id) {
		if (items == null) {
			return null;
		}
		for (ItemRecord item : items) {
			// Matches the id's decimal text, so "5" finds item 5 but "05" does not.
			if (Integer.toString(item.getId()).equals(id)) {
				return item;
			}
		}
		return null;
	}

	public int findItemIdByName(String name) {
		if (items != null) {
			for (ItemRecord item : items) {
				if (item.getName() != null && item.getName().equals(name)) {
					return item.getId();
				}
			}
		}
		return -1;
	}

	public String getItemValue(int id) {
		if (items != null) {
			for (ItemRecord item : items) {
				if (item.getId() == id) {
					return item.getDetails() != null ? item.getDetails().getSubtitle() : null;
				}
			}
		}
		return null;
	}

	public int findIndex(String name) {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getName() != null && items.get(i).getName().equals(name)) {
					return i;
				}
			}
		}
		return -1;
	}

	public String getPathAt(int index) {
		// items must be set and index in range, or this throws.
		return items.get(index).getUrl();
	}

	public void clearItems() {
		// Only purchases are cleared; the items list and the persisted owned keys stay.
		purchases.clear();
	}

	/** Adds a purchase; with replace, an earlier purchase of the same key goes. */
	public void addItem(ApiSession item, boolean replace) {
		if (replace) {
			// Walking backwards keeps the indices of unvisited entries valid after a removal.
			for (int i = purchases.size() - 1; i >= 0; i--) {
				String key = purchases.get(i).getKey();
				if (key != null && key.equals(item.getKey())) {
					purchases.remove(i);
				}
			}
		}
		purchases.add(item);
	}

	public void storePurchase(ApiSession item, boolean replace) {
		addItem(item, replace);
		// The purchase is added before saving, so its key lands in the stored set.
		savePurchases();
	}

	/** Stores the owned keys and tells the app. */
	public void update(String action, String value) {
		savePurchases();
		// Owned keys are stored before the event goes out.
		sendEvent(action, value);
	}

	private final void savePurchases() {
		// Keys only accumulate, so a purchase removed from the list stays owned; the whole set is
		// rewritten each time.
		for (ApiSession purchase : purchases) {
			if (purchase.getKey() != null) {
				ownedKeys.add(purchase.getKey());
			}
		}
		getPreferences().edit().putStringSet(Key.OWNED.name(), new HashSet<String>(ownedKeys)).apply();
	}

	public boolean isOwned(String sku) {
		if (sku == null) {
			return false;
		}
		// In-memory purchases are checked first, then the keys persisted from earlier purchases.
		for (ApiSession purchase : purchases) {
			if (sku.equals(purchase.getKey())) {
				return true;
			}
		}
		return ownedKeys.contains(sku);
	}

	public boolean hasFullAccess() {
		// True as soon as any purchase reports itself valid.
		for (ApiSession purchase : purchases) {
			if (purchase.isValid()) {
				return true;
			}
		}
		return false;
	}
}

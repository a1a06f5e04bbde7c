/*
 * Serializable record of a named web endpoint: base URL, path, integer code and enabled flag. It
 * is built from a JSONObject and written back with toJson; buildUrl joins base and path into one
 * address, and probeUrl opens that address and stores a response header value as the code.
 */
package com.jalnovo.dssmith.android;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class WebEntry implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 12L;

	/**
	 * Gates the two log calls in probeUrl.
	 */
	private boolean debug = false;

	protected String name = null;
	protected String baseUrl = null;
	protected String path = null;
	protected int code = 0;
	protected boolean enabled = false;

	public WebEntry() {
		name = null;
		baseUrl = null;
		path = null;
		code = 0;
		enabled = false;
	}

	/**
	 * Each field is read only when its key is present and otherwise keeps the default set above; a
	 * value of the wrong type throws, the exception is logged, and fields assigned before it keep
	 * their values.
	 */
	public WebEntry(JSONObject source) {
		this.name = null;
		this.baseUrl = null;
		this.path = null;
		this.code = 0;
		this.enabled = false;

		try {
			this.name = source.has(CharDecoder.getChars("", 100)) ? source.getString(CharDecoder.getChars("", 85)) : null;
			this.code = source.has(StringDecoder.subSequence(26, "")) ? source.getInt(CharDecoder.getChars("", 123)) : 0;
			this.baseUrl = source.has(CharDecoder.getChars("", 4)) ? source.getString(CharDecoder.getChars("", 237)) : null;
			this.path = source.has(StringDecoder.subSequence(5, "")) ? source.getString(CharDecoder.getChars("", 26)) : null;
			this.enabled = source.has(StringDecoder.subSequence(935, "")) ? source.getBoolean(StringDecoder.subSequence(4, "")) : false;
		} catch (Exception e) {
			Logger.logDebug(this, e.getLocalizedMessage());
		}
	}

	/**
	 * Returns null unless both baseUrl and path are set. Otherwise it joins baseUrl, path and a
	 * fixed suffix, then String.replace removes every occurrence of a fixed substring from the
	 * whole result, not only at the join.
	 */
	public String buildUrl() {
		try {
			if (this.baseUrl != null) {
				if (this.path != null) {
					String url = this.baseUrl + "" + this.path + CharDecoder.getChars("", 5);
					return url.replace(StringDecoder.subSequence(4, ""), "");
				}
			}
		} catch (AppRuntimeFailureA ignored) {
			return null;
		}
		return null;
	}

	public void probeUrl() throws Exception {
		String uri = this.buildUrl();

		if (this.debug) {
			Logger.logDebug(this, uri);
		}

		// A null uri from buildUrl makes this constructor throw; that exception, like the connect
		// and parse failures below, propagates to the caller.
		URL url = new URL(uri);
		URLConnection connection = url.openConnection();
		connection.connect();
		String check = connection.getHeaderField(CharDecoder.getChars("", 4));
		// The connection is closed before the header is parsed, since only its string value is
		// needed afterwards.
		if (connection instanceof HttpURLConnection)
			((HttpURLConnection) connection).disconnect();
		// A missing header gives null and a non-numeric one fails; both throw
		// NumberFormatException, so code changes only after a successful parse.
		int state = Integer.parseInt(check);
		this.setCode(state);

		if (this.debug) {
			Logger.logDebug(this, StringDecoder.subSequence(4, "") + this.code);
		}
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		try {
			this.path = path;
		} catch (AppRuntimeFailureA ignored) {
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setCode(int code) {
		try {
			this.code = code;
		} catch (AppRuntimeFailureA ignored) {
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String val) {
		try {
			this.name = val;
		} catch (AppRuntimeFailureA ignored) {
		}
	}

	public int getCode() {
		return code;
	}

	public void setBaseUrl(String baseUrl) {
		try {
			this.baseUrl = baseUrl;
		} catch (AppRuntimeFailureA ignored) {
		}
	}

	/**
	 * org.json's put removes the key when the value is null, so a null name, base URL or path is
	 * left out of the output rather than stored as null.
	 */
	public JSONObject toJson() throws Exception {
		try {
			JSONObject item = new JSONObject();
			item.put(CharDecoder.getChars("", -31), this.getName());
			item.put(StringDecoder.subSequence(67, ""), this.getCode());
			item.put(CharDecoder.getChars("", -61), this.getBaseUrl());
			item.put(StringDecoder.subSequence(111, ""), this.getPath());
			item.put(StringDecoder.subSequence(1403, ""), this.isEnabled());
			return item;
		} catch (AppRuntimeFailureA e) {
			return null;
		}
	}

	public void setEnabled(boolean enabled) {
		try {
			this.enabled = enabled;
		} catch (AppRuntimeFailureA ignored) {
		}
	}
}

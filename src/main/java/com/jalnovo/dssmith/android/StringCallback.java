/*
 * Callback that receives one string value, whose parameter is named json.
 */
package com.jalnovo.dssmith.android;

public interface StringCallback {
	void onValue(String json);
}

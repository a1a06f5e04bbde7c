/*
 * Declares a single-method callback that receives a ServerConfig together with an AppConfig.Target
 * result.
 */
package com.jalnovo.dssmith.android;

public interface ResultCallback {

    public void onResult(ServerConfig group, AppConfig.Target result);
}

package com.jalnovo.dssmith.android;

import android.app.Application;
import android.os.Bundle;

import com.welvovel.tpviewer.activities.SplashActivity;
import com.welvovel.tpviewer.enterprise.EnterpriseKioskActivity;

// Start-up hooks of the app: push (Notifications) and attribution (TrackingHelper) under one name.
public class Bootstrap {

	public static void init(Application app) {
		Notifications.initPush(app);
	}

	public static void start(Bundle savedInstanceState, SplashActivity splashActivity) {
		TrackingHelper.startTrackingIfEnabled(savedInstanceState, splashActivity);
	}

	public static void storeToken(String token) {
		TrackingHelper.registerUninstallToken(token);
	}

	// The kiosk page's credentials against the ones the app signed in with (AppConfig.setCredentials):
	// user and password must be given and match; every other value must equal the one the app holds.
	public static boolean validateCredentials(EnterpriseKioskActivity activity, String user, String password, String token, String secret, String deviceId, String hardwareId, String label) {
		AppConfig config = AppConfig.getInstance();
		AppConfig.Profile profile = config.getProfile();
		if (activity == null || profile == null || user == null || password == null) {
			return false;
		}
		return same(user, config.authUser) && same(password, config.authPassword)
				&& same(token, profile.getToken()) && same(secret, profile.getSecret())
				&& same(deviceId, config.getDeviceId()) && same(hardwareId, config.getHardwareId())
				&& same(label, config.deviceLabel);
	}

	// The kiosk page's session against the app's open session (MainActivity.openSession):
	// the token must be the app's session token, the system its current one, and the device and account the app's.
	public static boolean validateSession(EnterpriseKioskActivity activity, String token, String systemName, String deviceId, String accountId) {
		AppConfig config = AppConfig.getInstance();
		if (activity == null || token == null || config.getSessionToken() == null) {
			return false;
		}
		return token.equals(config.getSessionToken()) && config.isCurrentSystem(systemName)
				&& same(deviceId, config.getDeviceId()) && same(accountId, config.getAccountId());
	}

	private static boolean same(String given, String held) {
		return given == null ? held == null : given.equals(held);
	}
}

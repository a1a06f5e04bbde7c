package com.jalnovo.dssmith.android;

import java.lang.ref.WeakReference;

/**
 * The last step of a login: posts the login's token with the client id and device id, keeps
 * whether the server answered as the settings' logged-in state and tells the callback.
 */
public class LoginPromptController {

	private final WeakReference<TaskCallback> callbackRef;

	public LoginPromptController(TaskCallback callback) {
		this.callbackRef = new WeakReference<TaskCallback>(callback);
	}

	public void postToken(String token) {
		TokenPostTask task = new TokenPostTask(this);
		task.setToken(token);
		task.setDeviceId(AppConfig.getInstance().getDeviceId());
		task.execute(AppConfig.getInstance().getTokenUrl());
	}

	public void handleResponse(String response) {
		SessionSettings settings = AppConfig.getInstance().getSessionSettings();
		settings.setLoggedIn(response != null);
		AppConfig.getInstance().setSessionSettings(settings);

		TaskCallback callback = callbackRef.get();
		if (callback != null) {
			callback.onFinished();
		}
	}
}

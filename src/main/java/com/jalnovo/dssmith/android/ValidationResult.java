package com.jalnovo.dssmith.android;

// The outcome of checking a session's system name: the code sent on with the event.
public class ValidationResult {
	private final int code;

	public ValidationResult(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

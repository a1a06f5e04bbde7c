/*
 * Unchecked exception with no message, caught in ImageState's setters.
 */
package com.jalnovo.dssmith.android;

public class StateError extends RuntimeException {

	public StateError() {
		super();
	}

}

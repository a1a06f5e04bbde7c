/*
 * Unchecked exception type that carries no message and no cause.
 */
package com.jalnovo.dssmith.android;

public class RenderFailure extends RuntimeException {

	public RenderFailure() {
		super();
	}

}

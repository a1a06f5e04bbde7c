/*
 * Unchecked exception type that carries no message and no cause.
 */
package com.jalnovo.dssmith.android;

public class ParseFailure2 extends RuntimeException {

	public ParseFailure2() {
		super();
	}

}

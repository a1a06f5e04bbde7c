/*
 * Unchecked exception with no message or cause, caught in FormXmlHandler.
 */
package com.jalnovo.dssmith.android;

public class ParseError extends RuntimeException {

	public ParseError() {
		super();
	}

}

/*
 * Unchecked exception type that adds nothing to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class CallbackException extends RuntimeException {

}

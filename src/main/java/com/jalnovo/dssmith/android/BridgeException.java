/*
 * Unchecked exception type that adds nothing to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class BridgeException extends RuntimeException {

}

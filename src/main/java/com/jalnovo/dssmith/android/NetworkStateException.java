/*
 * Unchecked exception with no members; StyleXmlHandler catches and ignores it.
 */
package com.jalnovo.dssmith.android;

public class NetworkStateException extends RuntimeException {
}

/*
 * Unchecked exception type; it inherits everything from RuntimeException unchanged.
 */
package com.jalnovo.dssmith.android;

public class NetworkFailureException extends RuntimeException {

}

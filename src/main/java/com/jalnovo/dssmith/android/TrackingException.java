/*
 * Unchecked exception with no fields, methods or explicit constructors.
 */
package com.jalnovo.dssmith.android;

public class TrackingException extends RuntimeException {

}

/*
 * Unchecked exception type; it declares nothing beyond what RuntimeException already provides.
 */
package com.jalnovo.dssmith.android;

public class AppRuntimeException extends RuntimeException {

}

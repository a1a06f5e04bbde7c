/*
 * Unchecked exception type declaring no members beyond those RuntimeException provides.
 */
package com.jalnovo.dssmith.android;

public class AppRuntimeException3 extends RuntimeException {
}

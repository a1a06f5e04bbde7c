/*
 * An unchecked exception that only inherits from RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class InitFailure extends RuntimeException {
}

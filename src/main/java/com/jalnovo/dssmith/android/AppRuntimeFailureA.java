/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.jalnovo.dssmith.android;

public class AppRuntimeFailureA extends RuntimeException {
}

/*
 * An unchecked exception type that declares no members of its own.
 */
package com.jalnovo.dssmith.android;

public class AppRuntimeException2 extends RuntimeException {

}

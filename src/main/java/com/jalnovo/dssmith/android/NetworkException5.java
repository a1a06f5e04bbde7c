/*
 * An unchecked exception with no fields or constructors of its own.
 */
package com.jalnovo.dssmith.android;

public class NetworkException5 extends RuntimeException {
}

/*
 * Unchecked exception type, a bare RuntimeException subclass with no members.
 */
package com.jalnovo.dssmith.android;

public class DecodeException2 extends RuntimeException {
}

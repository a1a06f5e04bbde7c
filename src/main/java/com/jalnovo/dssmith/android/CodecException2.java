/*
 * Unchecked exception type that adds nothing to what RuntimeException provides.
 */
package com.jalnovo.dssmith.android;

public class CodecException2 extends RuntimeException {
}

/*
 * Unchecked exception type with no members beyond those of RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class BufferException extends RuntimeException {
}

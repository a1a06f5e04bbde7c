package com.jalnovo.dssmith.android;

/**
 * Unchecked exception type with no fields, constructors or methods of its own.
 */
public class ProtocolException extends RuntimeException {
}

/*
 * Unchecked exception with no message, cause or members of its own.
 */
package com.jalnovo.dssmith.android;

public class ProtocolError extends RuntimeException{}

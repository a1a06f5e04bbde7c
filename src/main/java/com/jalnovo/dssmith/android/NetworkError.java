/*
 * Unchecked exception that defines no members of its own.
 */
package com.jalnovo.dssmith.android;

public class NetworkError extends RuntimeException {}

/*
 * Unchecked exception that declares no fields or constructors.
 */
package com.jalnovo.dssmith.android;

public class ServerError extends RuntimeException {}

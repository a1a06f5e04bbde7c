/*
 * Plain unchecked exception; it declares no members beyond RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class DataParseError extends RuntimeException {}

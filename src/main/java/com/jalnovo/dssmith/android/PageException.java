/*
 * Unchecked exception type that declares no members beyond those of RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class PageException extends RuntimeException {}

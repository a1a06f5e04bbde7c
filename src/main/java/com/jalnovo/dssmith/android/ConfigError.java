/*
 * Unchecked exception carrying no message, cause or state of its own.
 */
package com.jalnovo.dssmith.android;

public class ConfigError extends RuntimeException {}

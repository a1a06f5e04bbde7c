package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class ConfigException extends RuntimeException {
}

package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class LoadException extends RuntimeException {
}

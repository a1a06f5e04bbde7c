package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class DelayException extends RuntimeException {
}

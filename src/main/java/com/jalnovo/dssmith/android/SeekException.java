package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class SeekException extends RuntimeException {
}

package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class DecodeException extends RuntimeException {
}

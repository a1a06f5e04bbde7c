package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class CodecException extends RuntimeException {
}

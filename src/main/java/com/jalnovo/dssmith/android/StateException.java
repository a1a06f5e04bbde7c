package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class StateException extends RuntimeException {
}

package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class PlaybackException extends RuntimeException {
}

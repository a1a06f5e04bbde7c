package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class GuardException extends RuntimeException {
}

package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class ResourceException extends RuntimeException {
}

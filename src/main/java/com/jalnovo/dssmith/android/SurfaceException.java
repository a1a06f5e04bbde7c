package com.jalnovo.dssmith.android;

/**
 * Error handling
 */

public class SurfaceException extends RuntimeException {
}

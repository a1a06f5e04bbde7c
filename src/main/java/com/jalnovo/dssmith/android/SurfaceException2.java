/*
 * Unchecked exception type with an empty body over RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class SurfaceException2 extends RuntimeException {
}

/*
 * Declares an unchecked exception type that extends RuntimeException and has only the default
 * constructor.
 */
package com.jalnovo.dssmith.android;

public class ImageError extends RuntimeException {

}

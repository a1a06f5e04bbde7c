/*
 * Unchecked exception type that declares nothing beyond RuntimeException itself.
 */
package com.jalnovo.dssmith.android;

public class ImageLoadException extends RuntimeException {

}

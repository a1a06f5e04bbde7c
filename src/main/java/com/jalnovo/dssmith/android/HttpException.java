/*
 * An unchecked exception adding no state or constructors.
 */
package com.jalnovo.dssmith.android;

public class HttpException extends RuntimeException {
}

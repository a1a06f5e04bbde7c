/*
 * An unchecked exception with no fields or message of its own.
 */
package com.jalnovo.dssmith.android;

public class CacheMissException extends RuntimeException {
}

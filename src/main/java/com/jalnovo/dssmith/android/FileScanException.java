/*
 * An unchecked exception with nothing beyond RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class FileScanException extends RuntimeException {
}

/*
 * Unchecked exception with no members; only the default constructor exists.
 */
package com.jalnovo.dssmith.android;

public class ViewException extends RuntimeException {
}

/*
 * Unchecked exception with no members beyond those of RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class DatabaseException extends RuntimeException {
}

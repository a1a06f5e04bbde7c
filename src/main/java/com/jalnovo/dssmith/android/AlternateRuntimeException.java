/*
 * Unchecked exception type that adds no constructors, fields or methods to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class AlternateRuntimeException extends RuntimeException {
}

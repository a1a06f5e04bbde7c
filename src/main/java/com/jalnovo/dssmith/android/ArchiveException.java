/*
 * Unchecked exception type that adds no fields or constructors to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class ArchiveException extends RuntimeException {
}

/*
 * An unchecked exception that adds nothing to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class DataHandlerError extends RuntimeException {
}

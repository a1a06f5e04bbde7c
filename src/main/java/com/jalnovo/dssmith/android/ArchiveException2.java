/*
 * Unchecked exception that adds nothing to RuntimeException's inherited behaviour.
 */
package com.jalnovo.dssmith.android;

public class ArchiveException2 extends RuntimeException {
}

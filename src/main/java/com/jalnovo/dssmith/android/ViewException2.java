/*
 * An unchecked exception that adds nothing to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class ViewException2 extends RuntimeException {
}

/*
 * Bare unchecked exception type; it adds nothing to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class RenderError extends RuntimeException{}

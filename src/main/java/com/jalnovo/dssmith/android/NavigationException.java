/*
 * Unchecked exception type adding nothing to RuntimeException beyond its own name.
 */
package com.jalnovo.dssmith.android;

public class NavigationException extends RuntimeException {}

/*
 * Unchecked exception type adding no members to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class TimeoutError extends RuntimeException{}

/*
 * Unchecked exception type that adds no fields or methods to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class ConfigException6 extends RuntimeException {}

/*
 * Unchecked exception type with no fields, constructors or behaviour.
 */
package com.jalnovo.dssmith.android;

public class CacheError extends RuntimeException {}

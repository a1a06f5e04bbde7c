/*
 * Plain unchecked exception with no state or behaviour of its own.
 */
package com.jalnovo.dssmith.android;

public class StorageError extends RuntimeException {}

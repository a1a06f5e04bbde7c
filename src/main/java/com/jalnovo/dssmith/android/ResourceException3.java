/*
 * Unchecked exception type with no fields, constructors or methods of its own.
 */
package com.jalnovo.dssmith.android;

public class ResourceException3 extends RuntimeException {}

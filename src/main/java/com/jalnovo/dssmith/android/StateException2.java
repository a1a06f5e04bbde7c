/*
 * Unchecked exception type with no fields, constructors or methods of its own.
 */
package com.jalnovo.dssmith.android;

public class StateException2 extends RuntimeException {
}

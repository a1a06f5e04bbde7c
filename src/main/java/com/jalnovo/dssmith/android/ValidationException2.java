/*
 * Unchecked exception type with no fields, constructors or methods of its own.
 */
package com.jalnovo.dssmith.android;

public class ValidationException2 extends RuntimeException {
}

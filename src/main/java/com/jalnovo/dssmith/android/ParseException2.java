/*
 * Unchecked exception type with no members of its own.
 */
package com.jalnovo.dssmith.android;

public class ParseException2 extends RuntimeException {
}

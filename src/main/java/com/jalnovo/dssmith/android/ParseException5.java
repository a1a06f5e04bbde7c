/*
 * Unchecked exception with no fields or explicit constructors at all.
 */
package com.jalnovo.dssmith.android;

public class ParseException5 extends RuntimeException {

}

/*
 * Unchecked exception type that adds no fields or methods.
 */
package com.jalnovo.dssmith.android;

public class ParseException3 extends RuntimeException
{
}

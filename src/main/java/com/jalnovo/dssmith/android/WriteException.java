/*
 * Unchecked exception type with no members beyond those it inherits.
 */
package com.jalnovo.dssmith.android;

public class WriteException extends RuntimeException
{
}

/*
 * Unchecked exception type with an empty body and default constructor.
 */
package com.jalnovo.dssmith.android;

public class QuotaException extends RuntimeException
{
}

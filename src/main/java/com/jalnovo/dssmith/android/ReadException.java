/*
 * Unchecked exception type adding nothing to RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class ReadException extends RuntimeException
{
}

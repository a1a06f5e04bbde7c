/*
 * Unchecked exception type declaring nothing beyond RuntimeException.
 */
package com.jalnovo.dssmith.android;

public class StreamException extends RuntimeException
{
}

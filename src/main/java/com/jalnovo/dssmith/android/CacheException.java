/*
 * Unchecked exception type that adds nothing to RuntimeException itself.
 */
package com.jalnovo.dssmith.android;

public class CacheException extends RuntimeException
{
}

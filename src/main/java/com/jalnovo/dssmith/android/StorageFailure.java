/*
 * Unchecked failure type with no fields; its class alone identifies the case.
 */
package com.jalnovo.dssmith.android;

public class StorageFailure extends RuntimeException
{
}

/*
 * An unchecked exception with only RuntimeException's behaviour.
 */
package com.jalnovo.dssmith.android;

public class GestureException extends RuntimeException {
}

/*
 * Unchecked exception with no fields or constructors of its own.
 */
package com.jalnovo.dssmith.android;

public class KioskModeException extends RuntimeException {

}

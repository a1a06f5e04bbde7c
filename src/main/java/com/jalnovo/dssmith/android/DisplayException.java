/*
 * Unchecked exception type that adds nothing beyond its RuntimeException parent.
 */
package com.jalnovo.dssmith.android;

public class DisplayException extends RuntimeException {

}

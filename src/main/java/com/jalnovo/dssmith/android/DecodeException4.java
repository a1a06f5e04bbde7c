/*
 * Unchecked exception type carrying no data beyond what RuntimeException provides.
 */
package com.jalnovo.dssmith.android;

public class DecodeException4 extends RuntimeException {

}

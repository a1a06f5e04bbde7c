/*
 * Unchecked exception type that adds nothing to its RuntimeException parent.
 */
package com.jalnovo.dssmith.android;

public class XmlStateException extends RuntimeException {

}

/*
 * Unchecked exception type; only the default constructor exists for it.
 */
package com.jalnovo.dssmith.android;

public class ReaderException extends RuntimeException {

}

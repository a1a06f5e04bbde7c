/*
 * Unchecked exception with no message or cause, carrying only its type.
 */
package com.jalnovo.dssmith.android;

public class OpaqueRuntimeException extends RuntimeException {
    public OpaqueRuntimeException() {
    }
}

/*
 * Unchecked exception with no members; VideoStepperView catches and discards it.
 */
package com.jalnovo.dssmith.android;

public class PlayerException extends RuntimeException {
}

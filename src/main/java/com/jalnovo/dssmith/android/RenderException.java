/*
 * Unchecked exception with no members; callers get a null message.
 */
package com.jalnovo.dssmith.android;

public class RenderException extends RuntimeException {
}

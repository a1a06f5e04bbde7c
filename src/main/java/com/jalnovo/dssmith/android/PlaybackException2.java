/*
 * Unchecked exception type, an empty RuntimeException subclass.
 */
package com.jalnovo.dssmith.android;

public class PlaybackException2 extends RuntimeException {
}

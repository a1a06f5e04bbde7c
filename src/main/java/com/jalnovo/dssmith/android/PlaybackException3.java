/*
 * Unchecked exception with only the members RuntimeException already provides.
 */
package com.jalnovo.dssmith.android;

public class PlaybackException3 extends RuntimeException {

}

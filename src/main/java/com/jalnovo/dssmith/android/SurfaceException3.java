/*
 * Unchecked exception; nothing beyond RuntimeException's inherited behaviour is defined here.
 */
package com.jalnovo.dssmith.android;

public class SurfaceException3 extends RuntimeException {

}

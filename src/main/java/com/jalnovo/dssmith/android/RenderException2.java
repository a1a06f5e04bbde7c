/*
 * Unchecked exception carrying nothing beyond RuntimeException's own state here.
 */
package com.jalnovo.dssmith.android;

public class RenderException2 extends RuntimeException {

}

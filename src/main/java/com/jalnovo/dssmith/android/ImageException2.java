/*
 * Unchecked exception type with no members of its own declared.
 */
package com.jalnovo.dssmith.android;

public class ImageException2 extends RuntimeException {

}

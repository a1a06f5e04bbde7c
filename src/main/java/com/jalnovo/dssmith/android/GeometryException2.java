/*
 * An unchecked exception declaring no members of its own.
 */
package com.jalnovo.dssmith.android;

public class GeometryException2 extends RuntimeException {
}

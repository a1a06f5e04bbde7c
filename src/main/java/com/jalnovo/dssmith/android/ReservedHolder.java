/*
 * Declares an empty final class with no members that cannot be subclassed.
 */
package com.jalnovo.dssmith.android;

public final class ReservedHolder {

}

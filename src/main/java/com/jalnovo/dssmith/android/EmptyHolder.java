/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalnovo.dssmith.android;

public final class EmptyHolder {

}

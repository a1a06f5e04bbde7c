/*
 * Declares an empty final class with no fields or methods at all.
 */
package com.jalnovo.dssmith.android;

public final class AppConstants3 {
}

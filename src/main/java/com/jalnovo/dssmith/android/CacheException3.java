/*
 * Unchecked exception type; it declares no fields, messages or constructors.
 */
package com.jalnovo.dssmith.android;

public class CacheException3 extends RuntimeException {

}

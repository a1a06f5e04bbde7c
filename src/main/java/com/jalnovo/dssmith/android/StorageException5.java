/*
 * Unchecked exception type with no declared members or constructors.
 */
package com.jalnovo.dssmith.android;

public class StorageException5 extends RuntimeException {

}

/*
 * Unchecked exception declaring no fields, constructors or methods of its own.
 */
package com.jalnovo.dssmith.android;

public class StorageException2 extends RuntimeException {

}

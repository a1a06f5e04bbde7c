/*
 * Unchecked exception; TarOutputStream catches and ignores it around entry writes.
 */
package com.jalnovo.dssmith.android;

public class EntryException extends RuntimeException {

}

/*
 * Unchecked exception that declares no fields or methods of its own.
 */
package com.jalnovo.dssmith.android;

public class ArchiveException3 extends RuntimeException {
}

/*
 * Unchecked exception with no members; callers get a null message.
 */
package com.jalnovo.dssmith.android;

public class StorageException3 extends RuntimeException {
}

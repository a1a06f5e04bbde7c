/*
 * An unchecked exception type declaring no members of its own.
 */
package com.jalnovo.dssmith.android;

public class NoticeExceptionR extends RuntimeException {
}

/*
 * An unchecked exception with no fields or constructors of its own.
 */
package com.jalnovo.dssmith.android;

public class NoticeException extends RuntimeException {
}

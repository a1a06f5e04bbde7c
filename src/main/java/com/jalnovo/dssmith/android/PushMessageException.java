/*
 * Unchecked exception type, thrown without declaration, with no added members.
 */
package com.jalnovo.dssmith.android;

public class PushMessageException extends RuntimeException {

}

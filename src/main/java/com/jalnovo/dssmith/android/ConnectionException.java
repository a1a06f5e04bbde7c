/*
 * Unchecked exception with only the implicit default constructor and no members.
 */
package com.jalnovo.dssmith.android;

public class ConnectionException extends RuntimeException {

}

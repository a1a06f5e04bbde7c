/*
 * Unchecked exception with no fields or constructors beyond the default one.
 */
package com.jalnovo.dssmith.android;

public class AuthException2 extends RuntimeException {

}

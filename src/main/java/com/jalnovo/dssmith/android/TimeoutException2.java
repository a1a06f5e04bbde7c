/*
 * Unchecked exception type, empty apart from its implicit default constructor.
 */
package com.jalnovo.dssmith.android;

public class TimeoutException2 extends RuntimeException {

}

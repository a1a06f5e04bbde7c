package com.jalnovo.dssmith.android;

/**
 * Unchecked exception type; it adds no state or behaviour.
 */
public class ValidationException3 extends RuntimeException {

}

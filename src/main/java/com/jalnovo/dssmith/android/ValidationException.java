package com.jalnovo.dssmith.android;

/**
 * Application level exception
 */
public class ValidationException extends RuntimeException {

}

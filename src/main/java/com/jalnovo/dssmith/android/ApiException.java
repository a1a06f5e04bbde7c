package com.jalnovo.dssmith.android;

/**
 * Application level exception
 */
public class ApiException extends RuntimeException {

}

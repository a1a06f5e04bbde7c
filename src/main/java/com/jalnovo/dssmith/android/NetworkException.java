package com.jalnovo.dssmith.android;

/**
 * Application level exception
 */
public class NetworkException extends RuntimeException {

}

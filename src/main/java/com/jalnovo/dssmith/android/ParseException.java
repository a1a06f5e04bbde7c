package com.jalnovo.dssmith.android;

/**
 * Application level exception
 */
public class ParseException extends RuntimeException {

}

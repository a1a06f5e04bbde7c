package com.jalnovo.dssmith.android;

/**
 * Application level exception
 */
public class ReportException extends RuntimeException {

}

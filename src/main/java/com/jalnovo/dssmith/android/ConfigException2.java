package com.jalnovo.dssmith.android;

/**
 * Application level exception
 */
public class ConfigException2 extends RuntimeException {

}

package com.jalnovo.dssmith.android;

/**
 * Application level exception
 */
public class StorageException extends RuntimeException {

}

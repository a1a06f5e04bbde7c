package com.jalnovo.dssmith.android;

public class ServiceException extends RuntimeException {
}

package com.jalnovo.dssmith.android;

public class ViewBindException extends RuntimeException {
}

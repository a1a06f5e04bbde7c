package com.jalnovo.dssmith.android;

public class SecondaryOpaqueException extends RuntimeException {
    public SecondaryOpaqueException() {
    }
}

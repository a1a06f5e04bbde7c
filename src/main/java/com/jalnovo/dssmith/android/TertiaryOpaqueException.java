package com.jalnovo.dssmith.android;

public class TertiaryOpaqueException extends RuntimeException {
    public TertiaryOpaqueException() {
    }
}

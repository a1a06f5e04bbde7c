package com.jalnovo.dssmith.android;

public class LayoutException extends RuntimeException {
}

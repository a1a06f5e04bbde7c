package com.jalnovo.dssmith.android;

public class MarkerException extends RuntimeException {
}

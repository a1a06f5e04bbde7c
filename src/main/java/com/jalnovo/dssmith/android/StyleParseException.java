package com.jalnovo.dssmith.android;

public class StyleParseException extends RuntimeException {
}

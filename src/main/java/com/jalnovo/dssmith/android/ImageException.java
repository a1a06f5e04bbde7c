package com.jalnovo.dssmith.android;

public class ImageException extends RuntimeException {
}

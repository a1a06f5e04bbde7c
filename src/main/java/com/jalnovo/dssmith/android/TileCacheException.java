package com.jalnovo.dssmith.android;

public class TileCacheException extends RuntimeException {
}

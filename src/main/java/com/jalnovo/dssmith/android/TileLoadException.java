package com.jalnovo.dssmith.android;

public class TileLoadException extends RuntimeException {
}

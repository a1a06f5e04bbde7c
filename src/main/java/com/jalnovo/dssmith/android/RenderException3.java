package com.jalnovo.dssmith.android;

public class RenderException3 extends RuntimeException {
}

package com.jalnovo.dssmith.android;

public class NetworkException3 extends RuntimeException {
}

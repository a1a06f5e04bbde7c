package com.jalnovo.dssmith.android;

public class TaskRunException extends RuntimeException {
}

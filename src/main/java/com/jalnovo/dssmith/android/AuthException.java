package com.jalnovo.dssmith.android;

public class AuthException extends RuntimeException
{
}

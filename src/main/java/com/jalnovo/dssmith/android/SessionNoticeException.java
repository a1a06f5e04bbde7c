/*
 * Unchecked exception with no message or cause; its only constructor calls the RuntimeException
 * default.
 */
package com.jalnovo.dssmith.android;

public class SessionNoticeException extends RuntimeException
{
    public SessionNoticeException()
    {
        super();
    }

}

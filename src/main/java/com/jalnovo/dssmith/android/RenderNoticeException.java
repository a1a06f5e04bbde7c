/*
 * Unchecked marker exception with no message or cause, created only through the default
 * constructor.
 */
package com.jalnovo.dssmith.android;

public class RenderNoticeException extends RuntimeException
{
    public RenderNoticeException()
    {
        super();
    }

}

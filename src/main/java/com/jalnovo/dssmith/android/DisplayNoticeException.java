/*
 * Unchecked marker exception with no message or cause, built only through RuntimeException's
 * default constructor.
 */
package com.jalnovo.dssmith.android;

public class DisplayNoticeException extends RuntimeException
{
    public DisplayNoticeException()
    {
        super();
    }

}

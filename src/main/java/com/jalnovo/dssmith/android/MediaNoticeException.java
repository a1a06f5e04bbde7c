/*
 * Unchecked marker exception: no fields and no message, only RuntimeException's default state.
 */
package com.jalnovo.dssmith.android;

public class MediaNoticeException extends RuntimeException
{
    public MediaNoticeException()
    {
        super();
    }

}

/*
 * Unchecked marker exception: no fields and no message, only RuntimeException's default state.
 */
package com.jalnovo.dssmith.android;

public class StateNoticeException extends RuntimeException
{
    public StateNoticeException()
    {
        super();
    }

}

/*
 * Unchecked exception with no message or cause; its only constructor calls the RuntimeException
 * default.
 */
package com.jalnovo.dssmith.android;

public class StorageNoticeException extends RuntimeException
{
    public StorageNoticeException()
    {
        super();
    }

}

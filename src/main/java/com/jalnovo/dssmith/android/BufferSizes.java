/*
 * Groups three public integer constants naming large, medium and small buffer sizes.
 */
package com.jalnovo.dssmith.android;

public class BufferSizes
{
   public static final int LARGE_BUFFER = 1024;

   public static final int MEDIUM_BUFFER=512;

   public static final int SMALL_BUFFER = 512;
}

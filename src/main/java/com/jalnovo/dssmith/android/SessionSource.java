/*
 * Supplies a current FeedEntry session and a token string.
 */
package com.jalnovo.dssmith.android;

public interface SessionSource
{
   FeedEntry getSession();
   String getToken();
}

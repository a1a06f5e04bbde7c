/*
 * Builds a four-field form from the values fixed at construction and sends it in one blocking POST
 * when run, so run belongs on a worker thread. The address is the configured server URL followed
 * by a fixed path. The response body is never read, and any exception, from form encoding to the
 * network, is only logged.
 */
package com.jalnovo.dssmith.android;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Posts one action report (action, issue title, issue id, expiry) to the app's server; BackgroundTracker queues it.
public class ReportSender implements Runnable
{
   private final String action;
   private final String title;
   private final String id;
   private final Date expiresAt;

   public ReportSender(String action, String title, String id, Date expiresAt)
   {
      this.action = action;
      this.title = title;
      this.id = id;
      this.expiresAt = expiresAt;
   }

   @Override public void run()
   {
      try
      {
         List<NameValuePair> fields = new ArrayList<NameValuePair>();
         fields.add(new BasicNameValuePair(StringDecoder.subSequence(7, ""), action));
         fields.add(new BasicNameValuePair(StringDecoder.subSequence(31, ""), title));
         fields.add(new BasicNameValuePair(StringDecoder.subSequence(55, ""), id));
         // A null expiry is sent as an empty value; otherwise it is sent as milliseconds since the
         // epoch, e.g. a Date one second after the epoch gives "1000".
         fields.add(new BasicNameValuePair(StringDecoder.subSequence(63, ""), expiresAt == null ? "" : String.valueOf(expiresAt.getTime())));
         HttpPost post = new HttpPost(AppConfig.getInstance().getServerUrl() + StringDecoder.subSequence(90, ""));
         post.setEntity(new UrlEncodedFormEntity(fields));
         CloseableHttpClient client = HttpClientBuilder.create().build();
         // The response is closed without its status or body being read.
         CloseableHttpResponse response = client.execute(post);
         response.close();
         client.close();
      }
      catch (Exception e)
      {
         Logger.logDebug(this, e.getLocalizedMessage());
      }
   }
}

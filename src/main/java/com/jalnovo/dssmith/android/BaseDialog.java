package com.jalnovo.dssmith.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * The base of a login dialog. The callback is the activity that shows it and is told when the
 * login is over; the session's answer goes on to a LoginPromptController.
 */
public abstract class BaseDialog
{
   protected final WeakReference<TaskCallback> contextRef;
   protected final LoginPromptController controller;
   protected ProgressDialog progress = null;
   protected AlertDialog dialog = null;
   protected String pendingUrl = null;
   protected String query = null;

   public BaseDialog(TaskCallback callback)
   {
      contextRef = new WeakReference<TaskCallback>(callback);
      controller = new LoginPromptController(callback);
   }

   public abstract void startSession(String url, String query);

   public abstract void showLoginDialog();

   /**
    * Closes the progress; a null response leaves the login dialog open, any other closes it and
    * has the controller post it as the login's token.
    */
   public void onSessionResult(String response)
   {
      if (null != progress)
      {
         progress.dismiss();
         progress = null;
      }

      if (null == response)
         return;

      if (null != dialog)
      {
         dialog.dismiss();
         dialog = null;
      }

      controller.postToken(response);
   }

   public void onDialogClosed()
   {
      dialog = null;

      TaskCallback callback = contextRef.get();

      if (null != callback)
         callback.onFinished();
   }

   /**
    * The login page's client: an address under the server's (from the settings) is the login's
    * result, split at its query and handed to startSession instead of being loaded.
    */
   protected class DialogWebClient extends WebViewClient
   {
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
         String address = AppConfig.getInstance().getServerUrl();

         if (null == address || !url.startsWith(address))
            return false;

         int mark = url.indexOf('?');

         if (mark < 0)
            startSession(url, "");
         else
            startSession(url.substring(0, mark), url.substring(mark + 1));

         return true;
      }
   }
}

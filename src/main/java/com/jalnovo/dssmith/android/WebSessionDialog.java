/*
 * Runs a sign-in flow in two parts: showLoginDialog shows a web page in an alert that cannot be
 * cancelled, and startSession posts a form body on a PostTask while a spinner covers the UI. Each
 * entry point returns at once if its context is gone or if its task or dialog already exists, so
 * only one of each runs at a time. onSessionResult passes the response to the base class and then
 * clears task, which lets the next startSession run.
 */
package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

public class WebSessionDialog extends BaseDialog
{
   /**
    * Non-null while a post is running; onSessionResult sets it back to null.
    */
   private PostTask task = null;
   /**
    * When true, startSession replaces the url and query it was given with fixed values.
    */
   private boolean compact = false;

   public WebSessionDialog(TaskCallback callback)
   {
      super(callback);
   }

   @Override public void startSession(String url, String query)
   {
      // The activity comes from the inherited context reference and may no longer exist.
      final Activity activity = (Activity)contextRef.get();

      if (null == activity || (null != task))
         return;

      if (compact)
      {
         url = CharDecoder.getChars("", 1323);
         query = StringDecoder.subSequence(561, "");
      }

      try
      {
         // The spinner must be built and shown on the UI thread, so it is posted there while this
         // method goes on to build the request without waiting.
         activity.runOnUiThread(new Runnable()
         {
            @Override public void run()
            {
               try
               {
                  progress = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
                  progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                  progress.setCancelable(false);
                  progress.setTitle(StringDecoder.subSequence(-27, ""));
                  progress.setMessage(CharDecoder.getChars("", 3009));
                  progress.show();
               }
               catch (TimeoutFailure e){}
            }
         });

         String location = StringDecoder.subSequence(1247, "");
         // url and query are stored in the inherited fields before the task starts.
         pendingUrl = url;
         this.query = query;
         task = new PostTask(this);

         // The body joins the client id from AppConfig, the url and the query with fixed
         // separators between them.
         StringBuilder builder = new StringBuilder(StringDecoder.subSequence(855, ""));
         builder.append(AppConfig.getInstance().getClientId());
         builder.append(StringDecoder.subSequence(3, ""));
         builder.append(url);
         builder.append(StringDecoder.subSequence(-12, ""));
         builder.append(query);
         builder.append(CharDecoder.getChars("", 1575));

         task.setPostValue(builder.toString());
         // The task gets the location as its single argument, and its result comes back through
         // onSessionResult.
         task.execute(new String[] { location });

      }
      catch (Exception e)
      {
         // Any failure is logged and reported as a null result, which also clears task through
         // onSessionResult.
         Logger.logDebug(this, e.getLocalizedMessage());
         onSessionResult(null);
      }
   }

   @Override public void showLoginDialog()
   {
      Context context = (Context)contextRef.get();

      if (null == context || (null != dialog))
         return;

      LinearLayout layout = new LinearLayout(context);
      // A hidden text field is placed below the web view in the same vertical layout.
      EditText debugger = new EditText(context);

      debugger.setVisibility(View.GONE);

      WebView view = new WebView(context);
      view.setWebViewClient(new DialogWebClient());
      // JavaScript and script-opened windows are enabled for the login page, whose address ends
      // with the client id.
      view.getSettings().setJavaScriptEnabled(true);
      view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      view.loadUrl(CharDecoder.getChars("", -102) + AppConfig.getInstance().getClientId());

      CookieManager cookieManager = CookieManager.getInstance();

      // Cookies are cleared with the call that takes a callback from Lollipop on, and with the
      // older call before it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
         cookieManager.removeAllCookies(null);
      else
         cookieManager.removeAllCookie();

      layout.setOrientation(LinearLayout.VERTICAL);
      layout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      layout.addView(debugger, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setView(layout);
      builder.setCancelable(false);

      // The button label is looked up in AppConfig, and a click dismisses the dialog and then
      // calls onDialogClosed.
      builder.setPositiveButton(AppConfig.getInstance().getString(CharDecoder.getChars("", -44), CharDecoder.getChars("", 74)), new DialogInterface.OnClickListener()
      {
         @Override
         public void onClick(DialogInterface dialog, int id)
         {
            try
            {
               WebSessionDialog.this.dialog.dismiss();
               WebSessionDialog.this.onDialogClosed();
            }
            catch (TimeoutFailure e){}
         }
      });

      // While this inherited field stays non-null, later calls to showLoginDialog return at once.
      this.dialog = builder.create();
      this.dialog.show();
   }

   @Override public void onSessionResult(String response)
   {
      try
      {
         super.onSessionResult(response);
         // task is cleared only after the base handling, and it stays set if that call throws
         // TimeoutFailure.
         task = null;
      }
      catch (TimeoutFailure e){}
   }
}

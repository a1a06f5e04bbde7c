package com.jalnovo.dssmith.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Video frame stepper: shows the clip a step (a second) at a time, moved by swipes, by step buttons or,
 * when set to play automatically, once through on its own. Unlike VideoPlayerView it never plays the clip.
 */
public class VideoStepperView extends FrameLayout implements TextureView.SurfaceTextureListener, StatusListener, VideoPlayerHost, SwipeListener
{
   // source node holding the view's attributes
   protected ComponentNode mediaSource = null;

   // debugging: helps to isolate activity of this view
   private boolean debugLogging = false;

   // set through setSummary and returned by getName
   private String summary = null;

   // holds the surface that the media will be played on
   private TextureView textureView = null;

   // holds the underlying surface for the texture
   public Surface surface = null;

   // the player attached once preparing has finished
   private MediaPlayer mediaPlayer = null;

   // signal that media player is loading media
   private boolean preparing = false;

   // once set, startPlayback does nothing
   private boolean playBlocked = false;

   // set on prepare finish
   private boolean prepared = false;

   // playback was requested before the player was ready
   private boolean playRequested = false;

   // colour string applied as the background
   protected String title = null;

   // config setting: whether the view stays shown when started
   protected boolean visible = true;

   // config setting: step through the video automatically
   private boolean autoPlay = false;

   // true once the stepping runnable has been scheduled
   private boolean delayedSeekScheduled = false;

   // set once automatic stepping has finished; manual seeks are allowed from then on
   private boolean autoSteppingDone = false;

   // config setting: at the end of the video, does it restart at the beginning
   private boolean looping = false;

   // config setting: show controls that will respond to user clicks
   private boolean showControls = false;

   // config setting: when set, the video is not letterboxed to its aspect ratio
   private boolean fitToView = false;

   // config setting: whether seek calls are issued in forward or reverse direction
   private boolean seekBackward = false;

   // config setting: the controls step on up and down swipes instead of left and right ones
   private boolean verticalSwipes = false;

   // config setting: whether the controls take swipes at all
   private boolean swipesEnabled = true;

   // distance a swipe moves before the controls step
   private float swipeSlop = 20f;

   // background task that prepares the media player
   private UrlLoadTask prepareTask = null;

   // selects the thread pool executor for the prepare task
   private boolean useThreadPool = true;

   // set once playback has been started; cleared by start() and reset()
   private boolean playbackStarted = false;

   // schedules the stepping runnable
   private Handler handler = new Handler();

   // touch overlay reporting back through the listener
   SwipeView controls = null;

   private final String logTag = TextDecoder.subSequence(-99, "");

   // receives show, hide and step requests addressed to this view's key
   private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
   {
      @Override
      public void onReceive(Context context, Intent intent)
      {
         String action = intent.getAction();
         String id = intent.getStringExtra(TextDecoder.subSequence(142, ""));

         if (action != null)
            if (action.equals(StringDecoder2.getChars("", -27)))
            {
               if (mediaSource.getKey() != null && mediaSource.getKey().equals(id))
               {
                  if (debugLogging)
                     Logger.logDebug(this, TextDecoder.subSequence(52, "") + mediaSource.getKey());
                  showView();
                  return;
               }
            }
            else
               if (action.equals(TextDecoder.subSequence(5, "")))
               {
                  if (mediaSource.getKey() != null && mediaSource.getKey().equals(id))
                  {
                     if (debugLogging)
                        Logger.logDebug(this, TextDecoder.subSequence(2025, "") + mediaSource.getKey());
                     hideView();
                     return;
                  }
               }
               else
                  if (action.equals(TextDecoder.subSequence(-36, "")))
                  {
                     if (mediaSource.getKey() != null && mediaSource.getKey().equals(id))
                     {
                        if (debugLogging)
                           Logger.logDebug(this, TextDecoder.subSequence(6, "") + mediaSource.getKey());
                        stepForward();
                        return;
                     }
                  }
                  else
                     if (action.equals(StringDecoder2.getChars("", 38)))
                     {
                        if (mediaSource.getKey() != null && mediaSource.getKey().equals(id))
                        {
                           if (debugLogging)
                              Logger.logDebug(this, StringDecoder2.getChars("", 63) + mediaSource.getKey());
                           stepBack();
                           return;
                        }
                     }
                     else
                     {
                        if (debugLogging)
                           Logger.logDebug(this, TextDecoder.subSequence(3, ""));
                     }
         }
   };

   private final synchronized boolean isPlayerReady()
   {
      return mediaPlayer != null && prepared;
   }

   private final synchronized void setPlayRequested(boolean playRequested)
   {
      try
      {
         this.playRequested = playRequested;
      }
      catch (PlayerException e)
      {
      }
   }

   // hides the view and stops the stepping
   private final void hideView()
   {
      try
      {
         if (getVisibility() == View.GONE)
            return;

         setVisibility(View.GONE);

         setAlpha(0);
         stopProgress();
      }
      catch (PlayerException e)
      {
      }
   }

   private final void showView()
   {
      if (getVisibility() == View.VISIBLE)
         return;

      setAlpha(1);
      setVisibility(View.VISIBLE);
      rewindToStart();

      if (autoPlay)
         startPlayback();
   }

   private final void attachControls(SwipeView view)
   {
      try
      {
         view.setListener(this);
      }
      catch (PlayerException e)
      {
      }
   }

   // adds step buttons when the showControls setting is on
   private final void addControlButtons()
   {
      if (showControls)
      {
         Button backButton = new Button(getContext());
         backButton.setText(TextDecoder.subSequence(5, ""));
         backButton.setLayoutParams(new FrameLayout.LayoutParams(100, 50, Gravity.TOP));
         backButton.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View view)
            {
               if (mediaPlayer != null)
                  stepBack();
            }
         });
         addView(backButton);

         Button forwardButton = new Button(getContext());
         forwardButton.setText(StringDecoder2.getChars("", 18));
         forwardButton.setLayoutParams(new FrameLayout.LayoutParams(100, 50, Gravity.TOP | Gravity.END));
         forwardButton.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View view)
            {
               if (mediaPlayer != null)
                  stepForward();
            }
         });
         addView(forwardButton);
      }
   }

   private final void startPrepare()
   {
      if (preparing)
         return;

      if (mediaPlayer != null)
         return;

      preparing = true;

      prepareTask = new UrlLoadTask(this);

      // run the prepare on the thread pool unless disabled
      if (useThreadPool)
         prepareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mediaSource.getAttribute(TextDecoder.subSequence(172, "")));
      else
         prepareTask.execute(mediaSource.getAttribute(TextDecoder.subSequence(111, "")));
   }

   private final void layoutTexture(int width, int height)
   {
      try
      {
         if (textureView == null)
         {
            String src = mediaSource.getAttribute(TextDecoder.subSequence(183, ""));

            if (src != null)
            {
               textureView = new TextureView(getContext());
               textureView.setLayoutParams(new FrameLayout.LayoutParams(width,height, Gravity.TOP));
               textureView.setSurfaceTextureListener(this);

               textureView.setTag(TextDecoder.subSequence(481, ""));
               addView(textureView);
            }
         }
         else
            textureView.setLayoutParams(new FrameLayout.LayoutParams(width,height,Gravity.TOP));
      }
      catch (PlayerException e)
      {
      }
   }

   private final synchronized void setPrepared(boolean prepared)
   {
      try
      {
         this.prepared = prepared;
      }
      catch (PlayerException e)
      {
      }
   }

   private final synchronized boolean isPlayRequested()
   {
      return playRequested;
   }

   public VideoStepperView(Context context)
   {
      super(context);
   }

   @Override
   public boolean stepBack() // steps one position, opposite to the configured direction
   {
      if (!autoPlay || autoSteppingDone)
      {
         if (seekBackward)
            return seekForward();
         return seekBackwardStep();
      }
      return false;
   }

   @Override
   public boolean isVertical()
   {
      return verticalSwipes;
   }

   @Override
   public void attach(ComponentNode source)
   {
      mediaSource = source;

      String attribute = mediaSource.getAttribute(TextDecoder.subSequence(12, ""));
      if (attribute != null)
         autoPlay = attribute.equals(TextDecoder.subSequence(173, ""));

      attribute = mediaSource.getAttribute(TextDecoder.subSequence(5, ""));
      if (attribute != null)
         title = attribute;

      attribute = mediaSource.getAttribute(StringDecoder2.getChars("", 108));
      if (attribute != null)
         visible = attribute.equals(StringDecoder2.getChars("", 1035));

      attribute = mediaSource.getAttribute(StringDecoder2.getChars("", 6));
      if (attribute != null)
         looping = attribute.equals(TextDecoder.subSequence(11, ""));

      attribute = mediaSource.getAttribute(TextDecoder.subSequence(205, ""));
      if (attribute != null)
         fitToView = attribute.equals(StringDecoder2.getChars("", 6));

      attribute = mediaSource.getAttribute(StringDecoder2.getChars("", 75));
      if (attribute != null)
         seekBackward = attribute.equals(TextDecoder.subSequence(136, ""));

      attribute = mediaSource.getAttribute(StringDecoder2.getChars("", 63));
      if (attribute != null)
         verticalSwipes = attribute.equals(StringDecoder2.getChars("", 627));

      attribute = mediaSource.getAttribute(TextDecoder.subSequence(16, ""));
      if (attribute != null)
         swipesEnabled = attribute.equals(StringDecoder2.getChars("", 12));

      attribute = mediaSource.getAttribute(TextDecoder.subSequence(3, ""));
      if (attribute != null)
         showControls = attribute.equals(StringDecoder2.getChars("", 205));

      if (title != null)
         try
         {
            setBackgroundColor(Color.parseColor(title));
         }
         catch (Exception e)
         {
            Logger.logDebug(this, StringDecoder2.getChars("", -49) + title);
         }
   }

   @Override
   public String getName()
   {
      return summary;
   }

   @Override
   public void setSummary(String summary)
   {
      try
      {
         this.summary = summary;
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   protected void onAttachedToWindow()
   {
      try
      {
         LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(broadcastReceiver, new IntentFilter(StringDecoder2.getChars("", 95)));
         LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(broadcastReceiver, new IntentFilter(TextDecoder.subSequence(46, "")));
         LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(broadcastReceiver, new IntentFilter(TextDecoder.subSequence(-40, "")));
         LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(broadcastReceiver, new IntentFilter(StringDecoder2.getChars("", 3)));

         super.onAttachedToWindow();
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   protected void onDetachedFromWindow()
   {
      try
      {
         refresh();
         LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).unregisterReceiver(broadcastReceiver);
         super.onDetachedFromWindow();
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
   {
      try
      {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         // lays out the texture and the controls once measuring is done
         post(new Runnable()
         {
            @Override
            public void run()
            {
               layoutTexture(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));

               // add the controls view that will process touch events and pass back notification by swipe listener
               if (controls == null)
               {
                  controls = new SwipeView(getContext());
                  attachControls(controls);
                  // fills the view: new layout params on each measure would lay the view out again, endlessly
                  controls.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));
                  addView(controls);
                  addControlButtons();
               }
            }
         });
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   public void clear()
   {
      if (visible && getVisibility() == View.GONE)
      {
         // show the view again if it is meant to be visible
         setVisibility(View.VISIBLE);
         setAlpha(1);
      }
   }

   @Override
   public void setActive(boolean active)
   {
   }

   @Override
   public void setEnabled(boolean enabled)
   {
      try
      {
         visible = enabled;
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   public boolean isVisible()
   {
      return visible;
   }

   @Override
   public boolean isLooping() // automatic repeating play
   {
      return looping;
   }

   @Override
   public void start()
   {
      playbackStarted = false;
      autoSteppingDone = false;
      delayedSeekScheduled = false;

      stopProgress();
      rewindToStart();

      if (!visible)
         setVisibility(View.GONE);
   }

   @Override
   public boolean isShowing()
   {
      try
      {
         return getVisibility() == View.VISIBLE;
      }
      catch (PlayerException e)
      {
      }
      return false;
   }

   @Override
   public boolean stepForward()
   {
      try
      {
         if (autoPlay && !autoSteppingDone)
            return false;

         if (seekBackward)
            return seekBackwardStep();

         return seekForward();
      }
      catch (PlayerException e)
      {
      }
      return false;
   }

   @Override
   public String getSummary()
   {
      try
      {
         String src = mediaSource.getAttribute(TextDecoder.subSequence(3, ""));

         return src.substring(src.lastIndexOf('/') + 1);
      }
      catch (PlayerException e)
      {
      }
      return null;
   }

   @Override
   public void reset()
   {
      try
      {
         playbackStarted = false;
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   public void pause()
   {
      try
      {
         playBlocked = true;
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   public void attachPlayer(MediaPlayer player)
   {
      if (player != null)
      {
         mediaPlayer = player;
         setPrepared(true);

         if (isPlayRequested())
            startPlayback();
         else
            rewindToStart();
      }
      preparing = false;
   }

   public void startPlayback()
   {
      try
      {
         if (playBlocked)
            return;

         if (isPlayerReady())
         {
            if (!delayedSeekScheduled)
            {
               rewindToStart();

               // mark the stepping as scheduled so it is only started once until it is stopped
               delayedSeekScheduled = true;
               // a refresh drops the handler and stops the stepping: start both again
               if (handler == null)
                  handler = new Handler();
               released = false;
               handler.postDelayed(progressRunnable, 50);
            }
         }
         else
         {
            if (surface != null)
               startPrepare();
            setPlayRequested(true);
         }
         playbackStarted = true;
      }
      catch (PlayerException e)
      {
      }
   }

   public boolean seekForward()
   {
      try
      {
         if (mediaPlayer == null) // not prepared yet
            return false;

         int position = (++seekPosition * seekStepMillis);
         boolean rewind = false;

         if (position > mediaPlayer.getDuration() - (seekStepMillis * 2)) // position in file too far to seek
            if (!looping)
            {
               seekPosition--;

               return false;
            }
            else
            {
               rewind = true;
               seekPosition = 0; // seek to zero if the movie is to repeat indefinitely
               position = 0;
            }

         Logger.logDebug(this, TextDecoder.subSequence(4, "") + mediaPlayer.getCurrentPosition() + TextDecoder.subSequence(231, "") + position + StringDecoder2.getChars("", -57) + mediaPlayer.getDuration());
         mediaPlayer.seekTo(position);

         return !rewind;
      }
      catch (PlayerException e)
      {
      }
      return false;
   }

   private boolean released = false;

   @Override
   public void refresh()
   {
      released = true;
      if (handler != null)
         handler.removeCallbacks(progressRunnable);
      handler = null;

      if (controls != null)
      {
         controls.setListener(null);
         controls = null;
      }

      if (prepareTask != null)
      {
         prepareTask.cancel(true);
         prepareTask = null;
         preparing = false;
      }

      if (debugLogging)
         Logger.logDebug(this,StringDecoder2.getChars("", 14));

      if (mediaPlayer != null)
      {
         mediaPlayer.stop();
         mediaPlayer.release();

         mediaPlayer = null;
         surface.release();
         surface = null;
      }
   }

   public void stopProgress()
   {
      try
      {
         if (handler != null)
            handler.removeCallbacks(progressRunnable);
         delayedSeekScheduled = false;
         setPlayRequested(false);
      }
      catch (PlayerException e)
      {
      }
   }

   private int seekStepMillis = 1000;

   private int seekPosition = 0; // index to the seek point

   public boolean seekBackwardStep()
   {
      try
      {
         if (mediaPlayer == null) // not prepared yet
            return false;

         int position = (--seekPosition * seekStepMillis);
         boolean rewind = false;

         if (position < 0) // position in file too far to seek
            if (!looping)
            {
               seekPosition++;
               return false;
            }
            else
            {
               rewind = true;
               seekPosition = mediaPlayer.getDuration() / seekStepMillis - 2;
               position = (seekPosition * seekStepMillis);
            }

         Logger.logDebug(this, StringDecoder2.getChars("", -109) + mediaPlayer.getCurrentPosition() + TextDecoder.subSequence(140, "") + position + TextDecoder.subSequence(3, "") + mediaPlayer.getDuration());
         mediaPlayer.seekTo(position);

         return !rewind;
      }
      catch (PlayerException e)
      {
      }
      return false;
   }

   public void setSurface(Surface surface)
   {
      try
      {
         this.surface = surface;
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   public Surface getSurface()
   {
      return surface;
   }

   @Override
   public void onSurfaceSized(int width, int height)
   {
      // letterbox the video inside the texture view, keeping its aspect ratio
      if (fitToView)
         return;

      int viewWidth = textureView.getWidth();
      int viewHeight = textureView.getHeight();

      double aspectRatio = (double) height / width; // video height per unit of width

      int newWidth, newHeight;

      if (viewHeight > (int) (viewWidth * aspectRatio))  // limited by narrow width; restrict the height
      {
         newWidth = viewWidth;
         newHeight = (int) (viewWidth * aspectRatio);
      }
      else
      {
         newWidth = (int) (viewHeight / aspectRatio);  // limited by short height; restrict the width
         newHeight = viewHeight;
      }

      int xoff = (viewWidth - newWidth) / 2;
      int yoff = (viewHeight - newHeight) / 2;

      Matrix txform = new Matrix();
      textureView.getTransform(txform);

      txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);

      txform.postTranslate(xoff, yoff);
      textureView.setTransform(txform);
   }

   private Runnable progressRunnable = new Runnable()
   {
      @Override
      public void run()
      {
         try
         {
            if (released)
               return;

            if (!delayedSeekScheduled)
               return;

            if (seekForward() && !autoSteppingDone)
            {
               handler.postDelayed(progressRunnable, 50);
               return;
            }
            autoSteppingDone = true;
            rewindToStart();
         }
         catch (PlayerException e)
         {
         }
      }
   };

   public void rewindToStart()
   {
      if (isPlayerReady())
      {
         seekPosition = 0;
         mediaPlayer.seekTo(0);
      }
   }

   @Override
   public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
   {
      if (debugLogging) Logger.logDebug(this, TextDecoder.subSequence(-31, ""));

      surface = new Surface(surfaceTexture);

      startPrepare();
   }

   @Override
   public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
   {
   }

   @Override
   public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
   {
      return true;
   }

   @Override
   public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
   {
   }

   @Override
   public void resetState()
   {
      if (!isPlayRequested())
         if (autoPlay && !playbackStarted && !autoSteppingDone)
            startPlayback();
   }

   @Override
   public void finish()
   {
      try
      {
         if (mediaPlayer != null && mediaPlayer.isPlaying())
            stopProgress();
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   public void stop()
   {
   }

   @Override
   public String getTitle()
   {
      return title;
   }

   @Override
   public void setTitle(String title)
   {
      try
      {
         this.title = title;
      }
      catch (PlayerException e)
      {
      }
   }

   @Override
   public ComponentNode getRootNode()
   {
      return mediaSource;
   }

   @Override
   public float getSwipeThreshold()
   {
      return swipeSlop;
   }

   @Override
   public boolean isSwipeEnabled()
   {
      return swipesEnabled;
   }

}

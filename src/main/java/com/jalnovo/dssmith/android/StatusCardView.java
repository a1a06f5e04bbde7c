/*
 * Draws one item as a card: a dimmed shadow, a black card with an optional cover bitmap stretched
 * over it, title and subtitle text, an optional translucent overlay with a progress message, and a
 * badge while the card pulses. Positions are design-unit values, either fields filled by
 * initDimensions or literals in onLayout, multiplied by scale; onMeasure sets scale to measured
 * width over the 320-unit design width, so onDraw, onLayout and the touch hit tests share one
 * coordinate system. The action button, the optional info button and two spinners are child views
 * found by string tags. Item status is read from AppConfig by itemId, and local broadcasts, taps
 * and long presses drive refreshText, refresh and the pulse animation, while setLoading hands
 * image fetching to a CoverLoadTask.
 */
package com.jalnovo.dssmith.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.concurrent.ExecutorService;

public class StatusCardView extends FrameLayout implements View.OnClickListener {

  /**
   * Paints are configured once in the constructor; applyScale later rescales the text sizes and
   * the stroke width whenever scale changes.
   */
  private Paint strokePaint = new Paint();
  private Paint backgroundPaint = new Paint();
  private Paint overlayPaint = new Paint();
  private Paint dimPaint = new Paint();
  private Paint titlePaint = new Paint();
  private Paint subtitlePaint = new Paint();
  private Paint bitmapPaint = new Paint();
  /**
   * These rectangles are reused so onDraw allocates nothing per frame; cardRect is reset several
   * times within one draw, for the overlay and for the badge.
   */
  private RectF viewRect = new RectF(0,0,0,0);
  private RectF cardRect = new RectF(0,0,0,0);
  private RectF shadowRect = new RectF(0,0,0,0);
  /**
   * Ratio of measured width to designWidth, set in applyScale. Every design-unit position is
   * multiplied by it, and setLoading compares it with 1.6 to choose between imageUrl and
   * fallbackImageUrl.
   */
  public float scale = 1.0f;
  private float designWidth = 320f;
  private String title = null;
  private String subtitle = null;
  /**
   * Stays -1 until setItemId; it is the key for every AppConfig chapter lookup and, as a decimal
   * string, the payload of the pulse events.
   */
  private int itemId = -1;
  public String imageUrl = null;
  public String fallbackImageUrl = null;
  /**
   * Lets setLoading ignore a request that matches the current state.
   */
  private boolean loading = false;
  public boolean hasImage = false;
  private boolean loadFailed = false;
  private Bitmap image = null;
  private Bitmap badgeBitmap = null;
  private int level = 0;
  private boolean outlined = false;
  /**
   * Layout values in design units on a 320-wide canvas, filled by initDimensions. titleY is the
   * anchor for the text row below the card: title and subtitle baselines sit titleOffset and
   * subtitleOffset below it, and the button row starts buttonGap below it.
   */
  private int titleX = 0;
  private int titleY = 0;
  private float titleOffset = 0;
  private float subtitleOffset = 0;
  private int cardX = 0;
  private int cardY = 0;
  private float titleSize = 0f;
  private float subtitleSize = 0f;
  private int messageX = 0;
  private int messageY = 0;
  private int shadowOffsetX = 0;
  private int shadowOffsetY = 0;
  private int badgeX = 0;
  private int badgeY = 0;
  private int badgeWidth = 0;
  private int badgeHeight = 0;
  private float cardWidth = 0;
  private float cardHeight = 0;
  private int buttonGap = 0;
  private int buttonX = 0;
  private int infoX = 0;
  private float buttonWidth = 0;
  private float buttonHeight = 0;
  private float infoWidth = 0;
  private float infoHeight = 0;
  private float buttonTextSize = 0;
  private float paddingTop = 0;
  private float messageTextSize = 0;
  /**
   * Applied to the action button's text in onLayout.
   */
  Typeface typeface = null;
  /**
   * Tags that let findViewWithTag find the children: the centered spinner comes from
   * ensureSpinner, the overlay spinner from setSpinnerVisible, and the two buttons are created in
   * the constructor.
   */
  String centeredSpinnerTag = CharDecoder.getChars("", 3465);
  String overlaySpinnerTag = StringDecoder.subSequence(3, "");
  String buttonTag = CharDecoder.getChars("", 35);
  String infoTag = StringDecoder.subSequence(148, "");
  /**
   * Set together by refresh; onDraw paints the overlay and message only while showsMessage is true
   * and message is non-null.
   */
  private boolean showsMessage = false;
  private String message = null;
  private Paint messagePaint = new Paint();
  /**
   * active gates the long press and both pulse methods; animating is true while the pulse runs,
   * and during that time it shows the badge, blocks the action button and stops taps from opening
   * the item.
   */
  private boolean active = false;
  private boolean animating = false;


    /**
     * Handles the three actions registered in the constructor and on attach. One action, when its
     * extra names this card's itemId, refreshes the button text and the overlay; two others start
     * or stop the pulse whichever card is targeted.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      String changedId = intent.getStringExtra(CharDecoder.getChars("", 189));
      if (action.equals(CharDecoder.getChars("", 3))) {
        if (changedId != null) {
          // The extra must be a decimal integer string, because parseInt throws on anything else.
          if (Integer.parseInt(changedId) == StatusCardView.this.getItemId()) {
            StatusCardView.this.refreshText();
            // refresh(true) also invalidates, so the overlay message is redrawn at once.
            StatusCardView.this.refresh(true);
          }
        }
      } else {
        if (action.equals(CharDecoder.getChars("", -42))) {
          StatusCardView.this.startPulse();
          return;
        }
        if (action.equals(CharDecoder.getChars("", -47))) {
          StatusCardView.this.stopPulse();
          return;
        }
      }
    }
  };

    /**
     * Posted 500 ms after a touch-down on an active card and removed again on up or cancel, so
     * only a hold that lasts 500 ms starts the pulse.
     */
    Runnable longPressAction = new Runnable() {

    @Override
    public void run() {
      try {
        StatusCardView.this.startPulse();
      }
      catch (AuthFailure ignored) {
      }
    }
  };

    /**
     * True from a touch-down inside the card until up or cancel; onDraw shows the pressed overlay
     * only while no progress message is shown.
     */
    private boolean pressed = false;

    public StatusCardView(Context context) {
    
    super(context);

    // Must run before the first applyScale, which multiplies titleSize, subtitleSize and
    // messageTextSize filled in here.
    initDimensions();

    setLayerType(View.LAYER_TYPE_HARDWARE, null);

    typeface = Typeface.create(CharDecoder.getChars("", 3), Typeface.NORMAL);
    this.bitmapPaint.setFilterBitmap(true);
    this.bitmapPaint.setAntiAlias(true);
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setStrokeWidth(2.0f);
    this.strokePaint.setColor(Color.RED);
    this.backgroundPaint.setStyle(Paint.Style.FILL);
    this.backgroundPaint.setColor(Color.BLACK);
    this.dimPaint.setStyle(Paint.Style.FILL);
    // ARGB colours: black at alpha 0x22 for the shadow, and dark grey at alpha 0xb4 for the
    // overlay so the cover still shows through.
    this.dimPaint.setColor(0x22000000);
    this.overlayPaint.setStyle(Paint.Style.FILL);
    this.overlayPaint.setColor(0xb4323232);
    Typeface boldTypeface = Typeface.create(StringDecoder.subSequence(-17, ""), Typeface.BOLD);
    Typeface regularTypeface = Typeface.create(CharDecoder.getChars("", 4), Typeface.NORMAL);
    this.titlePaint.setColor(Color.WHITE);
    this.titlePaint.setTypeface(boldTypeface);
    this.titlePaint.setAntiAlias(true);
    this.subtitlePaint.setColor(Color.GRAY);
    this.subtitlePaint.setTypeface(regularTypeface);
    this.subtitlePaint.setAntiAlias(true);
    this.messagePaint.setColor(Color.WHITE);
    this.messagePaint.setTypeface(regularTypeface);
    this.messagePaint.setAntiAlias(true);
    // The action button is always present; its clicks reach onClick, which tells it apart from
    // other views by its tag.
    View pressableButton = new PressableButton(context);
    pressableButton.setTag(this.buttonTag);
    pressableButton.setVisibility(VISIBLE);
    pressableButton.setOnClickListener(this);
    addView(pressableButton);

    // The info button exists only for one flavor string, so applyScale and onLayout must tolerate
    // its absence; they do so through null checks and tag matching.
    String flavor = getResources().getString(UiResources.getFlavorStringId());
    if (flavor != null && flavor.equals(StringDecoder.subSequence(-10, ""))) {
      ShadowButton infoButton = new ShadowButton(context);
      infoButton.setTag(this.infoTag);
      infoButton.setVisibility(VISIBLE);
      addView(infoButton);
    }
    // The same receiver is registered under three separate filters, one per action it handles.
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(this.receiver, new IntentFilter(StringDecoder.subSequence(295, "")));
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(this.receiver, new IntentFilter(StringDecoder.subSequence(3233, "")));
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(this.receiver, new IntentFilter(StringDecoder.subSequence(6, "")));
    // Loaded once; onDraw draws it only while animating.
    this.loadBadgeBitmap();

  }

    /**
     * A positive resource id from AppConfig wins; otherwise the literal fallback text is set on
     * the button.
     */
    private final void setLocalizedText(String key, String fallback, PressableButton buttonView) {
    try {

      int stringId = AppConfig.getInstance().getStringId(key);
      if (stringId > 0) {
        buttonView.setText(stringId);
      } else {
        buttonView.setText(fallback);
      }

    }
    catch (AuthFailure ignored) {
    }
  }

    /**
     * Example: a measured width of 640 gives scale 2, so in autoSync mode the title paint gets 16
     * × 2 = 32 px and the stroke 4 px. Children found by tag receive the same scale, and a missing
     * info button is skipped.
     */
    private final void applyScale(float scale) {
    try {

      this.scale = scale;
      this.titlePaint.setTextSize(this.titleSize * this.scale);
      this.subtitlePaint.setTextSize(this.subtitleSize * this.scale);
      this.strokePaint.setStrokeWidth(2.0f * this.scale);
      this.messagePaint.setTextSize(this.messageTextSize * this.scale);
      PressableButton button = (PressableButton) this.findViewWithTag(this.buttonTag);
      if (button != null) {
        button.setScale(this.scale);
      }
      ShadowButton infoButton = (ShadowButton) this.findViewWithTag(this.infoTag);
      if (infoButton != null) {
        infoButton.setScale(this.scale);
      }

    }
    catch (AuthFailure ignored) {
    }
  }

    /**
     * Two layouts are selected by UiResources.autoSync. autoSync gives a wide card of 280 × 210
     * units at (20, 20), which spans x 20 to 300 within the 320-unit width, with text starting at
     * y 232. The other layout gives a tall card of 245 × 327 at (37, 20), spanning x 37 to 282,
     * with text at y 352 and a larger button row.
     */
    private final void initDimensions() {

    try {

      if (UiResources.autoSync) {
        this.titleX = 20;
        this.titleY = 232;
        this.cardX = 20;
        this.cardY = 20;
        this.titleSize = 16.0f;
        this.subtitleSize = 12.0f;
        this.messageX = 55;
        this.messageY = 219;
        this.shadowOffsetX = 2;
        this.shadowOffsetY = 2;
        this.badgeHeight = 25;
        this.cardWidth = 280.0f;
        this.cardHeight = 210.0f;
        this.titleOffset = 21.0f;
        this.subtitleOffset = 34.0f;
        this.buttonGap = 4;
        this.buttonX = 192;
        this.infoX = 166;
        this.badgeX = 10;
        this.badgeY = 10;
        this.badgeWidth = 25;
        this.buttonWidth = 115.0f;
        this.buttonHeight = 34.5f;
        this.infoWidth = 34.5f;
        this.infoHeight = 34.5f;
        this.buttonTextSize = 11.5f;
        this.paddingTop = 8.625f;
        this.messageTextSize = 17.0f;

      } else {
        this.titleSize = 21.0f;
        this.subtitleSize = 17.0f;
        this.titleX = 37;
        this.titleY = 352;
        this.titleOffset = 21.0f;
        this.subtitleOffset = 38.0f;
        this.cardX = 37;
        this.cardY = 20;
        this.cardWidth = 245.0f;
        this.cardHeight = 327.0f;

        this.messageX = 80;
        this.messageY = 329;
        this.shadowOffsetX = 2;
        this.shadowOffsetY = 2;

        this.badgeX = 10;
        this.badgeY = 10;

        this.buttonX = 66;
        this.infoX = 30;
        this.buttonGap = 45;
        this.badgeWidth = 25;
        this.badgeHeight = 25;
        this.buttonWidth = 140.0f;
        this.buttonHeight = 42.0f;
        this.infoWidth = 42.0f;
        this.infoHeight = 42.0f;
        this.buttonTextSize = 14.7f;
        this.paddingTop = 9.8f;
        this.messageTextSize = 15.0f;
      }
    }
    catch (AuthFailure ignored) {
    }
  }

    /**
     * Returns early unless the card is active and not already animating. animating is set before
     * the animation starts, so a repeated long press or broadcast cannot start it twice; an event
     * carrying itemId is then sent.
     */
    private final void startPulse() {
    try {
      if (!this.active || this.animating) {
        return;
      }
      else {
        this.animating = true;
        Animation anim = AnimationUtils.loadAnimation(this.getContext(), UiResources.getShakeAnimId());
        this.startAnimation(anim);
        AppConfig.getInstance().sendEvent(StringDecoder.subSequence(999, ""), Integer.toString(this.itemId));
      }
    }
    catch (AuthFailure ignored) {
    }

  }

    /**
     * Decodes the badge drawable, which is looked up by resource name in this package. inScaled =
     * false keeps its pixel size independent of screen density, because onDraw scales it into the
     * badge rectangle anyway; 32 KB of temp storage is given to the decoder.
     */
    private final void loadBadgeBitmap() {
    try {
      Resources resources = this.getContext().getResources();
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPurgeable = true;
      options.inInputShareable = true;
      options.inTempStorage = new byte[32768];
      options.inDither = false;
      options.inScaled = false;
      this.badgeBitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier(CharDecoder.getChars("", 74), CharDecoder.getChars("", -6), this.getContext().getPackageName()), options);
    }
    catch (AuthFailure ignored) {
    }
  }

    /**
     * Four cases. With no spinner present and visible set, a spinner is added; with none present
     * and visible unset, nothing happens; with one present and visible set, nothing happens; with
     * one present and visible unset, it is removed. Repeated refresh calls therefore never stack
     * spinners.
     */
    private final void setSpinnerVisible(boolean visible) {
    ProgressBar spinner = (ProgressBar) this.findViewWithTag(this.overlaySpinnerTag);
    if (spinner == null) {
      if (visible) {
        spinner = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleInverse);
        spinner.setIndeterminate(true);
        spinner.setVisibility(VISIBLE);
        spinner.setTag(this.overlaySpinnerTag);
        this.addView(spinner);

      }
      return;
    }
    if (visible) {
      return;
    }
    this.removeView(spinner);
  }

    /**
     * Mirrors startPulse and runs only when active and animating. invalidate makes onDraw drop the
     * badge, and clearAnimation stops the shake animation before the stop event is sent.
     */
    private final void stopPulse()
  {
    try
    {
      if (!this.active || !this.animating)
        return;
      this.animating = false;
      this.invalidate();
      this.clearAnimation();
      AppConfig.getInstance().sendEvent(CharDecoder.getChars("", 6), Integer.toString(this.itemId));
    }
    catch (AuthFailure ignored)
    {
    }
  }

    /**
     * Opens only a chapter that exists and is complete, handing its code as a string to the host
     * activity. The view's context must be a MainActivity2 for the cast to succeed.
     */
    private final void openItem()
  {
    RecordData chapter = AppConfig.getInstance().getChapter(this.itemId);
    if (chapter == null)
      return;
    if (!chapter.isComplete())
      return;
    ((MainActivity2)this.getContext()).openUrlAndFinish(Integer.toString(chapter.getCode()));
  }

    /**
     * The pulse is stopped first so the badge and animation are cleared. The change event is sent
     * even when no chapter was found to remove.
     */
    private final void removeItem()
  {
    this.stopPulse();
    RecordData chapter = AppConfig.getInstance().getChapter(this.itemId);
    if (chapter != null)
      AppConfig.getInstance().removeChapter(chapter);
    AppConfig.getInstance().sendEvent(CharDecoder.getChars("", 693), null);
  }

    /**
     * Passes the badge origin and twice the drawn badge size (25 << 1 = 50 design units) to
     * FloatRect, all multiplied by scale, so the touch target is measured from a larger size than
     * the 25-unit badge that is drawn.
     */
    private final boolean isInBadge(float x, float y)
  {
    try
    {
      return new FloatRect(this.badgeX * this.scale, this.badgeY * this.scale, (this.badgeWidth << 1) * this.scale, (this.badgeHeight << 1) * this.scale).contains(x, y);
    }
    catch (AuthFailure ignored)
    {
    }
    return false;
  }

    /**
     * Passes the card origin and card size, multiplied by scale, to FloatRect, the same way
     * isInBadge does.
     */
    private final boolean isInCard(float x, float y)
  {
    try
    {
      return new FloatRect(this.cardX * this.scale, this.cardY * this.scale, this.cardWidth * this.scale, this.cardHeight * this.scale).contains(x, y);
    }
    catch (AuthFailure ignored)
    {
    }
    return false;
  }

    /**
     * Removes only the centered loading spinner; the overlay spinner is handled by
     * setSpinnerVisible.
     */
    private final void removeSpinner()
  {
    View spinner = this.findViewWithTag(this.centeredSpinnerTag);
    if (spinner == null)
      return;
    this.removeView(spinner);
  }

    public String getFallbackImageUrl()
  {
    return this.fallbackImageUrl;
  }

    /**
     * A null bitmap means clear: the old bitmap is recycled and dropped, then either a redraw or
     * spinner removal follows. On API 19 and lower that UI step is posted and reads hasImage only
     * when it runs; on newer versions it runs immediately.
     */
    public void setImage(Bitmap bitmap)
  {
    if (bitmap == null)
    {
      if (this.image != null)
        this.image.recycle();
      this.image = null;
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
      {
        Runnable refreshImage = new Runnable()
        {
          public void run()
          {
            if (StatusCardView.this.hasImage)
            {
              StatusCardView.this.invalidate();
              return;
            }
            StatusCardView.this.removeSpinner();
          }
        };
        this.post(refreshImage);
      }
      else
      {
        if (this.hasImage)
        {
          this.invalidate();
        }
        else
        {
          this.removeSpinner();
        }
      }
      this.hasImage = false;
      return;
    }
    // The previous bitmap is recycled before it is replaced, so callers must not keep using a
    // bitmap once another one has been set.
    if (this.image != null)
      this.image.recycle();
    this.image = bitmap;
    this.hasImage = true;
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
    {
      Runnable dropSpinner = new Runnable()
      {
        public void run()
        {
          try
          {
            StatusCardView.this.removeSpinner();
            return;
          }
          catch (AuthFailure ignored)
          {
          }
        }
      };
      this.post(dropSpinner);
      return;
    }
    this.removeSpinner();
  }

    public String getSubtitle()
  {
    return this.subtitle;
  }

    /**
     * Enables the long-press pulse and the badge tap; startPulse and stopPulse do nothing while
     * this is false.
     */
    public void setActive(boolean active)
  {
    try
    {
      this.active = active;
      return;
    }
    catch (AuthFailure ignored)
    {
    }
  }

    public boolean isLoading()
  {
    return this.loading;
  }

    public boolean isActive()
  {
    return this.active;
  }

    /**
     * Deletes the chapter in AppConfig and then sends a change event with no payload so listeners
     * can rebuild.
     */
    public void deleteItem()
  {
    try
    {
      AppConfig.getInstance().deleteChapter(this.itemId);
      AppConfig.getInstance().sendEvent(CharDecoder.getChars("", 693), null);
      return;
    }
    catch (AuthFailure ignored)
    {
    }
  }

    public int getLevel()
  {
    return this.level;
  }

    public void setTitle(String title)
  {
    try
    {
      this.title = title;
      return;
    }
    catch (AuthFailure ignored)
    {
    }
  }

    public int getItemId()
  {
    return this.itemId;
  }

    public String getImageUrl()
  {
    return this.imageUrl;
  }

    public void setImageUrl(String imageUrl)
  {
    try
    {
      this.imageUrl = imageUrl;
      return;

    }
    catch (AuthFailure ignored)
    {
    }
  }

    public void setLoadFailed(boolean loadFailed)
  {

    try
    {
      this.loadFailed = loadFailed;
      return;

    }
    catch (AuthFailure ignored)
    {
    }
  }

    public boolean isLoadFailed()
  {
    return this.loadFailed;
  }

    /**
     * Only the action button is handled, and never while pulsing. After the chapter is found and
     * has an item key, there are two gates that may send an event instead of acting. Then the
     * chapter state chooses: -10 asks for delete confirmation, 3 opens the item, 0 starts a
     * download, and any other state does nothing.
     */
    public void onClick(View view)
  {
    if ((view.getTag().equals(this.buttonTag)) && (!this.animating))
    {
      AppConfig.ItemState localItemState = AppConfig.getInstance().getItemState();
      RecordData localChapter = AppConfig.getInstance().getChapter(this.itemId);
      if (localChapter != null)
      {
        if (localChapter.findItemKey() == null)
          return;
        // This gate applies to two themes without full access while the item state is AVAILABLE:
        // for two specific chapter keys it sends an event and stops here.
        if (((UiResources.defaultTheme == ((AppConfig.ConfigFlags)null).PRIMARY) || (UiResources.defaultTheme == ((AppConfig.ConfigFlags)null).SECONDARY)) && (!AppConfig.getInstance().hasFullAccess()) && (localItemState == AppConfig.ItemState.AVAILABLE) && (localChapter.getKey() != null) && ((localChapter.getKey().equals(StringDecoder.subSequence(50, ""))) || (localChapter.getKey().equals(StringDecoder.subSequence(-38, "")))))
        {
          AppConfig.getInstance().sendEvent(StringDecoder.subSequence(34, ""), null);
          return;
        }
        // A chapter with this key that is enabled, not hidden, not complete and without full
        // access sends an event carrying its code instead of proceeding.
        if ((localChapter.getKey() != null) && (localChapter.getKey().equals(CharDecoder.getChars("", 3))) && (!localChapter.isDisabled()) && (!localChapter.isHidden()) && (!localChapter.isComplete()) && (!AppConfig.getInstance().hasFullAccess()))
        {
          AppConfig.getInstance().sendEvent(CharDecoder.getChars("", 1131), String.valueOf(localChapter.getCode()));
          return;
        }
        int state = AppConfig.getInstance().getChapterState(this.itemId);
        if (state == -10)
        {
          AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), 2);
          builder.setTitle(((MainActivity2)this.getContext()).getString(UiResources.getDeleteTitleId()));
          builder.setMessage(((MainActivity2)this.getContext()).getString(UiResources.getDeleteMessageId()));
          // Confirming calls deleteItem; the negative button has no listener, so it only dismisses
          // the dialog.
          builder.setPositiveButton(((MainActivity2)this.getContext()).getString(UiResources.getDeleteConfirmId()), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              try
              {
                StatusCardView.this.deleteItem();
                return;
              }
              catch (AuthFailure ignored)
              {
              }
            }
          });
          builder.setNegativeButton(((MainActivity2)this.getContext()).getString(UiResources.getCancelId()), null);
          builder.show();
          return;
        }
        if (state == 3)
          this.openItem();
        if (state == 0)
          ((MainActivity2)this.getContext()).startDownload(localChapter);
      }
    }
  }



    // the receiver goes at detach: again on each attach (once: the constructor registered it first)
    protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // LocalBroadcastManager keeps an entry for every registerReceiver call, so without this
    // unregister the constructor's registrations would add to these and each broadcast would
    // arrive more than once.
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).unregisterReceiver(this.receiver);
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(this.receiver, new IntentFilter(StringDecoder.subSequence(295, "")));
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(this.receiver, new IntentFilter(StringDecoder.subSequence(3233, "")));
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).registerReceiver(this.receiver, new IntentFilter(StringDecoder.subSequence(6, "")));
  }

    protected void onDetachedFromWindow()
  {
    LocalBroadcastManager.getInstance(AppConfig.getInstance().getAppContext()).unregisterReceiver(this.receiver);
    // The image is set to null after recycling so a later draw after reattaching never touches a
    // recycled bitmap.
    if (this.image != null)
      this.image.recycle();
    this.image = null;
    super.onDetachedFromWindow();
  }

    /**
     * Paints in order: shadow, card, cover image, title, subtitle, then either the message overlay
     * or the pressed overlay, then the badge while animating, and finally the outline.
     */
    protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    this.viewRect.set((0), (0), getWidth(), getHeight());
    // Example in autoSync mode at scale 2: the card is (40, 40, 600, 460), and the shadow below
    // sits 2 units further right and down at (44, 44, 604, 464).
    this.cardRect.set((this.cardX * this.scale), (this.cardY * this.scale), ((this.cardX + this.cardWidth) * this.scale), ((this.cardY + this.cardHeight) * this.scale));
    this.shadowRect.set(((this.cardX + this.shadowOffsetX) * this.scale), ((this.cardY + this.shadowOffsetY) * this.scale), ((this.cardX + this.cardWidth + this.shadowOffsetX) * this.scale), ((this.cardY + this.cardHeight + this.shadowOffsetY) * this.scale));
    canvas.drawRect(this.shadowRect, this.dimPaint);
    canvas.drawRect(this.cardRect, this.backgroundPaint);
    if (this.image != null)
      canvas.drawBitmap(this.image, null, this.cardRect, this.bitmapPaint);
    // Baselines sit below titleY: in the tall layout at scale 1, the title is at 352 + 21 = 373
    // and the subtitle at 352 + 38 = 390.
    canvas.drawText(this.title, (this.titleX * this.scale), (this.titleY * this.scale + this.titleOffset * this.scale), this.titlePaint);
    canvas.drawText(this.subtitle, (this.titleX * this.scale), (this.titleY * this.scale + this.subtitleOffset * this.scale), this.subtitlePaint);
    if ((this.showsMessage) && (this.message != null))
    {
      // In autoSync mode the overlay reaches 1 unit past the card's right and bottom edges;
      // otherwise it matches the card exactly.
      if (UiResources.autoSync)
        this.cardRect.set((this.cardX * this.scale), (this.cardY * this.scale), ((this.cardX + this.cardWidth + 1.0f) * this.scale), ((this.cardY + this.cardHeight + 1.0f) * this.scale));
      else
        this.cardRect.set((this.cardX * this.scale), (this.cardY * this.scale), ((this.cardX + this.cardWidth) * this.scale), ((this.cardY + this.cardHeight) * this.scale));
      canvas.drawRect(this.cardRect, this.overlayPaint);
      canvas.drawText(this.message, (this.messageX * this.scale), (this.messageY * this.scale), this.messagePaint);
    }else if (this.pressed) {
        // The pressed overlay always reaches 1 unit past the card edges, whatever the mode.
        this.cardRect.set((this.cardX * this.scale), (this.cardY * this.scale), ((this.cardX + this.cardWidth + 1.0f) * this.scale), ((this.cardY + this.cardHeight + 1.0f) * this.scale));
        canvas.drawRect(this.cardRect, this.overlayPaint);
      }
    if (this.animating)
    {
      this.cardRect.set((this.badgeX * this.scale), (this.badgeY * this.scale), ((this.badgeX + this.badgeWidth) * this.scale), ((this.badgeY + this.badgeHeight) * this.scale));
      canvas.drawBitmap(this.badgeBitmap, null, this.cardRect, this.bitmapPaint);
    }
    if (this.outlined)
      canvas.drawRect(this.viewRect, this.strokePaint);
  }

    /**
     * Children are placed by tag, and each child this class adds carries one of the four tags.
     * Both spinners get fixed 35-unit-wide boxes: in autoSync mode the centered one spans (140,
     * 110) to (175, 145), which becomes (280, 220, 350, 290) at scale 2. The buttons sit buttonGap
     * below titleY.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    int count = this.getChildCount();
    // The loop ends only through the return once index reaches the child count; null and GONE
    // children are skipped.
    for (int index = 0; ; index++)
    {
      if (index >= count)
        return;
      View child = this.getChildAt(index);
      if ((child == null) || (child.getVisibility() == GONE))
        continue;
      if (child.getTag().equals(this.centeredSpinnerTag))
      {
        if (UiResources.autoSync)
        {
          int childLeft = (int)(140.0F * this.scale);
          int childTop = (int)(110.0F * this.scale);
          int childRight = (int)(175.0F * this.scale);
          int childBottom = (int)(145.0F * this.scale);
          child.layout(childLeft, childTop, childRight, childBottom);
        }
        else
        {
          int childLeft = (int)(140.0F * this.scale);
          int childTop = (int)(165.0F * this.scale);
          int childRight = (int)(175.0F * this.scale);
          int childBottom = (int)(200.0F * this.scale);
          child.layout(childLeft, childTop, childRight, childBottom);
        }
      }
      else if (child.getTag().equals(this.overlaySpinnerTag))
      {
        if (UiResources.autoSync)
        {
          int childLeft = (int)(27.0F * this.scale);
          int childTop = (int)(191.0F * this.scale);
          int childRight = (int)(52.0F * this.scale);
          int childBottom = (int)(236.0F * this.scale);
          child.layout(childLeft, childTop, childRight, childBottom);
        }
        else
        {
          int childLeft = (int)(45.0F * this.scale);
          int childTop = (int)(301.0F * this.scale);
          int childRight = (int)(70.0F * this.scale);
          int childBottom = (int)(346.0F * this.scale);
          child.layout(childLeft, childTop, childRight, childBottom);
        }
      }
      else
      {
        if (child.getTag().equals(this.buttonTag))
        {
          // Only the top padding is set. Text size is given in raw pixels because buttonTextSize
          // is already multiplied by scale, so a density unit would scale it a second time.
          child.setPadding((int)(0.0F * this.scale), (int)(this.paddingTop * this.scale), (int)(0.0F * this.scale), (int)(0.0F * this.scale));
          Button button = (Button)child;
          button.setTypeface(this.typeface);
          button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.buttonTextSize * this.scale);
          button.setTextColor(Color.WHITE);
          int childLeft = (int)(this.buttonX * this.scale);
          // In the tall layout at scale 1 the button spans x 66 to 206 and y 352 + 45 = 397 to
          // 439; in autoSync mode it spans y 236 to 270.5, truncated to 270.
          int childTop = (int)((this.titleY + this.buttonGap) * this.scale);
          int childRight = (int)((this.buttonX + this.buttonWidth) * this.scale);
          int childBottom = (int)((this.titleY + this.buttonHeight + this.buttonGap) * this.scale);
          child.layout(childLeft, childTop, childRight, childBottom);
          continue;
        }
        // Children with any other tag are left where they are.
        if (!child.getTag().equals(this.infoTag))
          continue;
          child.setPadding((int)(7.5F * this.scale), (int)(7.5F * this.scale), (int)(7.0F * this.scale), (int)(8.0F * this.scale));
          int childLeft = (int)(this.infoX * this.scale);
          int childTop = (int)((this.titleY + this.buttonGap) * this.scale);
          int childRight = (int)((this.infoX + this.infoWidth) * this.scale);
          int childBottom = (int)((this.titleY + this.infoHeight + this.buttonGap) * this.scale);
          child.layout(childLeft, childTop, childRight, childBottom);
      }
    }
  }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    try
    {
    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    // Example: a 480 px wide spec gives scale 480 / 320 = 1.5, and every later draw and layout
    // uses it.
    applyScale(View.MeasureSpec.getSize(widthMeasureSpec) / this.designWidth);
    }
    catch (AuthFailure ignored)
    {
    }
  }


    /**
     * A touch-down returns true so that the matching up or cancel is delivered here too; moves and
     * other actions return false. Cancel clears the pressed overlay and any pending long press,
     * like up does, but it never opens the item.
     */
    public boolean onTouchEvent(MotionEvent event)
  {
    try
    {
      int action = event.getAction();
      if (action != MotionEvent.ACTION_CANCEL)
      {
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
          if  (this.isInCard(event.getX(), event.getY()))
          {
            this.pressed = true;
            this.invalidate();
          }
          if (this.active)
          {
            // Tapping the badge while pulsing removes the item; otherwise a long press starts pulsing
            if ((this.animating) && (isInBadge(event.getX(), event.getY())))
            {
              removeItem();
              return false;
            }
            // The press is treated as long after 500 ms, when longPressAction starts the pulse.
            this.postDelayed(this.longPressAction, 500L);
          }
          return true;
        case MotionEvent.ACTION_UP:
          // Removing the pending callback here keeps a short tap from starting the pulse.
          if (this.active)
            removeCallbacks(this.longPressAction);
          // openItem still checks that the chapter is complete, so a tap on an incomplete item
          // only flashes the pressed overlay.
          if ((!this.animating) && (this.isInCard(event.getX(), event.getY())))
            this.openItem();
          this.pressed = false;
          this.invalidate();
          return true;
        default:
          return false;
        }
      }
      this.pressed = false;
      this.invalidate();
      if (this.active)
        removeCallbacks(this.longPressAction);
      return true;
    }
    catch (AuthFailure ignored)
    {
      return false;
    }
  }

    /**
     * Chooses a string key and fallback text for the action button. The special branch runs only
     * when there is no full access, the chapter exists with an item key, the state is AVAILABLE,
     * and the key is one of three values on a chapter that is enabled, visible and incomplete.
     * Every other case falls into the first branch.
     */
    public void refreshText()
  {
    try
    {
      PressableButton button = (PressableButton)this.findViewWithTag(this.buttonTag);
      RecordData chapter = AppConfig.getInstance().getChapter(this.itemId);
      if (button != null)
      {
        AppConfig.ItemState localItemState = AppConfig.getInstance().getItemState();
        String key;
        String value;
        if (AppConfig.getInstance().hasFullAccess() || (chapter == null) || (chapter.findItemKey() == null) || (localItemState != AppConfig.ItemState.AVAILABLE) || (chapter.getKey() == null) || (chapter.isDisabled()) || (chapter.isHidden()) || (chapter.isComplete()) || ((!chapter.getKey().equals(CharDecoder.getChars("", 5))) && (!chapter.getKey().equals(CharDecoder.getChars("", 2065))) && (!chapter.getKey().equals(CharDecoder.getChars("", 671)))))
        {
          // No chapter or no item key, hidden, complete and everything else each get their own
          // text. Only the hidden case shows download progress from the chapter and returns early;
          // every other path resets progress to 0.
          if ((chapter == null) || (chapter.findItemKey() == null))
          {
            key = StringDecoder.subSequence(85, "");
            value = CharDecoder.getChars("", 165);
          }
          else if (chapter.isHidden())
          {
            key = StringDecoder.subSequence(95, "");
            value = StringDecoder.subSequence(2867, "");
            setLocalizedText(key, value,button);
            button.setProgress(chapter.bytesPerEntry());
            return;
          }
          else if (chapter.isComplete())
          {
            key = CharDecoder.getChars("", 235);
            value = CharDecoder.getChars("", 19);
          }
          else
          {
            key = StringDecoder.subSequence(6, "");
            value = CharDecoder.getChars("", 18);
          }
        }
        else
        {
          if (chapter.getKey().equals(StringDecoder.subSequence(1305, "")))
          {
            key = StringDecoder.subSequence(78, "");
            value = StringDecoder.subSequence(17, "");
          }
          else
          {
            key = StringDecoder.subSequence(152, "");
            value = CharDecoder.getChars("", 5);
          }
        }
        setLocalizedText(key, value,button);
        button.setProgress(0.0F);
        return;
      }
    }
    catch (AuthFailure ignored)
    {
    }
  }

    /**
     * Nothing happens if loading is unchanged. Starting picks imageUrl only when scale > 1.6 and
     * it is non-null, so scale 2 uses imageUrl while scale 1.5 uses fallbackImageUrl even if
     * imageUrl is set. With no usable URL it marks the load as failed and leaves loading true, so
     * later start requests are ignored until setLoading(false). Stopping clears the image.
     */
    public void setLoading(boolean loading, ExecutorService executor)
  {
    if (loading == this.loading)
    return;
    this.loading = loading;
    if (this.loading)
    {
      CoverLoadTask task = new CoverLoadTask(this);
      String url;

      if (scale > 1.6 && imageUrl != null)
      {
        url = this.imageUrl;
      }
      else
      {
        url = this.fallbackImageUrl;
      }
      if (url == null)
      {
        this.setLoadFailed(true);
        return;
      }
      // The centered spinner is shown before the task starts; setImage removes it when a bitmap
      // arrives.
      ensureSpinner();
      task.executeOnExecutor(executor, new String[] { url });
      return;
    }
    this.setImage(null);
  }

    public void setSubtitle(String aSubtitle)
  {
    try
    {
      this.subtitle = aSubtitle;
      return;
    }
    catch (AuthFailure ignored)
    {
    }
  }

    /**
     * A hidden chapter that is not disabled gets the overlay message, formatted from its
     * downloaded and total megabytes, plus the overlay spinner. Any other chapter clears both. A
     * missing chapter leaves the current state untouched. redraw decides whether to invalidate
     * now.
     */
    public void refresh(boolean redraw)
  {
    try
    {
      RecordData chapter = AppConfig.getInstance().getChapter(this.itemId);
      if (chapter == null)
        return;
      if ((chapter.isHidden()) && (!chapter.isDisabled()))
      {
        this.showsMessage = true;
        this.message = String.format(StringDecoder.subSequence(2679, ""), new Object[] { Float.valueOf(chapter.bytesInMegabytes()), Float.valueOf(chapter.megabytes()) });
        this.setSpinnerVisible(true);
      }
      else
      {
        this.showsMessage = false;
        this.message = null;
        this.setSpinnerVisible(false);
      }
      if (redraw)
        this.invalidate();

    }
    catch (AuthFailure ignored)
    {
    }
  }

    public String getTitle()
  {
    return this.title;
  }

    /**
     * Idempotent: a spinner is created only when none with this tag exists.
     */
    public void ensureSpinner()
  {
    ProgressBar progress = (ProgressBar)this.findViewWithTag(this.centeredSpinnerTag);
    if (progress == null)
    {
      progress = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleInverse);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
      progress.setLayoutParams(params);
      progress.setIndeterminate(true);
      progress.setVisibility(VISIBLE);
      progress.setTag(this.centeredSpinnerTag);
      this.addView(progress);
    }
  }

    public void setLevel(int level)
  {
    try
    {
      this.level = level;
      return;
    }
    catch (AuthFailure ignored)
    {
    }
  }

    public void setFallbackImageUrl(String fallbackImageUrl)
  {
    try
    {
      this.fallbackImageUrl = fallbackImageUrl;
      return;
    }
    catch (AuthFailure ignored)
    {
    }
  }

    /**
     * Overlay state and button text are rebuilt for the new id, but with redraw false, so the card
     * repaints only on its next invalidation.
     */
    public void setItemId(int itemId)
  {
    try
    {
      this.itemId = itemId;
      this.refresh(false);
      this.refreshText();
      return;
    }
    catch (AuthFailure ignored)
    {
    }
  }
}

/*
 * Splash screen that decides at startup where the app goes next. onCreate copies launch extras
 * into the AppConfig singleton, records the screen size, and extracts bundled archives into
 * storage when their stored versions differ from the UiResources versions. It also adds a one-shot
 * pre-draw listener that builds the splash layout once the root frame has a size.
 * setupSplashLayout then either posts checkRunnable (offline), calls startDownload, or posts
 * proceedRunnable. The runnables share one handler and repost themselves until flags set elsewhere
 * (proceedReady, adPending, dataReady, animationDone, pendingPath) allow navigation, and then
 * finish the activity.
 */
package com.welvovel.tpviewer.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovo.dssmith.android.PlaybackException;
import com.jalnovo.dssmith.android.ItemRecord;
import com.jalnovo.dssmith.android.UiResources;
import com.jalnovo.dssmith.android.MainActivity;
import com.jalnovo.dssmith.android.Logger;
import com.jalnovo.dssmith.android.StringDecoder;
import com.jalnovo.dssmith.android.XmlFeedHandler;
import com.jalnovo.dssmith.android.Navigator;
import com.jalnovo.dssmith.android.AppConfig;
import com.jalnovo.dssmith.android.CharDecoder;
import com.jalnovo.dssmith.android.Bootstrap;
import com.jalnovo.dssmith.android.TarEntry;
import com.jalnovo.dssmith.android.AnalyticsManager;
import com.jalnovo.dssmith.android.PaddedBlockInputStream;
import com.jalnovo.dssmith.android.FileDownloadTask;
import com.jalnovo.dssmith.android.HttpPostTask3;
import com.welvovel.tpviewer.push.IDRegisterService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SplashActivity extends MainActivity {
	
	/**
	 * Created in onCreate and cleared in onDestroy; setupSplashLayout reads its width and height,
	 * so it must only run after the frame has been laid out.
	 */
	private FrameLayout rootLayout=null;
	/**
	 * Also acts as the built-layout guard: setupSplashLayout returns at once while this is
	 * non-null.
	 */
	private ImageView splashImage=null;
	/**
	 * Shared by proceedRunnable and checkRunnable; onDestroy empties its queue and sets it to
	 * null, so it is only usable while the activity is alive.
	 */
	private Handler handler=new Handler();
	/**
	 * Static, so the last status text outlives an activity instance; setStatusText(null) reapplies
	 * it to a newly created messageView.
	 */
	private static String statusText=null;
	/**
	 * Set when the logo fade-in ends and kept across recreation through the saved instance state;
	 * checkRunnable waits for it, and setupSplashLayout skips the fade when it is already true.
	 */
	private boolean animationDone=false;
	private String viewTag=CharDecoder.getChars("",671);
	private TextView messageView=null;
	/**
	 * While non-null, proceedRunnable keeps waiting; it holds the launch URL used as the download
	 * source in checkForUpdate and is cleared when that download ends.
	 */
	private String pendingPath=null;
	/**
	 * Taken from a launch extra (default -1); extractData stores it as the downloaded version
	 * after a successful extraction.
	 */
	private int pendingCode=0;
	/**
	 * Non-null while a download runs, so checkForUpdate never starts a second one.
	 */
	private FileDownloadTask updateTask=null;
	private ProgressDialog progressDialog=null;
	
	private Runnable proceedRunnable=new Runnable() {
		@Override
		public void run() {
			// Navigation waits while a required config load is unfinished, a pendingPath is set,
			// proceedReady is false, adPending is true, or dataReady is false.
			if((!AppConfig.getInstance().isLoaded()&&AppConfig.getInstance().isLoadRequired())||pendingPath!=null||!proceedReady||adPending||!dataReady) {
				if(pendingPath==null)
					Logger.logDebug(this,StringDecoder.subSequence(6,""));
				else if(pendingPath.equals(StringDecoder.subSequence(-22,""))) {
					Logger.logDebug(this,StringDecoder.subSequence(-42,""));
					return;
				}
				// Polls every 1500 ms with no retry limit until the conditions clear.
				handler.postDelayed(proceedRunnable,1500);
				return;
			}
			Logger.logDebug(this,CharDecoder.getChars("",-90));
			// Route first, then finish, so the splash is not left on the back stack behind the
			// next screen.
			Navigator.getInstance().routeForState(SplashActivity.this);
			finish();
		}
		
	};
	private Runnable checkRunnable=new Runnable() {
		@Override
		public void run() {
			try {
				// Offline path: it needs the extracted resources, the finished logo fade and the
				// extracted data before it opens the detail view on a file under the storage path.
				if(AppConfig.getInstance().resourcesReady&&animationDone&&dataReady) {
					Logger.logDebug(this,StringDecoder.subSequence(175,""));
					String url=AppConfig.getInstance().getStoragePath()+StringDecoder.subSequence(4,"");
					Navigator.getInstance().openDetail(SplashActivity.this,url);
					finish();
				}
				else if(assetsFailed)
					Logger.logDebug(this,CharDecoder.getChars("",1517));
				else {
					Logger.logDebug(this,CharDecoder.getChars("",106));
					handler.postDelayed(checkRunnable,1500);
				}
			}
			catch (PlaybackException e) {
			}
		}
		
	};
	/**
	 * When true, the three extract methods log every directory and file they write.
	 */
	private boolean debugLog=false;
	/**
	 * resetSession counts calls here; once attempts reaches maxAttempts it stops retrying and
	 * defers to the superclass.
	 */
	private int attempts=0;
	private int maxAttempts=5;
	private Runnable retryRunnable=new Runnable() {
		@Override
		public void run() {
			try {
				startRestore();
			}
			catch (PlaybackException e) {
			}
		}
		
	};
	/**
	 * pollReady counts checks here and stops at maxPolls; dataLoaded makes any later poll a no-op
	 * once the connection was seen.
	 */
	private int pollCount=0;
	private int maxPolls=5;
	private boolean dataLoaded=false;
	private Runnable pollRunnable=new Runnable() {
		@Override
		public void run() {
			try {
				pollReady();
			}
			catch (PlaybackException e) {
			}
		}
		
	};
	/**
	 * proceedReady is set only by setupSplashLayout and handleResponse when loading succeeds;
	 * adPending is set in onCreate when ads are enabled and cleared by reconnectDefault or
	 * resetSession; dataReady is written by prepareData.
	 */
	private boolean proceedReady=false;
	private boolean adPending=false;
	private boolean dataReady=false;
	private boolean assetsFailed=false;
	
	@Override
	public void reconnectDefault() {
		try {
			// Clear adPending before delegating, so proceedRunnable stops waiting on it and
			// startRestore becomes a no-op.
			adPending=false;
			super.reconnectDefault();
		}
		catch (PlaybackException e) {
		}
	}
	
	// retry later, give up after maxAttempts
	@Override
	public void resetSession() {
		// Example: with maxAttempts 5, calls 1 to 4 schedule retryRunnable after 500 ms, and the
		// fifth call (attempts 5) clears adPending and calls super.resetSession. The retry goes
		// through a fresh Handler, so the removeCallbacksAndMessages call in onDestroy does not
		// cancel it.
		attempts++;
		if(attempts>=maxAttempts) {
			adPending=false;
			super.resetSession();
		}
		else {
			new Handler().postDelayed(retryRunnable,500);
		}
	}
	
	/**
	 * Extracts the bundled asset archive (when archiveFile is null) or the given file into the
	 * storage path. It first deletes one existing subdirectory, skips any entry that would land
	 * outside the storage path, and records UiResources.dataVersion only after every entry is
	 * written. A given archiveFile is deleted on every exit path.
	 */
	private final boolean extractArchive(File archiveFile) {
		AssetManager assetManager=this.getAssets();
		String path=AppConfig.getInstance().getStoragePath()+"";
		String localFilename;
		BufferedOutputStream dest=null;
		InputStream is;
		PaddedBlockInputStream tis=null;
		TarEntry entry;
		File dataDir=new File(path+CharDecoder.getChars("",39));
		
		if(dataDir.exists()) {
			// delete all contents
			deleteRecursive(dataDir);
		}
		try {
			// Only the asset stream is wrapped in a BufferedInputStream; a given file is read
			// through a plain FileInputStream.
			is=archiveFile==null?new BufferedInputStream(assetManager.open(CharDecoder.getChars("",5))):new FileInputStream(archiveFile);
			tis=new PaddedBlockInputStream(is);
			
			while((entry=tis.getNextEntry())!=null) {
				localFilename=path+entry.getPath();
				// Canonical resolution makes an entry path such as "../x" resolve outside the
				// storage path, so that entry is skipped instead of written.
				if(!isWithinFolder(path,localFilename))
					continue;
				if(localFilename.length()>1&&localFilename.substring(localFilename.length()-1).equals("")) {
					if(debugLog)
						Logger.logDebug(this,CharDecoder.getChars("",527)+localFilename);
					// If a directory cannot be created, the whole extraction stops and returns
					// false.
					if(!AppConfig.getInstance().makeDirectory(localFilename)) {
						if(archiveFile!=null)
							archiveFile.delete();
						return false;
					}
					continue;
				}
				else {
					String confirmName=localFilename.substring(localFilename.lastIndexOf('/')+1);
					if(confirmName.length()>1&&confirmName.startsWith(""))
						continue;
				}
				
				if(debugLog)
					Logger.logDebug(this,StringDecoder.subSequence(6,"")+localFilename);
				// Copies in 2048-byte chunks. The loop relies on tis.read returning -1 at the end
				// of the current entry so that getNextEntry can move on to the next one.
				int len=2048;
				byte data[]=new byte[len];
				// write to file on device
				int count;
				FileOutputStream fileos=new FileOutputStream(localFilename);
				dest=new BufferedOutputStream(fileos);
				try {
					while((count=tis.read(data))!=-1) {
						dest.write(data,0,count);
					}
				}
				catch (Exception ex) {
					if(archiveFile!=null)
						archiveFile.delete();
					return false;
				}
				finally {
					if(dest!=null) {
						dest.flush();
						dest.close();
						dest=null;
					}
				}
			}
			// The version is written last, so an extraction that fails part way leaves the old
			// version in place and prepareData tries again on the next launch.
			AppConfig.getInstance().setDataVersion(UiResources.dataVersion);
			return true;
		}
		catch (Exception e) {
			// A missing input gets one of two messages, depending on whether the asset or a given
			// file was missing (the file path is appended); any other exception logs its own
			// message.
			String msg=e instanceof FileNotFoundException?(archiveFile==null?StringDecoder.subSequence(4,""):StringDecoder.subSequence(441,"")+archiveFile.getAbsolutePath()):e.getLocalizedMessage();
			Logger.logDebug(this,msg);
			return false;
		}
		finally {
			// Deletes only a caller-supplied file, never the bundled asset.
			if(archiveFile!=null)
				archiveFile.delete();
			if(tis!=null) {
				try {
					tis.close();
				}
				catch (Exception e2) {
					Logger.logDebug(this,e2.getLocalizedMessage());
				}
			}
		}
	}
	
	private final void startDownload() {
		try {
			// The request URL is the server URL, a fixed separator and the request path joined
			// together.
			String url=AppConfig.getInstance().getServerUrl()+CharDecoder.getChars("",37)+AppConfig.getInstance().getRequestPath();
			HttpPostTask3 newTask=new HttpPostTask3(this);
			newTask.execute(url);
		}
		catch (PlaybackException e) {
		}
	}
	
	private final void deleteRecursive(File fileOrDirectory) {
		// Depth-first: children are deleted before their directory, because File.delete does not
		// remove a non-empty directory.
		if(fileOrDirectory.isDirectory()) {
			for(File child: fileOrDirectory.listFiles())
				deleteRecursive(child);
		}
		
		fileOrDirectory.delete();
	}
	
	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test. The separator is
	 * appended so that a sibling such as "/s2" does not match base "/s". Example: base "/s" with
	 * target "/s/../x" resolves to "/x", which is rejected.
	 */
	private final boolean isWithinFolder(String base,String target) throws IOException {
		String basePath=new File(base).getCanonicalPath();
		String targetPath=new File(target).getCanonicalPath();
		String prefix=basePath.endsWith(File.separator)?basePath:basePath+File.separator;
		return targetPath.equals(basePath)||targetPath.startsWith(prefix);
	}
	
	private final void setupSplashLayout() {
		if(splashImage!=null)
			return; // already created
			
		// Called once from the pre-draw listener; builds the splash image and then the logo or the
		// status views, and starts the next loading step.
		BitmapFactory.Options options=new BitmapFactory.Options();
		
		// inPurgeable and inInputShareable only take effect on older platform versions.
		// inScaled=false keeps the resource's pixel size, so the scale below is computed from the
		// real bitmap dimensions.
		options.inPurgeable=true;
		options.inInputShareable=true;
		options.inTempStorage=new byte[32*1024];
		options.inDither=false;
		options.inScaled=false;
		Bitmap bitmap=BitmapFactory.decodeResource(getResources(),getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?UiResources.getSplashLandscapeId():UiResources.getSplashPortraitId(),options);
		int iheight=bitmap.getHeight();
		int iwidth=bitmap.getWidth();
		int width=rootLayout.getWidth();
		int height=rootLayout.getHeight();
		// scale bitmap to the screen height in landscape, to the screen width in portrait
		double scale=getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?(double)height/iheight:(double)width/iwidth;
		
		int scaledHeight=(int)(iheight*scale);
		int scaledWidth=(int)(iwidth*scale);
		
		splashImage=new ImageView(getBaseContext());
		splashImage.setScaleType(ScaleType.FIT_CENTER);
		splashImage.setImageBitmap(bitmap);
		// Centers the image along the axis it does not fill.
		LayoutParams params=new LayoutParams(scaledWidth,scaledHeight,getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?Gravity.CENTER_HORIZONTAL:Gravity.CENTER_VERTICAL);
		rootLayout.addView(splashImage,0,params);
		// Advertisement or Developer profile with a logo: overlay the logo at the bottom-right
		// corner of the scaled image, fade it in, then start the next step.
		if((UiResources.currentProfile==AppConfig.Mode.Advertisement||UiResources.currentProfile==AppConfig.Mode.Developer)&&UiResources.getLogoId()!=-1) {
			Drawable headerDrawable=getResources().getDrawable(UiResources.getLogoId());
			ImageView headerImage=new ImageView(getBaseContext());
			headerImage.setScaleType(ScaleType.FIT_CENTER);
			headerImage.setImageDrawable(headerDrawable);
			headerImage.setTag(viewTag);
			// The logo is 190 by 67 units multiplied by the image scale, so it keeps the same size
			// relative to the splash.
			LayoutParams headerParams=new LayoutParams((int)(190*scale),(int)(67*scale));
			// The left margin is the image's horizontal offset plus its width minus the logo
			// width, which lines up the right edges. Example: root width 2000, scaledWidth 1920,
			// scale 1.5 gives 40 + 1920 - 285 = 1675.
			headerParams.setMargins((int)((width-scaledWidth)/2+scaledWidth-190*scale),(int)((height-scaledHeight)/2+scaledHeight-67*scale),0,0);
			rootLayout.addView(headerImage,1,headerParams);
			// When the fade already ran before recreation, this returns before the next step
			// below, so nothing further is scheduled here.
			if(animationDone)
				return;
			AlphaAnimation fadeIn=new AlphaAnimation(0.0f,1.0f);
			fadeIn.setDuration(1000);
			fadeIn.setStartOffset(500);
			fadeIn.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					try {
						// The fade's end sets animationDone, which checkRunnable waits for.
						animationDone=true;
					}
					catch (PlaybackException e) {
					}
				}
			});
			if(headerImage!=null)
				headerImage.startAnimation(fadeIn);
				
			// Three ways on: offline mode polls checkRunnable after 3 s; an external config starts
			// the request; otherwise the proceed flag is set and proceedRunnable polls after 3 s.
			if(UiResources.offlineMode)
				handler.postDelayed(checkRunnable,3000);
			else if(AppConfig.getInstance().externalConfig)
				startDownload();
			else {
				proceedReady=true;
				handler.postDelayed(proceedRunnable,3000);
			}
		}
		else if((UiResources.currentProfile==AppConfig.Mode.Advertisement||UiResources.currentProfile==AppConfig.Mode.Developer)&&UiResources.getLogoId()==-1) {
			if(UiResources.offlineMode)
				handler.postDelayed(checkRunnable,3000);
			else if(AppConfig.getInstance().externalConfig)
				startDownload();
			else {
				proceedReady=true;
				handler.postDelayed(proceedRunnable,3000);
			}
		}
		else {
			// Any other profile shows a status text with a spinner at the bottom-left of the image
			// and always starts the request.
			messageView=new TextView(this);
			setStatusText(StringDecoder.subSequence(1701,""));
			int textWidth=(int)(400*scale);
			int textHeight=(int)((getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?50:110)*scale);
			int spinHeight=(int)(30*scale);
			LayoutParams textParams=new LayoutParams(textWidth,textHeight,Gravity.NO_GRAVITY);
			// In landscape the image is centered horizontally, so the left inset is the side
			// margin plus 20*scale; in portrait the image spans the width, so the inset is just
			// 20*scale.
			int textLeft=getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?(width-scaledWidth)/2+(int)(20*scale):(int)(20*scale);
			int textTop=scaledHeight-textHeight+(height-scaledHeight)/2;
			// The text is shifted right by 1.5 spinner heights to leave room for the spinner on
			// its left.
			textParams.setMargins(textLeft+(int)(spinHeight*1.5),textTop,0,0);
			rootLayout.addView(messageView,1,textParams);
			
			ProgressBar spinner=new ProgressBar(this,null,android.R.attr.progressBarStyleInverse);
			spinner.setIndeterminate(true);
			spinner.setVisibility(View.VISIBLE);
			LayoutParams spinnerParams=new LayoutParams(spinHeight,spinHeight,Gravity.NO_GRAVITY);
			int spinnerLeft=getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?(width-scaledWidth)/2+(int)(20*scale):(int)(20*scale);
			int spinnerTop=scaledHeight-textHeight+(height-scaledHeight)/2;
			// The spinner uses the same top as the text, raised by 5*scale.
			spinnerParams.setMargins(spinnerLeft,spinnerTop-(int)(5*scale),0,0);
			rootLayout.addView(spinner,2,spinnerParams);
			startDownload();
		}
	}
	
	/**
	 * Polls getBillingHelper().isConnected() every 500 ms. Once connected, it marks dataLoaded and
	 * cancels the SKU query. Example: with maxPolls 5, polls 1 to 4 reschedule, and the fifth
	 * calls startRestore.
	 */
	private final void pollReady() {
		try {
			if(dataLoaded)
				return;
			else if(getBillingHelper().isConnected()) {
				dataLoaded=true;
				getBillingHelper().cancelSkuQuery();
				return;
			}
			pollCount++;
			if(pollCount>=maxPolls) {
				startRestore();
			}
			else {
				new Handler().postDelayed(pollRunnable,500);
			}
		}
		catch (PlaybackException e) {
		}
	}
	
	private final void showErrorDialog(String msg) {
		if(msg==null)
			return;
			
		// When getMessageResId gives a positive id, the localized string is shown; otherwise msg
		// is shown as it stands.
		int res=AppConfig.getInstance().getMessageResId(msg);
		AlertDialog.Builder builder=new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_DARK);
		builder.setTitle(StringDecoder.subSequence(275,""));
		builder.setMessage(res>0?getString(res):msg);
		builder.setPositiveButton(getString(UiResources.getOkButtonId()),null);
		AlertDialog alert=builder.create();
		Window window=alert.getWindow();
		// On KitKat and later the window stays non-focusable while it is shown, takes the
		// activity's system UI visibility, and then clears the flag so the dialog can receive
		// input.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		else
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		alert.show();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			window.getDecorView().setSystemUiVisibility(SplashActivity.this.getWindow().getDecorView().getSystemUiVisibility());
			window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	public void setStatusText(String statusText) {
		// A null argument keeps the stored text and only reapplies it; the view is updated only
		// once it exists.
		if(statusText!=null) {
			SplashActivity.statusText=statusText;
		}
		if(SplashActivity.statusText!=null&&messageView!=null)
			messageView.setText(SplashActivity.statusText);
	}

	public void setPendingCode(int pendingCode) {
		try {
			this.pendingCode=pendingCode;
		}
		catch (PlaybackException e) {
		}
	}

	public int getPendingCode() {
		return pendingCode;
	}
	
	/**
	 * Same extraction as extractArchive, but with a different subdirectory and source asset, and
	 * it records pendingCode as the downloaded version. checkForUpdate calls it with null for the
	 * bundled archive, and onDownloadFinished calls it with the downloaded file.
	 */
	private final boolean extractData(File archiveFile) {
		AssetManager assetManager=this.getAssets();
		String path=AppConfig.getInstance().getStoragePath()+"";
		String localFilename;
		BufferedOutputStream dest=null;
		InputStream is;
		PaddedBlockInputStream tis=null;
		TarEntry entry;
		File dataDir=new File(path+CharDecoder.getChars("",3009));
		
		if(dataDir.exists()) {
			// delete all contents
			deleteRecursive(dataDir);
		}
		try {
			is=archiveFile==null?new BufferedInputStream(assetManager.open(CharDecoder.getChars("",33))):new FileInputStream(archiveFile);
			tis=new PaddedBlockInputStream(is);
			
			while((entry=tis.getNextEntry())!=null) {
				localFilename=path+entry.getPath();
				if(!isWithinFolder(path,localFilename))
					continue;
				if(localFilename.length()>1&&localFilename.substring(localFilename.length()-1).equals("")) {
					if(debugLog)
						Logger.logDebug(this,StringDecoder.subSequence(54,"")+localFilename);
					if(!AppConfig.getInstance().makeDirectory(localFilename)) {
						if(archiveFile!=null)
							archiveFile.delete();
						return false;
					}
					continue;
				}
				else {
					String confirmName=localFilename.substring(localFilename.lastIndexOf('/')+1);
					if(confirmName.length()>1&&confirmName.startsWith(""))
						continue;
				}
				
				if(debugLog)
					Logger.logDebug(this,StringDecoder.subSequence(5,"")+localFilename);
				int len=2048;
				byte data[]=new byte[len];
				// write to file on device
				int count;
				FileOutputStream fileos=new FileOutputStream(localFilename);
				dest=new BufferedOutputStream(fileos);
				try {
					while((count=tis.read(data))!=-1) {
						dest.write(data,0,count);
					}
				}
				catch (Exception ex) {
					if(archiveFile!=null)
						archiveFile.delete();
					return false;
				}
				finally {
					if(dest!=null) {
						dest.flush();
						dest.close();
						dest=null;
					}
				}
			}
			// On the bundled path this stores whatever pendingCode holds at that moment;
			// checkForUpdate resets pendingCode to 0 afterwards.
			AppConfig.getInstance().setDownloadedVersion(pendingCode);
			return true;
		}
		catch (Exception e) {
			String msg=e instanceof FileNotFoundException?(archiveFile==null?CharDecoder.getChars("",4):CharDecoder.getChars("",69)+archiveFile.getAbsolutePath()):e.getLocalizedMessage();
			Logger.logDebug(this,msg);
			return false;
		}
		finally {
			if(archiveFile!=null)
				archiveFile.delete();
			if(tis!=null) {
				try {
					tis.close();
				}
				catch (Exception e2) {
					Logger.logDebug(this,e2.getLocalizedMessage());
				}
			}
		}
	}
	
	private final void prepareData() {
		try {
			// A negative stored version means nothing was extracted yet. Example: stored 3 with
			// bundled 4 triggers extraction, and success records 4. Failure leaves dataReady
			// false, so proceedRunnable and checkRunnable keep waiting.
			dataReady=false;
			int dataVersion=AppConfig.getInstance().getDataVersion();
			if(dataVersion<0||dataVersion!=UiResources.dataVersion)
				Logger.logDebug(this,dataVersion<0?CharDecoder.getChars("",6):CharDecoder.getChars("",2597));
			else {
				Logger.logDebug(this,CharDecoder.getChars("",56));
				dataReady=true;
				return;
			}
			if(!extractArchive(null)) {
				dataReady=false;
				Logger.logDebug(this,CharDecoder.getChars("",9));
				showErrorDialog(CharDecoder.getChars("",49));
				return;
			}
			dataReady=true;
		}
		catch (PlaybackException e) {
		}
	}
	
	private final void prepareResources() {
		// Same version check as prepareData, applied to the resource bundle. On failure it also
		// sets assetsFailed, which stops checkRunnable.
		AppConfig.getInstance().resourcesReady=false;
		int resourceVersion=AppConfig.getInstance().getResourceVersion();
		if(resourceVersion<0||resourceVersion!=UiResources.resourceVersion)
			Logger.logDebug(this,resourceVersion<0?CharDecoder.getChars("",69):StringDecoder.subSequence(3087,""));
		else {
			Logger.logDebug(this,CharDecoder.getChars("",141));
			AppConfig.getInstance().resourcesReady=true;
			return;
		}
		if(!extractBundle(null)) {
			AppConfig.getInstance().resourcesReady=false;
			assetsFailed=true;
			Logger.logDebug(this,StringDecoder.subSequence(154,""));
			showErrorDialog(CharDecoder.getChars("",345));
			return;
		}
		AppConfig.getInstance().resourcesReady=true;
	}
	
	/**
	 * Same extraction as extractArchive, but with its own subdirectory and asset; it records
	 * UiResources.resourceVersion on success.
	 */
	private final boolean extractBundle(File archiveFile) {
		AssetManager assetManager=this.getAssets();
		String path=AppConfig.getInstance().getStoragePath()+"";
		String localFilename;
		BufferedOutputStream dest=null;
		InputStream is;
		PaddedBlockInputStream tis=null;
		TarEntry entry;
		File dataDir=new File(path+CharDecoder.getChars("",481));
		
		if(dataDir.exists()) {
			// delete all contents
			deleteRecursive(dataDir);
		}
		try {
			is=archiveFile==null?new BufferedInputStream(assetManager.open(CharDecoder.getChars("",245))):new FileInputStream(archiveFile);
			tis=new PaddedBlockInputStream(is);
			
			while((entry=tis.getNextEntry())!=null) {
				localFilename=path+entry.getPath();
				if(!isWithinFolder(path,localFilename))
					continue;
				if(localFilename.length()>1&&localFilename.substring(localFilename.length()-1).equals("")) {
					if(debugLog)
						Logger.logDebug(this,CharDecoder.getChars("",-104)+localFilename);
					if(!AppConfig.getInstance().makeDirectory(localFilename)) {
						if(archiveFile!=null)
							archiveFile.delete();
						return false;
					}
					continue;
				}
				else {
					String confirmName=localFilename.substring(localFilename.lastIndexOf('/')+1);
					if(confirmName.length()>1&&confirmName.startsWith(""))
						continue;
				}
				
				if(debugLog)
					Logger.logDebug(this,StringDecoder.subSequence(217,"")+localFilename);
				int len=2048;
				byte data[]=new byte[len];
				// write to file on device
				int count;
				FileOutputStream fileos=new FileOutputStream(localFilename);
				dest=new BufferedOutputStream(fileos);
				try {
					while((count=tis.read(data))!=-1) {
						dest.write(data,0,count);
					}
				}
				catch (Exception ex) {
					if(archiveFile!=null)
						archiveFile.delete();
					return false;
				}
				finally {
					if(dest!=null) {
						dest.flush();
						dest.close();
						dest=null;
					}
				}
			}
			AppConfig.getInstance().setResourceVersion(UiResources.resourceVersion);
			return true;
		}
		catch (Exception e) {
			String msg=e instanceof FileNotFoundException?(archiveFile==null?CharDecoder.getChars("",59):CharDecoder.getChars("",95)+archiveFile.getAbsolutePath()):e.getLocalizedMessage();
			Logger.logDebug(this,msg);
			return false;
		}
		finally {
			if(archiveFile!=null)
				archiveFile.delete();
			if(tis!=null) {
				try {
					tis.close();
				}
				catch (Exception e) {
					Logger.logDebug(this,e.getLocalizedMessage());
				}
			}
		}
	}
	
	/**
	 * Decodes the launch string through AppConfig and accepts only 2 or 3 parts: id, key and an
	 * optional extra. Any other count turns externalConfig off. On acceptance the result is
	 * whatever isConfigured reports.
	 */
	private final boolean parseConfig(String source) {
		if(source==null)
			return false;
		String decoded=AppConfig.getInstance().decode(source),parts[]=decoded.split("");
		if(parts.length!=2&&parts.length!=3) {
			AppConfig.getInstance().externalConfig=false;
			return false;
		}
		AppConfig.getInstance().configId=parts[0];
		AppConfig.getInstance().configKey=parts[1];
		AppConfig.getInstance().configExtra=parts.length==3?parts[2]:null;
		AppConfig.getInstance().externalConfig=true;
		return AppConfig.getInstance().isConfigured();
	}
	
	private final boolean isServiceRunning(Class<?> serviceClass) {
		try {
			ActivityManager manager=(ActivityManager)getSystemService(StringDecoder.subSequence(1767,""));
			// Matches running services by fully qualified class name; any PlaybackException counts
			// as not running.
			for(RunningServiceInfo service: manager.getRunningServices(Integer.MAX_VALUE)) {
				if(serviceClass.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
			return false;
		}
		catch (PlaybackException e) {
			return false;
		}
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@SuppressLint("NewApi")
	public void handleResponse(String response) {
		// A null response is judged by the playlist state alone. Success sets proceedReady and
		// polls proceedRunnable after 1500 ms; failure schedules nothing here. With an external
		// config, outcomes go to the log and AppConfig callbacks; otherwise they go to the status
		// text.
		if(response==null) {
			boolean success=AppConfig.getInstance().isPlaylistLoaded();
			int playlistId=AppConfig.getInstance().getPlaylistId();
			if(success) {
				if(AppConfig.getInstance().externalConfig) {
					Logger.logDebug(this,CharDecoder.getChars("",-77)+playlistId);
					AppConfig.getInstance().onLoadSucceeded();
				}
				else
					setStatusText(CharDecoder.getChars("",1431)+playlistId);
				proceedReady=true;
				handler.postDelayed(proceedRunnable,1500);
			}
			else {
				if(AppConfig.getInstance().externalConfig) {
					Logger.logDebug(this,StringDecoder.subSequence(164,"")+playlistId+CharDecoder.getChars("",675));
				}
				else
					setStatusText(CharDecoder.getChars("",217)+playlistId+CharDecoder.getChars("",207));
			}
			return;
		}
		try {
			SAXParserFactory spf=SAXParserFactory.newInstance();
			SAXParser sp=spf.newSAXParser();
			XMLReader xr=sp.getXMLReader();
			final XmlFeedHandler xmlHandler=new XmlFeedHandler();
			xr.setContentHandler(xmlHandler);
			
			// getBytes uses the platform default charset, which is UTF-8 on Android.
			ByteArrayInputStream is=new ByteArrayInputStream(response.getBytes());
			xr.parse(new InputSource(is));
			is.close();
			// A valid feed releases navigation exactly like the null-response success case.
			if(xmlHandler.getFeed().isValid()) {
				if(AppConfig.getInstance().externalConfig)
					Logger.logDebug(this,StringDecoder.subSequence(113,""));
				else
					setStatusText(StringDecoder.subSequence(239,""));
				proceedReady=true;
				handler.postDelayed(proceedRunnable,1500);
				AppConfig.getInstance().onLoadSucceeded();
				return;
			}
			else {
				if(AppConfig.getInstance().externalConfig) {
					Logger.logDebug(this,StringDecoder.subSequence(126,""));
					AppConfig.getInstance().onLoadFailed();
				}
				else
					setStatusText(StringDecoder.subSequence(6,""));
			}
		}
		catch (Exception e) {
			// If parsing throws, the raw text is checked against several markers in order, and
			// only the first match reports. When none matches, nothing is reported and navigation
			// is not released.
			if(response.contains(CharDecoder.getChars("",273))) {
				if(AppConfig.getInstance().externalConfig) {
					Logger.logDebug(this,CharDecoder.getChars("",35));
					AppConfig.getInstance().onLoadFailed();
				}
				else
					setStatusText(StringDecoder.subSequence(-98,""));
			}
			else if(response.contains(StringDecoder.subSequence(885,""))) {
				if(AppConfig.getInstance().externalConfig) {
					Logger.logDebug(this,CharDecoder.getChars("",583));
					AppConfig.getInstance().onLoadFailed();
				}
				else
					setStatusText(CharDecoder.getChars("",275));
			}
			else if(response.contains(CharDecoder.getChars("",5))) {
				if(AppConfig.getInstance().externalConfig) {
					Logger.logDebug(this,StringDecoder.subSequence(-68,""));
					AppConfig.getInstance().onLoadFailed();
				}
				else
					setStatusText(StringDecoder.subSequence(4,""));
			}
			else if(response.contains(StringDecoder.subSequence(106,""))) {
				if(AppConfig.getInstance().externalConfig) {
					Logger.logDebug(this,StringDecoder.subSequence(567,""));
					AppConfig.getInstance().onLoadFailed();
				}
				else
					setStatusText(StringDecoder.subSequence(4,""));
			}
			return;
		}
	}
	
	@Override
	public void startRestore() {
		// Delegates only while adPending, so retries from resetSession or pollReady do nothing
		// once the wait has been cleared.
		if(adPending)
			super.startRestore();
	}
	
	@Override
	public void deliverEntries(ArrayList<ItemRecord> entries) {
		try {
			super.deliverEntries(entries);
			// Restore begins once the superclass has taken the entries.
			startRestore();
		}
		catch (PlaybackException e) {
		}
	}
	
	@Override
	public void detachJsInterface() {
		super.detachJsInterface();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// The registration service starts only when push is enabled, the sender id is set and
			// differs from one fixed value, the service is not already running, and
			// checkPlayServices passes.
			if(UiResources.pushEnabled)
				if(UiResources.pushSenderId!=null&&!UiResources.pushSenderId.equals(CharDecoder.getChars("",561))&&!isServiceRunning(IDRegisterService.class)) {
					if(Navigator.getInstance().checkPlayServices(this))
						startService(new Intent(this,IDRegisterService.class));
				}
				
			Intent intent=getIntent();
			String mainUrl=intent.getStringExtra(StringDecoder.subSequence(525,""));
			int psCode=intent.getIntExtra(CharDecoder.getChars("",4), -1);
			String configSettings=intent.getStringExtra(StringDecoder.subSequence(5,""));
			// With launch data required but absent, startup continues only if AppConfig is already
			// configured and a main URL was passed; otherwise it returns before any layout or
			// scheduling.
			if(configSettings==null&&UiResources.requireLaunchData) {
				if(AppConfig.getInstance().isConfigured()&&mainUrl!=null)
					Logger.logAlways(CharDecoder.getChars("",3),StringDecoder.subSequence(77,""));
				else {
					Logger.logAlways(StringDecoder.subSequence(21,""),StringDecoder.subSequence(5,""));
					return;
				}
			}
			else if(configSettings!=null) {
				// getCallingActivity is non-null only when this activity was started for a result.
				Navigator.getInstance().componentName=getCallingActivity();
				if(!parseConfig(configSettings)) {
					Logger.logAlways(StringDecoder.subSequence(22,""),StringDecoder.subSequence(2491,"")+configSettings);
					return;
				}
				else
					Logger.logAlways(StringDecoder.subSequence(121,""),CharDecoder.getChars("",1443)+(UiResources.appName==null?StringDecoder.subSequence(273,""):UiResources.appName));
			}
			String customUnitId=intent.getStringExtra(StringDecoder.subSequence(385,""));
			if(customUnitId!=null) {
				AppConfig.getInstance().customUnitId=customUnitId;
				Logger.logAlways(CharDecoder.getChars("",2209),CharDecoder.getChars("",149));
			}
			String customSite=intent.getStringExtra(CharDecoder.getChars("",399));
			if(customSite!=null) {
				AppConfig.getInstance().customSite=customSite;
				Logger.logAlways(CharDecoder.getChars("",1715),StringDecoder.subSequence(48,""));
			}
			String language=intent.getStringExtra(StringDecoder.subSequence(104,""));
			// A 5-character tag must split into exactly two parts. Locale.US casing avoids
			// locale-specific letter mapping; for example "EN" and "us" become "en" and "US".
			if(language!=null&&language.length()==5) {
				String[] delims=language.split("");
				if(delims.length==2) {
					String lcode=delims[0],ccode=delims[1];
					lcode=lcode.toLowerCase(Locale.US);
					ccode=ccode.toUpperCase(Locale.US);
					Locale.setDefault(new Locale(lcode,ccode));
					Configuration cfg=new Configuration();
					cfg.setLocale(new Locale(lcode,ccode));
					// Updating the base context's resources makes later getString calls use the
					// chosen locale.
					getBaseContext().getResources().updateConfiguration(cfg,getBaseContext().getResources().getDisplayMetrics());
					String langCode;
					// API 21 and later gives the BCP 47 tag; older versions use Locale.toString,
					// which uses an underscore.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
						langCode=Locale.getDefault().toLanguageTag();
					else
						langCode=Locale.getDefault().toString();
					AppConfig.getInstance().languageTag=langCode;
					Logger.logAlways(CharDecoder.getChars("",1829),CharDecoder.getChars("",-18)+langCode);
				}
			}
			// Falls back to the system locale when no launch extra set the tag.
			if(AppConfig.getInstance().languageTag==null) {
				Locale sysLocale=getResources().getConfiguration().locale;
				AppConfig.getInstance().languageTag=Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP?sysLocale.toLanguageTag():sysLocale.toString();
			}
			
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
			
			// A main URL defers navigation until checkForUpdate and its download clear
			// pendingPath. Without one, enabled ads block navigation through adPending and start
			// the readiness polling.
			if(mainUrl!=null) {
				pendingPath=mainUrl;
				pendingCode=psCode;
			}
			else if(UiResources.adsEnabled) {
				adPending=true;
				pollReady();
			}
			
			DisplayMetrics dm=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width=dm.widthPixels;
			int height=dm.heightPixels;
			
			// compute screen diagonal in inches
			double dens=dm.densityDpi;
			double wi=width/dens;
			double hi=height/dens;
			double x=Math.pow(wi,2);
			double y=Math.pow(hi,2);
			double screenInches=Math.sqrt(x+y);
			AppConfig.getInstance().screenInches=screenInches;
			
			AppConfig.getInstance().setCachePath(getExternalCacheDir().getAbsolutePath());
			AppConfig.getInstance().setFilesPath(getExternalFilesDir(null).getAbsolutePath());
			AppConfig.getInstance().setContext(getApplicationContext());
			AppConfig.getInstance().initialize();
			
			// set in advance the splash image (even if background)
			rootLayout=new FrameLayout(this);
			rootLayout.setBackgroundColor(UiResources.backgroundColor);
			rootLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				
				@Override
				public boolean onPreDraw() {
					try {
						// The listener removes itself first so the layout is built only once, on
						// the first draw after measuring.
						rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
						setupSplashLayout();
						return true;
					}
					catch (PlaybackException e) {
					}
					return false;
				}
			});
			setContentView(rootLayout);
			// Data is extracted before anything polls dataReady. Offline mode extracts resources,
			// other modes check for a data update, and Bootstrap starts only without an external
			// config.
			prepareData();
			if(UiResources.offlineMode)
				prepareResources();
			else
				checkForUpdate();
			if(!AppConfig.getInstance().externalConfig)
				Bootstrap.start(savedInstanceState,this);
		}
		catch (PlaybackException e) {
		}
	}
	
	private final void checkForUpdate() {
		// A negative downloaded version means no data yet. The bundled archive is extracted
		// synchronously while pendingPath holds a marker that keeps proceedRunnable waiting.
		if(AppConfig.getInstance().getDownloadedVersion()<0) {
			// no downloaded data yet, use the bundled archive
			pendingPath=CharDecoder.getChars("",1813);
			if(UiResources.bundledData!=null) {
				Logger.logDebug(this,CharDecoder.getChars("",1887));
				// On failure pendingPath is left at a different marker and an error is shown, so
				// navigation stays blocked.
				if(!extractData(null)) {
					Logger.logDebug(this,CharDecoder.getChars("",189));
					pendingPath=CharDecoder.getChars("",129);
					showErrorDialog(CharDecoder.getChars("",54)); // app needs data
					return;
				}
			}
			else
				Logger.logDebug(this,StringDecoder.subSequence(39,""));
			// Success, or having no bundled data, clears both values so navigation can go on.
			pendingPath=null;
			pendingCode=0;
			return;
		}
		else
			Logger.logDebug(this,CharDecoder.getChars("",3245));
		// A launch URL with no running task starts a download behind a progress dialog that cannot
		// be cancelled. The thread-pool executor lets it run alongside other AsyncTasks instead of
		// queueing behind them.
		if(pendingPath!=null&&updateTask==null) {
			progressDialog=ProgressDialog.show(this,CharDecoder.getChars("",105),StringDecoder.subSequence(4,""),true);
			progressDialog.setCancelable(false);
			updateTask=new FileDownloadTask(this);
			updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,pendingPath);
		}
	}
	
	public void onDownloadFinished(String destination) {
		try {
			// A non-null destination is the downloaded file; extractData deletes it afterwards.
			if(destination!=null) {
				Logger.logDebug(this,StringDecoder.subSequence(275,"")+destination);
				updateTask=null;
				pendingPath=null;
				File zipFile=new File(destination);
				Logger.logDebug(this,StringDecoder.subSequence(345,""));
				if(zipFile.exists())
					extractData(zipFile);
				Logger.logDebug(this,CharDecoder.getChars("",6));
			}
			else {
				// The failed path is logged before pendingPath is cleared. Clearing it in both
				// branches releases proceedRunnable even when the download failed.
				Logger.logDebug(this,CharDecoder.getChars("",-4)+pendingPath);
				updateTask=null;
				pendingPath=null;
			}
			progressDialog.dismiss();
			progressDialog=null;
		}
		catch (PlaybackException e) {
		}
	}

	public String getPendingPath() {
		return pendingPath;
	}

	public void setPendingPath(String pendingPath) {
		try {
			this.pendingPath=pendingPath;
		}
		catch (PlaybackException e) {
		}
	}
	
	@Override
	public void onDestroy() {
		try {
			// Removing queued callbacks stops proceedRunnable and checkRunnable from running after
			// destroy; handlers created ad hoc in resetSession and pollReady are not affected.
			rootLayout=null;
			splashImage=null;
			handler.removeCallbacksAndMessages(null);
			handler=null;
			super.onDestroy();
		}
		catch (PlaybackException e) {
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			super.onRestoreInstanceState(savedInstanceState);
			// Restoring animationDone makes the rebuilt layout skip the fade; see
			// setupSplashLayout.
			animationDone=savedInstanceState.getBoolean(StringDecoder.subSequence(1833,""));
		}
		catch (PlaybackException e) {
		}
	}
	
	@Override
	public void onResume() {
		try {
			// The analytics screen is set before the superclass resumes.
			AnalyticsManager.get().setScreen(CharDecoder.getChars("",24));
			super.onResume();
		}
		catch (PlaybackException e) {
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			savedInstanceState.putBoolean(StringDecoder.subSequence(127,""),animationDone);
			super.onSaveInstanceState(savedInstanceState);
		}
		catch (PlaybackException e) {
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the immersive flags from onCreate each time the window regains focus.
		if(hasFocus) {
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
	}
	
}

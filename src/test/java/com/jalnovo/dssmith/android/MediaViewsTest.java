package com.jalnovo.dssmith.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media components. The node attribute and type names are blank, so no node can name its clip
 * (putAttribute files a blank-named value among the node's values, getAttribute of a blank name finds
 * nothing) and createView matches every media type with its first, image, branch: the tests build the
 * views as createView's media branches do and hand the clip's path to the app's own preparing tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewsTest {

	private static final String CLIP = "/media/clip.mp4";

	private Application app;
	private FrameLayout root;
	private final List<MediaPlayer> players = new CopyOnWriteArrayList<MediaPlayer>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		TestApp.useCurrentApp();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new FrameLayout(activity);
		activity.setContentView(root);

		// the host's player: a ten second clip, prepared at once
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(10000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	// a node as the page parse builds it: key, type and source, under their (blank) names
	private static ComponentNode node(String key) {
		ComponentNode node = new ComponentNode();
		node.setKey(key);
		node.setType("");
		node.putAttribute(CLIP, "");
		return node;
	}

	@Test
	public void mediaNodesGetTheImageBranchOfCreateView() {
		assertTrue(node("video").createView(root.getContext()) instanceof AsyncImageView);
	}

	@Test
	public void videoPlaysOnTapPausesResumesShowsOnItsKeyBroadcastAndPlaysAgainAfterReattach() throws Exception {
		VideoPlayerView video = new VideoPlayerView(root.getContext());
		video.attach(node("video"));
		root.addView(video);
		video.setSurface(new Surface(new SurfaceTexture(0)));

		// the tap asks for playback; the view's own UrlLoadTask finds no source on the node
		assertTrue(video.togglePlayback());
		settle(() -> true);
		assertFalse(video.isPlaying());

		// UrlLoadTask prepares the clip on the view's surface (its onSurfaceSized step needs the TextureView
		// that only a named source makes); the requested playback starts
		video.attachPlayer(new UrlLoadTask(video).prepareSource(CLIP));
		assertTrue(video.isPlaying());
		assertTrue(video.togglePlayback());
		assertFalse(video.isPlaying());
		assertTrue(video.togglePlayback());
		assertTrue(video.isPlaying());

		video.setVisibility(View.GONE);
		broadcast("other");
		assertEquals(View.GONE, video.getVisibility());
		broadcast("video");
		assertEquals(View.VISIBLE, video.getVisibility());

		// detached while playing (the player is released), attached again: a tap asks for a new player
		root.removeView(video);
		root.addView(video);
		video.setSurface(new Surface(new SurfaceTexture(0)));
		assertTrue(video.togglePlayback());
		settle(() -> true);
		video.attachPlayer(new UrlLoadTask(video).prepareSource(CLIP));
		assertTrue(video.isPlaying());
	}

	@Test
	public void videoOverlayTakesTheMeasuredSize() {
		VideoPlayerView video = new VideoPlayerView(root.getContext());
		video.attach(node("video"));
		// the overlay that attach makes for a node naming an image
		video.imageOverlay = new AsyncImageView(root.getContext());
		video.addView(video.imageOverlay);
		root.addView(video, new FrameLayout.LayoutParams(400, 300));
		// up to the first measure's sizing step (each one lays the view out again, so the looper never idles)
		for (int i = 0; i < 100 && video.imageOverlay.getLayoutParams().width == FrameLayout.LayoutParams.MATCH_PARENT; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(400, video.imageOverlay.getLayoutParams().width);
		assertEquals(300, video.imageOverlay.getLayoutParams().height);
	}

	@Test
	public void swipesStepTheFrameStepper() throws Exception {
		VideoStepperView stepper = new VideoStepperView(root.getContext());
		stepper.attach(node("stepper"));
		root.addView(stepper, new FrameLayout.LayoutParams(400, 300));
		settle(() -> stepper.controls != null);
		stepper.setSurface(new Surface(new SurfaceTexture(0)));
		// a swipe before the player is prepared steps nothing
		touch(stepper.controls, MotionEvent.ACTION_DOWN, 300);
		touch(stepper.controls, MotionEvent.ACTION_MOVE, 200);
		touch(stepper.controls, MotionEvent.ACTION_UP, 200);
		// as for the video: UrlLoadTask prepares, the view takes the player
		MediaPlayer player = new UrlLoadTask(stepper).prepareSource(CLIP);
		stepper.attachPlayer(player);

		// each move past the slop steps a second: leftwards forward, rightwards back
		touch(stepper.controls, MotionEvent.ACTION_DOWN, 300);
		touch(stepper.controls, MotionEvent.ACTION_MOVE, 200);
		assertEquals(1000, player.getCurrentPosition());
		touch(stepper.controls, MotionEvent.ACTION_MOVE, 100);
		assertEquals(2000, player.getCurrentPosition());
		touch(stepper.controls, MotionEvent.ACTION_MOVE, 200);
		assertEquals(1000, player.getCurrentPosition());
		touch(stepper.controls, MotionEvent.ACTION_UP, 200);
	}

	@Test
	public void stepperStepsAgainAfterItsSteppingStopsOrItIsReattached() {
		VideoStepperView stepper = new VideoStepperView(root.getContext());
		stepper.attach(node("stepper"));
		root.addView(stepper, new FrameLayout.LayoutParams(400, 300));
		stepper.setSurface(new Surface(new SurfaceTexture(0)));
		MediaPlayer player = new UrlLoadTask(stepper).prepareSource(CLIP);
		stepper.attachPlayer(player);

		// the stepping is stopped, as hiding does, and started again, as showing an autoplay view does
		stepper.startPlayback();
		stepper.stopProgress();
		stepper.startPlayback();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals(1000, player.getCurrentPosition());

		// detached (the player is released) and attached again: its page starts it, a new player steps
		root.removeView(stepper);
		root.addView(stepper, new FrameLayout.LayoutParams(400, 300));
		stepper.start();
		stepper.setSurface(new Surface(new SurfaceTexture(0)));
		player = new UrlLoadTask(stepper).prepareSource(CLIP);
		stepper.attachPlayer(player);
		stepper.startPlayback();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals(1000, player.getCurrentPosition());
	}

	@Test
	public void aClipPreparedForAVideoThatIsGoneIsReleased() {
		VideoPlayerView video = new VideoPlayerView(root.getContext());
		video.attach(node("video"));
		video.setSurface(new Surface(new SurfaceTexture(0)));
		UrlLoadTask task = new UrlLoadTask(video);
		MediaPlayer player = task.prepareSource(CLIP);
		WeakReference<VideoPlayerView> gone = new WeakReference<VideoPlayerView>(video);
		video = null;
		for (int i = 0; i < 100 && gone.get() != null; i++)
			System.gc();
		task.onPostExecute(player);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void audioPreparedByMediaPreparerPausesAndResumesOnTaps() throws Exception {
		AudioPlayerView audio = new AudioPlayerView(root.getContext());
		audio.attach(node("audio"));
		root.addView(audio);

		// the tap asks for playback; the view's own MediaPreparer finds no source on the node
		assertTrue(audio.togglePlayback());
		new MediaPreparer(audio).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, CLIP);
		settle(() -> players.size() == 1 && players.get(0).isPlaying());

		MediaPlayer player = players.get(0);
		assertTrue(player.isPlaying());
		assertTrue(audio.togglePlayback());
		assertFalse(player.isPlaying());
		assertTrue(audio.togglePlayback());
		assertTrue(player.isPlaying());
	}

	private void broadcast(String key) {
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("").putExtra("", key));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 150, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	// runs the main looper until the condition holds and the background tasks are done, ten seconds at most
	private static void settle(BooleanSupplier done) throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		TestApp.waitFor(() -> done.getAsBoolean() && pool.getCompletedTaskCount() >= pool.getTaskCount());
		shadowOf(Looper.getMainLooper()).idle();
	}
}

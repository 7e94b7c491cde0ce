/*
 * Base for game tests: it builds the real YActivity on an 800×480 landscape screen with Device as
 * the SurfaceView shadow, starts the draw loop, and offers taps, the back key, waiting helpers and
 * direct stepping of a run. Game state lives in statics, so each test resets the ones it depends
 * on.
 */
package com.special.related;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.special.fsrz0.YActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** Starts the game as the phone does and hands it touches and keys; the game loop runs for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = Device.class)
public abstract class GameCase {
	/**
	 * 480 - 60 - 80 = 340, since ground is 60 px above the bottom and the player is 80 px tall.
	 */
	protected static final int GROUND = 480 - 60 - Player.H;//站在地面时的ty
	protected ActivityController<YActivity> controller;
	protected YActivity activity;
	protected NinjaRushSurfaceView view;
	/** every player the game made, in order: wind, run, then the music */
	protected final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

	@Before
	public void startGame() {
		// Statics outlive a test in the same JVM, so they are reset before every game starts.
		NinjaRushSurfaceView.status = 0;
		Player.isPlayerDead = false;
		XPay.buyBloodNum = 0;
		// 3 is the unpaid answer unless a test sets another.
		GameInterface.payResult = 3;
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(YActivity.class).setup();
		activity = controller.get();
		view = (NinjaRushSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		startLoop();
	}

	@After
	public void stopGame() throws InterruptedException {
		stopLoop();
	}

	/** the phone creates the surface: the loop starts */
	protected void startLoop() {
		// The fake holder never fires its callbacks, so surfaceCreated is called here, which sets
		// flag and starts the game thread.
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/** ends the loop, so that a test can step the run's logic by itself */
	protected void stopLoop() throws InterruptedException {
		NinjaRushSurfaceView.flag = false;
		// 200 ms is several 50 ms frames, giving the loop time to finish its frame and see flag
		// false.
		Thread.sleep(200);
	}

	protected void waitFor(BooleanSupplier condition) {
		long end = System.nanoTime() + 5_000_000_000L;
		while (System.nanoTime() < end) {
			// Idling the main looper runs work posted to it, such as toasts, dialogs and activity
			// starts, before the condition is checked.
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** first lets the frame being drawn be posted, so that it can't clear this touch as it clears the last */
	protected void tap(int x, int y) {
		Bitmap shown = Device.screen;
		if (NinjaRushSurfaceView.flag) {
			// Frames only arrive while the loop runs, so without it the wait is skipped.
			waitFor(() -> Device.screen != shown);
		}
		long now = SystemClock.uptimeMillis();
		// Down and up are sent at the same point and time, so a handler acting on either one
		// reacts.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	protected void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected int pixel(int x, int y) {
		return Device.screen.getPixel(x, y);
	}

	protected boolean anyPlaying() {
		for (MediaPlayer player : players) {
			// Players already released, in state END, are skipped.
			if (shadowOf(player).getState() != ShadowMediaPlayer.State.END && player.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	/** Play on the main menu, then the run */
	protected void startRun() {
		// 690,130 is the Play button on the menu.
		tap(690, 130);
		waitFor(() -> NinjaRushSurfaceView.status == 1);
	}

	/** steps the run's world and player, as the loop does, until the player dies */
	protected void runToDeath() {
		// The 2000-tick cap makes a test fail instead of looping forever when no death comes.
		for (int i = 0; i < 2000 && !Player.isPlayerDead; i++) {
			NinjaRushSurfaceView.gameing_bg.logic();
			NinjaRushSurfaceView.player.logic();
		}
	}

	/** the metres the world moves in 100 frames: 10 a frame's speed */
	protected int metersIn100Frames() {
		int start = Pause.currentmeter;
		for (int i = 0; i < 100; i++) {
			NinjaRushSurfaceView.gameing_bg.logic();
		}
		return Pause.currentmeter - start;
	}

	/** waits for the game to ask for a billing (it pauses), then lets the answer come */
	protected void answerBilling() throws InterruptedException {
		long end = System.nanoTime() + 5_000_000_000L;
		// This only sleeps; the main looper is idled once billing is asked for, which delivers the
		// answer set in payResult.
		while (!YActivity.isPause && System.nanoTime() < end) {
			Thread.sleep(10);
		}
		assertTrue("no billing asked", YActivity.isPause);
		shadowOf(getMainLooper()).idle();
	}

	/** a dagger in the world at x */
	@SuppressWarnings("unchecked")
	protected void putDagger(int x) throws ReflectiveOperationException {
		// Reflection reaches the private dagger list; the added x is drawn and hit-tested on the
		// ground like any generated dagger.
		Field daos = Gameing_Bg.class.getDeclaredField("daos");
		daos.setAccessible(true);
		((List<Integer>) daos.get(NinjaRushSurfaceView.gameing_bg)).add(x);
	}
}

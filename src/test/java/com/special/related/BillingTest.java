/*
 * Drives the billing paths through real taps: buying lives at the cap, unpaid and failed
 * purchases, bought lives saved to and read back from disk, paid revives after a pit and after
 * daggers, and how activity pause and resume affect each sound player.
 */
package com.special.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import cn.cmgame.billing.api.GameInterface;

import com.special.fsrz0.YActivity;

import java.io.DataInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameCase {
	private void openPause() {
		startRun();
		// On the 800-wide screen this tap lands on the pause button in the top-right corner.
		tap(758, 42);
		waitFor(() -> NinjaRushSurfaceView.status == 2);
	}

	@Test
	public void buyingLivesAtTheCapOnlyTellsUnpaidChangesNothingFailedGoesToTheMenu() throws InterruptedException {
		openPause();
		// Bought lives are set so the total is already at bloodNumMax; the purchase should only
		// show a toast and ask for no billing.
		XPay.buyBloodNum = XPay.bloodNumMax - Player.playerBlood;
		tap(400, 445);
		waitFor(() -> "生命已达上限".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(YActivity.isPause);
		XPay.buyBloodNum = 0;
		// The default result 3 is unpaid: nothing is bought and the game stays paused in status 2.
		tap(400, 445);
		answerBilling();
		assertFalse(YActivity.isPause);
		assertEquals(0, XPay.buyBloodNum);
		assertEquals(2, NinjaRushSurfaceView.status);
		// Result 2 is a failed purchase, which sends the game to the main menu.
		GameInterface.payResult = 2;
		tap(400, 445);
		answerBilling();
		assertEquals(0, NinjaRushSurfaceView.status);
	}

	@Test
	public void paidLivesAreKeptOnDiskAndReadByTheNextRun() throws Exception {
		openPause();
		GameInterface.payResult = 1;
		tap(400, 445);
		answerBilling();
		assertEquals(3, XPay.buyBloodNum);
		// The saved file holds the bought-life count as a single int.
		try (DataInputStream in = new DataInputStream(activity.openFileInput("yy_saveBlood"))) {
			assertEquals(3, in.readInt());
		}
		Pause.logicBackMenu();
		// The in-memory count is cleared, so only reading the file can bring back 3 for the next
		// run.
		XPay.buyBloodNum = 0;
		startRun();
		assertEquals(3, XPay.buyBloodNum);
	}

	@Test
	public void aPaidReviveAfterAPitDropsThePlayerOnTheNextPlatformAndAfterADaggerKeepsItsPlace() throws Exception {
		GameInterface.payResult = 1;
		startRun();
		stopLoop();
		// Top speed makes the player reach a pit sooner; the speed check at the end shows that a
		// revive resets it.
		NinjaRushSurfaceView.gameing_bg.setBgspeed(5);
		runToDeath();
		answerBilling();
		assertFalse(Player.isPlayerDead);
		assertEquals(5, Player.playerBlood);
		Player player = NinjaRushSurfaceView.player;
		// A revive after a pit sets ty to 20, above the next platform, and lets the world move
		// again.
		assertEquals(20, player.ty);
		assertTrue(Gameing_Bg.islogic);
		for (int i = 0; i < 20; i++) {
			NinjaRushSurfaceView.gameing_bg.logic();
			player.logic();
		}
		assertFalse(Player.isPlayerDead);
		assertEquals(GROUND, player.ty);
		for (int i = 0; i < 5; i++) {
			// A dagger at 130 overlaps the player's 120–180 column, so each tick takes one life;
			// five ticks use up the five lives.
			putDagger(130);
			player.logic();
		}
		assertTrue(Player.isPlayerDead);
		answerBilling();
		assertFalse(Player.isPlayerDead);
		assertEquals(5, Player.playerBlood);
		assertEquals(GROUND, player.ty);
		// 20 m per 100 ticks means 8 px a tick, so bgspeed is back to 2.
		assertEquals(20, metersIn100Frames());// 速度回到2
	}

	@Test
	public void pausingTheActivityPausesTheMenuOrRunSoundsAndResumingBringsThemBack() throws InterruptedException {
		waitFor(() -> GameMusic.mediaPlayer.isPlaying());
		controller.pause();
		assertFalse(GameMusic.mediaPlayer.isPlaying());
		controller.resume();
		assertTrue(GameMusic.mediaPlayer.isPlaying());
		startRun();
		stopLoop();
		// One logic tick lands the player on the ground, which starts the running sound.
		NinjaRushSurfaceView.player.logic();
		MediaPlayer wind = players.get(0), run = players.get(1);
		assertTrue(wind.isPlaying() && run.isPlaying() && GameMusic.mediaPlayer.isPlaying());
		controller.pause();
		assertFalse(anyPlaying());
		controller.resume();
		assertTrue(wind.isPlaying() && GameMusic.mediaPlayer.isPlaying());
		// Resume does not restart the running sound; it comes back only when a landing calls
		// startRun.
		assertFalse(run.isPlaying());// 跑步声由落地时的logic恢复
	}
}

package com.special.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import com.special.fsrz0.YActivity;

import java.io.DataInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RunTest extends GameCase {
	@Test
	public void theWorldScrollsAndTheDistanceGrows() {
		startRun();
		waitFor(() -> Pause.currentmeter > 0);
		int meter = Pause.currentmeter;
		waitFor(() -> Pause.currentmeter > meter);
	}

	@Test
	public void speedStartsAt2RisesEach100MetresUpTo5AndStopsWithTheWorld() throws InterruptedException {
		startRun();
		stopLoop();
		assertEquals(20, metersIn100Frames());// 每帧 4*2 像素, 40 像素一米
		while (Pause.currentmeter < 100) {
			NinjaRushSurfaceView.gameing_bg.logic();
		}
		assertEquals(30, metersIn100Frames());
		while (Pause.currentmeter < 400) {
			NinjaRushSurfaceView.gameing_bg.logic();
		}
		assertEquals(50, metersIn100Frames());
		Gameing_Bg.islogic = false;
		assertEquals(0, metersIn100Frames());
	}

	@Test
	public void aTapJumps() {
		startRun();
		tap(400, 240);
		waitFor(() -> NinjaRushSurfaceView.player.ty < GROUND - 50);
	}

	@Test
	public void jumpsTwiceInTheAirAtMostAndLandsOnTheGround() throws InterruptedException {
		startRun();
		stopLoop();
		Player player = NinjaRushSurfaceView.player;
		player.logic();
		assertEquals(GROUND, player.ty);
		player.jump();
		player.logic();
		assertEquals(GROUND - 20, player.ty);
		player.logic();
		player.jump();// 二段跳
		int ty = player.ty;
		player.logic();
		assertEquals(ty - 20, player.ty);
		player.jump();// 第三次不跳
		ty = player.ty;
		player.logic();
		assertEquals(ty - 18, player.ty);
		for (int i = 0; i < 60; i++) {
			player.logic();
		}
		assertEquals(GROUND, player.ty);
		player.jump();
		player.logic();
		assertEquals(GROUND - 20, player.ty);
	}

	@Test
	public void aPitKillsStopsTheWorldAndOffersTheRevive() throws InterruptedException {
		startRun();
		stopLoop();
		runToDeath();
		assertTrue(Player.isPlayerDead);
		assertEquals(1, XPay.roleDeathType);
		assertFalse(Gameing_Bg.islogic);
		assertTrue(YActivity.isPause);// 复活计费已弹出
		waitFor(() -> !YActivity.isPause);// 未付费
		assertTrue(Player.isPlayerDead);
	}

	@Test
	public void aDaggerTakesBoughtLivesFirstThenBloodAndKillsAtZero() throws Exception {
		XPay.buyBloodNum = 1;
		startRun();
		stopLoop();
		XPay.buyBloodNum = 1;
		Player player = NinjaRushSurfaceView.player;
		putDagger(130);
		player.logic();
		assertEquals(0, XPay.buyBloodNum);
		assertEquals(3, Player.playerBlood);
		try (DataInputStream in = new DataInputStream(activity.openFileInput("yy_saveBlood"))) {
			assertEquals(0, in.readInt());
		}
		player.logic();// 匕首已移除
		assertEquals(3, Player.playerBlood);
		for (int blood = 2; blood >= 0; blood--) {
			putDagger(130);
			player.logic();
			assertEquals(blood, Player.playerBlood);
		}
		assertTrue(Player.isPlayerDead);
		assertEquals(0, XPay.roleDeathType);
		assertTrue(YActivity.isPause);
	}

	@Test
	public void thePauseOverlayResumesShowsHelpMutesAndReturnsToTheMenu() {
		startRun();
		tap(758, 42);
		waitFor(() -> NinjaRushSurfaceView.status == 2);
		waitFor(() -> pixel(110, 70) == 0xFF333333);// 面板
		assertFalse(anyPlaying());
		tap(212, 355);// 继续
		waitFor(() -> NinjaRushSurfaceView.status == 1);
		back();
		assertEquals(2, NinjaRushSurfaceView.status);
		back();
		waitFor(() -> NinjaRushSurfaceView.status == 1);
		back();
		tap(399, 355);// 帮助
		waitFor(() -> pixel(790, 470) == 0xFF1565C0);// 返回按钮
		tap(740, 450);
		waitFor(() -> pixel(790, 470) != 0xFF1565C0 && pixel(790, 470) != 0xFFFF9800);
		tap(400, 240);// 声音
		waitFor(() -> Pause.isJingYin);
		tap(400, 240);
		waitFor(() -> !Pause.isJingYin);
		Pause.currentmeter = 777;
		tap(586, 355);// 主菜单
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> NinjaRushSurfaceView.status == 0);
		assertEquals(777, activity.getSharedPreferences("achieve", Context.MODE_PRIVATE).getInt("best", 0));
		assertTrue(GameMusic.mediaPlayer.isPlaying());
	}

	@Test
	public void gameOverShowsTheDistanceAndQuitReturnsToTheMenu() throws InterruptedException {
		startRun();
		stopLoop();
		runToDeath();
		waitFor(() -> !YActivity.isPause);
		startLoop();
		waitFor(() -> pixel(400, 300) == 0xFF1565C0);// 退出按钮
		tap(400, 340);
		waitFor(() -> activity.getSharedPreferences("achieve", Context.MODE_PRIVATE).getInt("best", 0) == Pause.currentmeter);
		assertEquals(0, NinjaRushSurfaceView.status);
	}

	@Test
	public void theRunFreezesWhileTheActivityIsPaused() throws InterruptedException {
		startRun();
		waitFor(() -> Pause.currentmeter > 0);
		controller.pause();
		Thread.sleep(100);// 进行中的一帧
		int meter = Pause.currentmeter;
		Thread.sleep(300);
		assertEquals(meter, Pause.currentmeter);
		controller.resume();
		waitFor(() -> Pause.currentmeter > meter);
	}
}

/*
 * Checks the activation prompt. Once five minutes of play are credited, a run asks for activation;
 * not paying returns to the menu, and the menu never asks. The next run asks again, and paying
 * lets it go on.
 */
package com.special.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.special.fsrz0.YActivity;

import org.junit.Test;

/** alone in its class: every activity of a JVM leaves an activation thread behind (surefire forks one JVM a class) */
public class ActivationTest extends GameCase {
	@Test
	public void afterFiveMinutesOfPlayActivationIsAskedUntilPaid() throws InterruptedException {
		long paytime = YActivity.paytime;
		try {
			startRun();
			Thread.sleep(300);
			assertFalse(YActivity.isPause);// 未满5分钟
			// Moving paytime back by 300000 ms counts as five minutes of play without waiting.
			YActivity.paytime -= 300000;
			answerBilling();// 未付费: 回主菜单
			assertEquals(0, NinjaRushSurfaceView.status);
			assertFalse(GameInterface.getActivateFlag("001"));
			Thread.sleep(300);
			assertFalse(YActivity.isPause);// 主菜单上不问
			tap(690, 130);
			// Result 1 is taken as paid.
			GameInterface.payResult = 1;
			answerBilling();// 下一局再问, 付费
			assertTrue(GameInterface.getActivateFlag("001"));
			Thread.sleep(500);
			assertFalse(YActivity.isPause);
			assertNotEquals(0, NinjaRushSurfaceView.status);
		} finally {
			// The static value is restored so later code in this JVM sees the real value.
			YActivity.paytime = paytime;
		}
	}
}

/*
 * The hero stays at a fixed X and moves only up and down. Each logic tick adds gravity, lands on a
 * platform found through Gameing_Bg.getGroundTop, ends the run in a pit, and loses lives on
 * daggers. The static death flag and lives are shared with the view and XPay.
 */
package com.special.related;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.special.fsrz0.R;

/*主角*/
public class Player {
	public static boolean isPlayerDead;//是否死亡
	public static int playerBlood;//生命
	public static final int X = 120, W = 60, H = 80;
	public int ty;//顶部y
	private int vy;//纵向速度
	private int status;//0 跑动或下落, 1 跳了一次, 2 二段跳
	private boolean isOnGround;
	private Bitmap bmpPlayer;

	public Player(Context context, Options ops) {
		bmpPlayer = BitmapFactory.decodeResource(context.getResources(), R.drawable.dartman, ops);
		// gameing_bg must already exist. At the start the first platform is under X, so ty =
		// screenH - 60 - 80.
		ty = NinjaRushSurfaceView.gameing_bg.getGroundTop(X, X + W) - H;//站在第一块平台上
		isOnGround = true;
	}

	public void setStatus(int status) {
		this.status = status;
		// Any status change also clears the vertical speed.
		vy = 0;
	}

	/** 在地面或跳了一次时可以跳 */
	public void jump() {
		// This allows a double jump: status 0 on the ground goes to 1, and status 1 in the air
		// goes to 2. Status 2 cannot jump again until it lands.
		if ((status == 0 && isOnGround) || status == 1) {
			// With gravity 2, the rise moves ty by -20, -18 … -2, which is 110 px, before the
			// player starts to fall.
			vy = -22;
			status++;
			isOnGround = false;
			GameMusic.pauseRun();
			GameMusic.playSound(R.raw.jump, 0);
		}
	}

	public void logic() {
		vy += 2;//重力
		int groundTop = NinjaRushSurfaceView.gameing_bg.getGroundTop(X, X + W);
		// Landing happens only when the feet are at or above the top before the step and at or
		// below it after. A player already below the top, having fallen beside a platform, keeps
		// falling.
		if (groundTop >= 0 && ty + H <= groundTop && ty + H + vy >= groundTop) {//落地
			ty = groundTop - H;
			setStatus(0);
			isOnGround = true;
			GameMusic.startRun();
		} else {
			ty += vy;
			isOnGround = false;
		}
		if (ty + H > NinjaRushSurfaceView.screenH) {//掉进坑
			// The world freezes so a pit death leaves the scene still behind the game-over panel.
			Gameing_Bg.islogic = false;
			death(1);
			return;
		}
		if (NinjaRushSurfaceView.gameing_bg.hitDao(new Rect(X, ty, X + W, ty + H))) {
			// 先扣买来的生命
			if (XPay.buyBloodNum > 0) {
				XPay.buyBloodNum--;
				XPay.saveBlood();
			} else {
				playerBlood--;
			}
			GameMusic.playSound(R.raw.hurt, 0);
			// Reaching zero base lives ends the run with type 0; a pit gives type 1.
			if (playerBlood <= 0) {
				death(0);
			}
		}
	}

	/** 死亡一次，弹出复活计费 */
	private void death(int type) {
		// The guard makes sure a death is counted and billed only once, however many ticks call
		// it.
		if (isPlayerDead) {
			return;
		}
		XPay.roleDeathType = (byte) type;
		isPlayerDead = true;
		GameMusic.pauseRun();
		GameMusic.pauseWind();
		GameMusic.playSound(R.raw.dead, 0);
		XPay.setPay(XPay.TYPE_1);
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmpPlayer, X, ty, paint);
	}
}

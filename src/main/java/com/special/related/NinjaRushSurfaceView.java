/*
 * Runs the game on its own thread: every frame of about 50 ms draws, then runs logic, both chosen
 * by the static status. Touches and the back key are routed by the same status. The screen size,
 * current player and world are static so that Player, Gameing_Bg and other classes can reach them.
 * A new run is built only after the loading screen has been posted once.
 */
package com.special.related;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.special.fsrz0.R;
import com.special.fsrz0.YActivity;

/*游戏画面：绘制线程、状态切换与触屏按键分发*/
public class NinjaRushSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	/**
	 * Set from the view's size in surfaceCreated; Gameing_Bg and Player read them, so those must
	 * be created afterwards.
	 */
	public static int screenW, screenH;
	/** -1 加载新一局, 0 主菜单, 1 跑动中, 2 暂停 */
	public static int status;
	/**
	 * surfaceDestroyed clears it to end the loop, and surfaceCreated sets it again and starts a
	 * fresh thread.
	 */
	public static boolean flag;//线程是否继续
	public static Player player;
	public static Gameing_Bg gameing_bg;
	private SurfaceHolder sfh;
	private Paint paint;
	private BitmapFactory.Options ops;
	private Loading loading;
	private Game_Menu gameMenu;
	private Pause pause;
	private boolean isLoadingDrawn;//加载界面已画出
	private Bitmap bmpBlood, bmpPause, bmpOverGround;
	private Bitmap[] overQuit;//游戏结束的退出按钮
	private int pointX, pointY;
	private boolean isUp;

	public NinjaRushSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sfh = getHolder();
		sfh.addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		screenW = getWidth();
		screenH = getHeight();
		// Bitmaps and screen objects are decoded only the first time; a re-created surface reuses
		// them.
		if (gameMenu == null) {
			ops = new BitmapFactory.Options();
			loading = new Loading(BitmapFactory.decodeResource(getResources(), R.drawable.loading, ops));
			gameMenu = new Game_Menu(getContext(), ops);
			pause = new Pause(getContext(), ops);
			bmpBlood = BitmapFactory.decodeResource(getResources(), R.drawable.blood, ops);
			bmpPause = BitmapFactory.decodeResource(getResources(), R.drawable.pausebt, ops);
			bmpOverGround = BitmapFactory.decodeResource(getResources(), R.drawable.help_ground, ops);
			overQuit = new Bitmap[2];
			overQuit[0] = BitmapFactory.decodeResource(getResources(), R.drawable.over_quit_up, ops);
			overQuit[1] = BitmapFactory.decodeResource(getResources(), R.drawable.over_quit_down, ops);
		}
		flag = true;
		new Thread(this).start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		flag = false;
	}

	@Override
	public void run() {
		while (flag) {
			long start = System.currentTimeMillis();
			myDraw();
			logic();
			long time = System.currentTimeMillis() - start;
			try {
				// This caps the loop near 20 frames per second. A frame that takes 50 ms or more
				// starts the next one at once with no sleep.
				if (time < 50) {
					Thread.sleep(50 - time);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void myDraw() {
		Canvas canvas = sfh.lockCanvas();
		// When no canvas is available the frame is not drawn, but run still calls logic for that
		// frame.
		if (canvas == null) {
			return;
		}
		switch (status) {
		case -1:
			loading.draw(canvas, paint);
			// The flag is set before the frame is posted, and logic runs on the same thread after
			// the post, so newRun begins only once the loading screen is visible.
			isLoadingDrawn = true;
			break;
		case 0:
			gameMenu.draw(canvas, paint);
			break;
		case 1:
			drawRun(canvas);
			break;
		case 2:
			drawRun(canvas);
			pause.draw(canvas, paint);
			break;
		}
		sfh.unlockCanvasAndPost(canvas);
	}

	private void logic() {
		switch (status) {
		case -1:
			// The slow construction of a new run happens here, once, and then the state moves
			// straight to running.
			if (isLoadingDrawn) {
				isLoadingDrawn = false;
				newRun();
				status = 1;
			}
			break;
		case 1:
			// The world and player stand still while the activity is paused or the player is dead.
			// Status 2 has no case, so the run is frozen under the pause overlay.
			if (!YActivity.isPause && !Player.isPlayerDead) {
				gameing_bg.logic();
				player.logic();
			}
			break;
		}
	}

	/** 开始新的一局 */
	private void newRun() {
		// gameing_bg must be assigned before Player is built, because the Player constructor asks
		// it for the ground height.
		gameing_bg = new Gameing_Bg(getContext(), ops);
		player = new Player(getContext(), ops);
		Player.isPlayerDead = false;
		Player.playerBlood = 3;
		Pause.currentmeter = 0;
		// Bought lives are read afresh at the start of every run.
		XPay.readBlood();
		// When muted, no new background player is created, and startMusic and startWind skip while
		// muted anyway.
		if (!Pause.isJingYin) {
			GameMusic.inItMusic(R.raw.bg);
		}
		GameMusic.startMusic();
		GameMusic.startWind();
	}

	private void drawRun(Canvas canvas) {
		gameing_bg.draw(canvas, paint);
		player.draw(canvas, paint);
		// HUD：生命、米数、暂停按钮
		canvas.drawBitmap(bmpBlood, 10, 10, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		paint.setTextAlign(Align.LEFT);
		// The shown lives are base plus bought lives; 3 and 3 display as x6.
		canvas.drawText("x" + (Player.playerBlood + XPay.buyBloodNum), 20 + bmpBlood.getWidth(), 10 + bmpBlood.getHeight(), paint);
		paint.setTextAlign(Align.CENTER);
		canvas.drawText(Pause.currentmeter + "米", screenW >> 1, 40, paint);
		canvas.drawBitmap(bmpPause, screenW - bmpPause.getWidth() - 10, 10, paint);
		if (Player.isPlayerDead) {
			drawOver(canvas);
		}
	}

	/** 游戏结束：冻结的画面上显示米数和退出按钮，松开退出按钮回主菜单 */
	private void drawOver(Canvas canvas) {
		// The semi-transparent black is laid over the frozen run frame.
		canvas.drawColor(0x88000000);
		int tempW = bmpOverGround.getWidth();
		int tempH = bmpOverGround.getHeight();
		int tempX = (screenW - tempW) >> 1;
		int tempY = (screenH - tempH) >> 1;
		canvas.drawBitmap(bmpOverGround, tempX, tempY, paint);
		paint.setColor(Color.RED);
		paint.setTextSize(40);
		paint.setTextAlign(Align.CENTER);
		canvas.drawText("你跑了" + Pause.currentmeter + "米", screenW >> 1, tempY + 75, paint);
		// The quit button's top is placed so its bottom sits 30 px above the bottom of the panel.
		tempY += tempH - overQuit[0].getHeight() - 30;
		tempW = overQuit[0].getWidth();
		tempH = overQuit[0].getHeight();
		tempX = (screenW - tempW) >> 1;
		Rect tempRect = new Rect(tempX, tempY, tempX + tempW, tempY + tempH);
		// pointX and pointY hold the last touch recorded while dead; a touch inside the button's
		// box draws the pressed image.
		boolean tempB = tempRect.contains(pointX, pointY);
		canvas.drawBitmap(overQuit[tempB ? 1 : 0], tempX, tempY, paint);
		// The button acts only on a release inside it, and the stored touch is cleared so the
		// return to the menu fires once.
		if (tempB && isUp) {
			GameMusic.playSound(R.raw.button, 0);
			pointX = pointY = 0;
			isUp = false;
			Pause.logicBackMenu();
		}
	}

	/** 进入暂停界面 */
	private void toPause() {
		// With status 2, logic stops and each frame draws the frozen run under the pause screen.
		status = 2;
		GameMusic.pauseMusic();
		GameMusic.pauseRun();
		GameMusic.pauseWind();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (status) {
		case 0:
			gameMenu.onTouchEvent(event);
			break;
		case 2:
			pause.onTouchEvent(event);
			break;
		case 1:
			// While dead, touches are only recorded; drawOver reads them on the game thread during
			// the next frame.
			if (Player.isPlayerDead) {
				pointX = (int) event.getX();
				pointY = (int) event.getY();
				isUp = event.getAction() == MotionEvent.ACTION_UP;
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The hit box matches where bmpPause is drawn: its right area starting 10 px plus
				// the bitmap width from the edge, and down to 10 px below its bottom. Any other
				// press is a jump.
				if (event.getX() >= screenW - bmpPause.getWidth() - 10 && event.getY() <= 10 + bmpPause.getHeight()) {
					toPause();
				} else {
					player.jump();
				}
			}
			break;
		}
		// Every touch is reported as handled, in every status.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		switch (status) {
		case 0:
			gameMenu.onKeyDown();
			break;
		case 1:
			// Back does nothing while the game-over panel is shown.
			if (!Player.isPlayerDead) {
				toPause();
			}
			break;
		case 2:
			pause.onKeyDown();
			break;
		}
		return true;
	}
}

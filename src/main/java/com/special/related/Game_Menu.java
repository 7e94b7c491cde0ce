/*
 * Shows the main menu, its help and about screens and the exit dialog for the game, all drawn on a
 * Canvas supplied each frame. The constructor loads every bitmap and starts menu music unless
 * muted. Each frame, draw paints the background and title, then the screen chosen by the static
 * state. onTouchEvent only records the latest touch point and whether it was a release. The draw
 * methods hit-test that point, so a button acts on the first frame after a release inside it, and
 * reSet then clears the point so the press is not handled again.
 */
package com.special.related;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import com.special.fsrz0.R;
import com.special.fsrz0.UserAchieve;
import com.special.fsrz0.YActivity;

import java.io.IOException;
import java.io.InputStream;

/*主菜单*/
public class Game_Menu {
	/**
	 * Static so the static MusicON can create the player; it is set only by the constructor, so
	 * MusicON needs a Game_Menu to have been built first.
	 */
	private static Context context;

	private Bitmap bmpGround;//背景图

	private Bitmap helpGround;//帮助背景

	public static Bitmap[] music;//声音

	/**
	 * Eight images in up/down pairs: play, achievements, sound, quit; pair i uses index i*2 when
	 * idle and i*2+1 when pressed.
	 */
	public static Bitmap[] menu;//按钮

	private Bitmap[] helpAboutMore;//帮助、关于、更多游戏

	private Bitmap[] back;//返回

	/**
	 * Chooses which sub-screen draw paints; values other than the three constants paint only
	 * background and title.
	 */
	public static byte state;//状态
	public static final byte STATE_MAIN = 0;//主菜单
	public static final byte STATE_HELP = 2;//帮助
	public static final byte STATE_ABOUT = 4;//关于

	private int pointX;//触笔x坐标
	private int pointY;//触笔y坐标
	private boolean isUp;//按键松开
	/**
	 * Set once the click sound has played for the current press, so holding a finger on a button
	 * does not replay it every frame.
	 */
	private boolean isOnes;//只播放一次

	private Matrix matrix;
	private Rect rectGround;

	/**
	 * The field initializer for strAbout runs before this body and reads YActivity.activity, so
	 * that must already be set.
	 */
	public Game_Menu(Context context,BitmapFactory.Options ops) {
		Game_Menu.context = context;
	    bmpGround = BitmapFactory.decodeResource(context.getResources(), R.drawable.initbg, ops);
		helpGround = BitmapFactory.decodeResource(context.getResources(), R.drawable.help_ground,ops);

		music = new Bitmap[4];
		music[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_on_up,ops);
		music[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_on_down,ops);
		music[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_off_up,ops);
		music[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.music_off_down,ops);

		menu = new Bitmap[8];
		for (byte i = 0; i < menu.length; i++) {
			int temp=-99;
			switch (i) {
			case 0:temp=R.drawable.play_up;			break;
			case 1:temp=R.drawable.play_down;		break;
			case 2:temp=R.drawable.achi_up;		break;
			case 3:temp=R.drawable.achi_down;	break;
			// Slots 4 and 5 reuse the sound pair picked by the mute flag, so music must be loaded
			// before this loop; the -99 placeholder is never decoded because these slots are
			// skipped below.
			case 4:	menu[i] = music[Pause.isJingYin?2:0];		break;
			case 5:menu[i] = music[Pause.isJingYin?3:1];		break;
			case 6:temp=R.drawable.over_quit_up;	break;
			case 7:temp=R.drawable.over_quit_down;	break;
			}
			if (i != 4 && i != 5) {
				menu[i] = BitmapFactory.decodeResource(context.getResources(), temp,ops);
			}
		}

		helpAboutMore = new Bitmap[6];
		for (byte i = 0; i < helpAboutMore.length; i++) {
			int temp = 0;
			switch (i) {
			case 0:temp                 =   R.drawable.help_up;		break;
			case 1:temp                 =   R.drawable.help_down;	break;
			case 2:temp                 =   R.drawable.about_up;		break;
			case 3:temp                 =   R.drawable.about_down;	break;
			case 4:temp			        =   R.drawable.moregame_up;	break;
			case 5:temp			        =   R.drawable.moregame_down;break;
			}
			helpAboutMore[i] = BitmapFactory.decodeResource(context.getResources(), temp,ops);
		}

		back = new Bitmap[2];
		back[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.back_up,ops);
		back[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.back_down,ops);

		if (!Pause.isJingYin) {
			MusicON();
		}

		state = STATE_MAIN;
		matrix = new Matrix();
		rectGround = new Rect(0, 0, NinjaRushSurfaceView.screenW,
				NinjaRushSurfaceView.screenH);
	
		// If the asset cannot be opened, gameName stays null.
		try {
			InputStream is = YActivity.activity.getAssets().open("OpeningAnimation/g_game_title.png");
			gameName =BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Bitmap gameName;//游戏名称
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmpGround, null, rectGround, paint);
		canvas.save();
		// The title is placed in 800x480 design units; on a 1280x720 screen the scale is 1.6 by
		// 1.5, so (40,30) lands at (64,45).
		canvas.scale(rectGround.right/800f, rectGround.bottom/480f);
		canvas.drawBitmap(gameName, 40, 30, paint);
		canvas.restore();
		
		switch (state) {
		case STATE_MAIN:
			drawMain(canvas, paint);
			break;
		case STATE_HELP:
			drawHelp(canvas, paint);
			break;
		case STATE_ABOUT:
			drawAbout(canvas, paint);
			break;
		}
	}

	private void drawMain(Canvas canvas, Paint paint) {
		int tempW = menu[0].getWidth();
		int tempH = menu[0].getHeight();
		// With an 800x480 screen and 200x80 buttons, x is 800-200-10=590 and y starts at
		// 480-320=160, giving rows at 160, 240, 320 and 400 that end at the bottom edge.
		int tempX = NinjaRushSurfaceView.screenW - tempW - 10;
		int tempY = NinjaRushSurfaceView.screenH - tempH * 4;

		Rect tempRect = new Rect(tempX, tempY, tempX + tempW, tempY + tempH);
		for (byte i = 0; i < menu.length / 2; i++) {
			matrix.setTranslate(tempX, tempY);
			switch (i) {
			case 0://开始游戏
				matrix.postRotate(-5, tempW / 2 + tempX, tempH / 2 + tempY);
				matrix.postScale(1.04f, 1.04f, tempX + tempW, tempY);

				break;
			case 1://成就
				matrix.postRotate(3, tempW / 2 + tempX, tempH / 2 + tempY);
				matrix.postScale(0.85f, 0.85f, tempX + tempW, tempY + tempH);
				break;
			case 2://声音
				matrix.postRotate(-4, tempW / 2 + tempX, tempH / 2 + tempY);
				matrix.postScale(0.9f, 0.9f, tempX + tempW, tempY + tempH);
				break;
			case 3://退出
				 matrix.postScale(0.95f, 0.95f, tempW / 2 + tempX, tempH / 2 + tempY);
				break;
			}
			tempRect.set(tempX, tempY, tempX + tempW, tempY + tempH);

			// Hit-testing uses the unrotated, unscaled rectangle, not the transformed image the
			// matrix draws.
			boolean tempB = tempRect.contains(pointX, pointY);
			canvas.drawBitmap(menu[tempB ? i * 2 + 1 : i * 2], matrix, paint);
			if (tempB) {
				if (!isOnes) {
					GameMusic.playSound(R.raw.button, 0);
					isOnes = true;
				}
				// The action runs only on a release inside the same button; a release elsewhere
				// plays nothing and does nothing.
				if (isUp) {
					switch (i) {
					case 0:
						NinjaRushSurfaceView.status = -1;
						break;
					case 1:
						Intent intent = new Intent(context, UserAchieve.class);
						context.startActivity(intent);
						break;
					case 2:// 声音
						// Toggling swaps slots 4 and 5 to the matching sound images immediately,
						// and MusicOFF releases the player so MusicON recreates it.
						Pause.isJingYin = !Pause.isJingYin;
						if (Pause.isJingYin) {// 关闭声音
							menu[4] = music[2];
							menu[5] = music[3];
							MusicOFF();
						} else {// 打开声音
							menu[4] = music[0];
							menu[5] = music[1];
							MusicON();
						}
						break;
					case 3://游戏退出
						outGame();
						break;
					}
					isOnes = false;
					// Clearing the point to (0,0) stops later buttons in this frame, and later
					// frames, from seeing the same release.
					reSet();
				}
			}
			// Each following button sits one button height lower.
			tempY += tempH;
		}

		tempX = 10;
		tempY = NinjaRushSurfaceView.screenH - helpAboutMore[0].getHeight()	- 10;
		for (byte i = 0; i < helpAboutMore.length / 2; i++) {
			// Index 1 (the about pair) is skipped, so only help and more-games are drawn and
			// hit-tested here, and the about cases below are not reached from this loop.
			if (i == 1) {
				continue;
			}
			tempW = helpAboutMore[i * 2].getWidth();
			tempH = helpAboutMore[i * 2].getHeight();
			matrix.setTranslate(tempX, tempY);
			switch (i) {
			case 0://帮助
				matrix.postRotate(-4, tempW / 2 + tempX, tempH / 2 + tempY);
				break;
			case 1://关于
				matrix.postRotate(3, tempW / 2 + tempX, tempH / 2 + tempY);
				matrix.postScale(0.9f, 0.9f, tempX + tempW, tempY + tempH);
				break;
			case 2://更多游戏
				matrix.postScale(0.5f, 0.8f, tempX + 10, tempY);
				matrix.postRotate(-4, tempX, tempY + tempH);
				break;
			}
			tempRect.set(tempX, tempY, tempX + tempW, tempY + tempH);
			boolean tempB = tempRect.contains(pointX, pointY);
			canvas.drawBitmap(helpAboutMore[tempB ? i * 2 + 1 : i * 2], matrix,
					paint);
			if (tempB) {
				if (!isOnes) {
					GameMusic.playSound(R.raw.button, 0);
					isOnes = true;
				}
				if (isUp) {
					switch (i) {
					case 0:
						state = Game_Menu.STATE_HELP;
						break;
					case 1:
						state = Game_Menu.STATE_ABOUT;
						break;
					case 2://更多游戏
						GameInterface.viewMoreGames(YActivity.activity);
						break;
					}
					isOnes = false;
					reSet();
				}
			}
			// The next button starts right after this one's width.
			tempX += tempW;
		}
	}

	/*
	 * 返回键处理
	 */
	public void onKeyDown() {
		// Back from the main screen asks to exit; from help or about it returns to the main
		// screen, clearing CTools.strY as the back button does.
		switch (state) {
		case STATE_MAIN:
			outGame();
			break;
		
		case STATE_HELP:
		case STATE_ABOUT:
			state = STATE_MAIN;
			isOnes = false;
			CTools.strY = 0;
			reSet();
			break;
		}
	}
	//游戏退出
	public static void outGame() {
		// Pauses first; onCancelExit resumes if the player declines.
		YActivity.onPauseYY();
		GameInterface.exit(YActivity.activity, new GameCallback()); 
	}

	private static class GameCallback implements GameInterface.GameExitCallback {
		@Override
		public void onConfirmExit() {// 用户选择确定退出
			// Clears the surface view's flag and frees every audio resource before exiting the
			// process.
			NinjaRushSurfaceView.flag = false;

			GameMusic.releaseMusic();
			GameMusic.releaseSound();
			GameMusic.releaseRun();
			GameMusic.releaseWind();

			System.exit(0);
		}
		@Override
		public void onCancelExit() { // 取消退出
			YActivity.onResumeYY();
		}
	}

	public static String strHelp = 
			"^操作帮助:^^" +
			"1.点击“飞镖按键”发射飞镖。^^" +
			"2.触摸屏幕进行跳跃，连续点击可实现二段跳跃。^^" +
			"3.点击屏幕后向右滑动，可进行加速。^^" +
			"4.拾一定数量“飞镖”后会自动施放特殊技技能。^^" +
			"5.拾取“生命”后可增加一次被攻击次数。^^" +
			"6.地面有凸起的匕首，若不小心躲避会对角色造成伤害。^^" +
			"7.红衣武士为敌对势力怪物，若不使用飞镖将其击杀，触碰后即会对角色造成伤害。";
	/**
	 * Dims the frame, centers the help panel, wraps the help text inside it with a 30px left and
	 * 40px top inset, then draws a back button.
	 */
	private void drawHelp(Canvas canvas, Paint paint) {
		canvas.drawColor(0x88000000);
		int tempW = helpGround.getWidth();
		int tempH = helpGround.getHeight();
		// Centering by halving the spare space: a 600px panel on an 800px screen starts at x=100.
		int tempX = (NinjaRushSurfaceView.screenW - tempW) >> 1;
		int tempY = (NinjaRushSurfaceView.screenH - tempH) >> 1;
		Rect tempRect = new Rect(tempX, tempY, tempX + tempW, tempY + tempH);
		
		canvas.drawBitmap(helpGround, null, tempRect, paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(25);
		paint.setTextAlign(Align.LEFT);
		CTools.drawStr(tempX+30, tempY+40, tempW-40, tempH-80, strHelp, canvas, paint, true);
		
		// The back image is squeezed 10px narrower and placed flush with the bottom-right corner.
		tempW = back[0].getWidth() - 10;
		tempH = back[0].getHeight();
		tempX = NinjaRushSurfaceView.screenW - tempW;
		tempY = NinjaRushSurfaceView.screenH - tempH;
		tempRect.set(tempX, tempY, tempX + tempW, tempY + tempH);
		boolean tempB = tempRect.contains(pointX, pointY);
		canvas.drawBitmap(back[tempB ? 1 : 0], null, tempRect, paint);
		if (tempB) {
			if (!isOnes) {
				GameMusic.playSound(R.raw.button, 0);
				isOnes = true;
			}
			if (isUp) {
				state = STATE_MAIN;
				isOnes = false;
				CTools.strY = 0;
				reSet();
			}
		}

	}

	private String strAbout =
	"^发行商:示例网络有限公司^^" +
	"版本:V1.0^^" +
	"客服电话:000-00000000^^"+
	"客服邮箱:service@mail.example^^"+
	"示例网络为"
			+ YActivity.activity.getString(R.string.app_name)
			+ "的软件著作权人，"
			+"示例网络授权示例网络在中国大陆从事本游戏的商业运营，"
			+"示例网络同时负责处理本游戏运营的相关客户服务及技术支持";
	
	/**
	 * Same layout as drawHelp, but the text area is 20px narrower.
	 */
	private void drawAbout(Canvas canvas, Paint paint) {
		canvas.drawColor(0x88000000);
		int tempW = helpGround.getWidth();
		int tempH = helpGround.getHeight();
		int tempX = (NinjaRushSurfaceView.screenW - tempW) >> 1;
		int tempY = (NinjaRushSurfaceView.screenH - tempH) >> 1;
		Rect tempRect = new Rect(tempX, tempY, tempX + tempW, tempY + tempH);
		canvas.drawBitmap(helpGround, null, tempRect, paint);

		paint.setColor(Color.WHITE);
		paint.setTextSize(25);
		paint.setTextAlign(Align.LEFT);
		CTools.drawStr(tempX+30, tempY+40, tempW-60, tempH-80, strAbout, canvas, paint, true);

		tempW = back[0].getWidth() - 10;
		tempH = back[0].getHeight();
		tempX = NinjaRushSurfaceView.screenW - tempW;
		tempY = NinjaRushSurfaceView.screenH - tempH;
		tempRect.set(tempX, tempY, tempX + tempW, tempY + tempH);
		boolean tempB = tempRect.contains(pointX, pointY);
		canvas.drawBitmap(back[tempB ? 1 : 0], null, tempRect, paint);
		if (tempB) {
			if (!isOnes) {
				GameMusic.playSound(R.raw.button, 0);
				isOnes = true;
			}
			if (isUp) {
				state = STATE_MAIN;
				isOnes = false;
				CTools.strY = 0;
				reSet();
			}
		}
	}

	public void logic() {
	}

	/**
	 * Only records input; all hit-testing happens in the draw methods on the next frame.
	 */
	public void onTouchEvent(MotionEvent event) {
		pointX = (int) event.getX();
		pointY = (int) event.getY();
		isUp = (event.getAction() == MotionEvent.ACTION_UP);
		// A new press rearms the click sound, even after a release off every button.
		if (event.getAction() == MotionEvent.ACTION_DOWN) isOnes = false;
	}

	private void reSet() {
		isUp = false;
		pointX = 0;
		pointY = 0;
	}

	/*
	 * 声音播放
	 */
	public static void MusicON() {
		// Creates the looping menu track lazily, so repeated calls restart the same player rather
		// than building a new one.
		if (GameMusic.mediaPlayer == null) {
			GameMusic.mediaPlayer = MediaPlayer.create(context, R.raw.menu);
			GameMusic.mediaPlayer.setLooping(true);
		}
		GameMusic.mediaPlayer.start();
	}

	/*
	 * 声音停止
	 */
	public static void MusicOFF() {
		// Safe to call when nothing is playing; the player is nulled so the next MusicON builds a
		// fresh one.
		if (GameMusic.mediaPlayer != null) {
			GameMusic.mediaPlayer.stop();
			GameMusic.mediaPlayer.release();
			GameMusic.mediaPlayer = null;
		}
	}

	/**
	 * Drops all references, including the static menu and music arrays, so draw must not run again
	 * until a new Game_Menu is constructed.
	 */
	public void free() {
		bmpGround = null;

		helpGround = null;

		if (menu != null) {
			for (byte i = 0; i < menu.length; i++) {
				menu[i] = null;
			}
			menu = null;
		}
		if (music != null) {
			for (byte i = 0; i < music.length; i++) {
				music[i] = null;
			}
			music = null;
		}
		if (helpAboutMore != null) {
			for (byte i = 0; i < helpAboutMore.length; i++) {
				helpAboutMore[i] = null;
			}
			helpAboutMore = null;
		}
		if (back != null) {
			for (byte i = 0; i < back.length; i++) {
				back[i] = null;
			}
			back = null;
		}
		if (matrix != null) {
			matrix.reset();
			matrix = null;
		}
		rectGround = null;
		gameName=null;
	}
	
}

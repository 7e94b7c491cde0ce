/*
 * Main game activity. It sets the layout, starts sound through GameMusic and initialises the
 * billing SDK, and if the first billing point is not yet activated it starts a watcher thread that
 * later requests payment. isPause, activity and paytime are static, so other classes and that
 * thread can read them; CTools.initBitmap depends on activity being set here. Pausing and resuming
 * the activity stop or restart sounds according to NinjaRushSurfaceView.status.
 */
package com.special.fsrz0;

import android.app.Activity;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;

import com.special.related.CTools;
import com.special.related.GameMusic;
import com.special.related.NinjaRushSurfaceView;
import com.special.related.Pause;
import com.special.related.XPay;

public class YActivity extends Activity {
	public static boolean isPause; // 是否暂停中
	public static Activity activity;
	public static long paytime; 	//计费开始时间 单位：毫秒
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		activity = this;
		GameMusic.inIt(this);
		GameMusic.inItSound();
		GameMusic.windMediaplayer();
		GameMusic.runMediaplayer();
		//计费SDK初始化
		GameInterface.initializeApp(this);
		// Mutes the game when the billing SDK reports that music is disabled.
		Pause.isJingYin=!GameInterface.isMusicEnabled();
		paytime=System.currentTimeMillis();
		//激活游戏过程
		jihuoyouxi();

	}
	/**
	 * 激活游戏计费
	 */
	public static void jihuoyouxi() {
		//判断是否已激活
		boolean isYingKai=GameInterface.getActivateFlag(XPay.billingIndex[0]);
		if (!isYingKai) {
			new Thread(){
				public void run() {
					while (true) {
						try {
							//游戏可操作时间超过5分钟的时候开启计费
								if (System.currentTimeMillis()-paytime>=300000L) {
									if (!isPause&&NinjaRushSurfaceView.status!=0) {
										break;
									}
								}
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					XPay.setPay(XPay.TYPE_0);
				};
			}.start();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		onPauseYY();
	}
	public static void onPauseYY(){
		isPause=true;
		switch (NinjaRushSurfaceView.status) {
		case 0:
			//将背景音乐暂停
			GameMusic.pauseMusic();
			break;
		case 1:
			GameMusic.pauseRun();//陆地跑的声音
			GameMusic.pauseSound(CTools.sound_Undead);
			GameMusic.pauseWind();
			
			//将背景音乐暂停
			GameMusic.pauseMusic();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		onResumeYY();
	}
	public static void onResumeYY(){
		//不在暂停中
		isPause=false;
		switch (NinjaRushSurfaceView.status) {
		case 0:
			GameMusic.startMusic();
			break;
		case 1:
			GameMusic.startWind();
			//恢复背景音乐
			GameMusic.startMusic();
			break;

		default:
			break;
		}
	}
}

/*
 * Scrolls the running world: a tiled sky, platforms held as screen-space spans that shift left
 * every logic tick, and daggers lying on the platforms. addGround keeps platforms generated up to
 * two screen widths ahead, and the pixels travelled become the metre count in Pause.currentmeter,
 * which also raises the speed. Player asks getGroundTop and hitDao about the column it stands in.
 * screenW and screenH must already be set when this is built.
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

import java.util.ArrayList;

/*跑动中的场景：天空、带坑的地面、匕首、距离*/
public class Gameing_Bg {
	/**
	 * Static and shared with Player, which sets it false on a pit death to freeze the scene.
	 */
	public static boolean islogic;//场景是否移动
	private Bitmap bmpSky, bmpGround, bmpDao;
	private int bgspeed;//天空每帧移动的像素，地面为4倍
	private int skyX;//天空的偏移
	private int distance;//地面走过的像素
	private int groundY;//地面顶部
	private ArrayList<int[]> grounds;//平台{左,右}，屏幕坐标
	private ArrayList<Integer> daos;//匕首的左边x
	private int level;//已加速的百米数

	public Gameing_Bg(Context context, Options ops) {
		bmpSky = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg1, ops);
		bmpGround = BitmapFactory.decodeResource(context.getResources(), R.drawable.bam_mid, ops);
		bmpDao = BitmapFactory.decodeResource(context.getResources(), R.drawable.dao, ops);
		islogic = true;
		bgspeed = 2;
		groundY = NinjaRushSurfaceView.screenH - 60;
		grounds = new ArrayList<int[]>();
		daos = new ArrayList<Integer>();
		// 第一块平台比屏幕长
		grounds.add(new int[] { 0, NinjaRushSurfaceView.screenW + 200 });
		addGround();
	}

	public void setBgspeed(int bgspeed) {
		this.bgspeed = bgspeed;
	}

	/** 在前方补足平台：坑80到160，平台300到800，一半的平台上有匕首 */
	private void addGround() {
		int right = grounds.get(grounds.size() - 1)[1];
		// The loop always adds at least one platform beyond the current last one; with screenW 800
		// it keeps going until the last right edge reaches 1600.
		while (right < NinjaRushSurfaceView.screenW * 2) {
			// The upper bound is exclusive, so gaps run from 80 to 160 px and platforms from 300
			// to 800 px.
			int left = right + CTools.random(80, 161);
			right = left + CTools.random(300, 801);
			grounds.add(new int[] { left, right });
			if (CTools.random(50)) {
				// random(50) is a percent chance. The dagger's left edge is picked so the dagger
				// stays at least 100 px away from both ends of its platform.
				daos.add(CTools.random(left + 100, right - 100 - bmpDao.getWidth()));
			}
		}
	}

	public void logic() {
		if (!islogic) {
			return;
		}
		// skyX only decreases, and Java's % of a negative value stays negative, so skyX stays in
		// (-screenW, 0]. Together with the second copy drawn at skyX + w, this always covers the
		// screen.
		skyX = (skyX - bgspeed) % NinjaRushSurfaceView.screenW;
		// The ground moves four times as fast as the sky; at bgspeed 2 that is 8 px per tick.
		int step = 4 * bgspeed;
		distance += step;
		for (int[] ground : grounds) {
			ground[0] -= step;
			ground[1] -= step;
		}
		// At most one span is dropped per tick, which is enough because a tick moves at most 20
		// px.
		if (grounds.get(0)[1] < 0) {
			grounds.remove(0);
		}
		// The loop runs backwards so removing an item does not skip the next one.
		for (int i = daos.size() - 1; i >= 0; i--) {
			int x = daos.get(i) - step;
			if (x + bmpDao.getWidth() < 0) {
				daos.remove(i);
			} else {
				daos.set(i, x);
			}
		}
		addGround();
		// 40 px make one metre; at 8 px per tick that is 0.2 m a tick, or 20 m per 100 ticks.
		Pause.currentmeter = distance / 40;
		// 每百米加速一次，最高5
		if (Pause.currentmeter / 100 > level) {
			// Each new hundred metres adds one to the speed, capped at 5. Reaching 100 m turns 2
			// into 3; reaching 300 m gives 5, and it stays there.
			level = Pause.currentmeter / 100;
			bgspeed = Math.min(5, bgspeed + 1);
		}
	}

	/** 横向[left,right]下的地面顶部，有平台重叠即为地面，否则是坑返回-1 */
	public int getGroundTop(int left, int right) {
		for (int[] ground : grounds) {
			// The overlap test is strict, so a span that only touches the column at an edge does
			// not count as ground.
			if (ground[0] < right && ground[1] > left) {
				return groundY;
			}
		}
		return -1;
	}

	/** 是否碰到匕首，碰到的匕首被移除 */
	public boolean hitDao(Rect rect) {
		for (int i = 0; i < daos.size(); i++) {
			int x = daos.get(i);
			// Each dagger's box rests on groundY and is as large as its bitmap.
			if (Rect.intersects(rect, new Rect(x, groundY - bmpDao.getHeight(), x + bmpDao.getWidth(), groundY))) {
				// The dagger that was hit is removed, so it cannot hurt again on the next tick;
				// only the first hit in a tick counts.
				daos.remove(i);
				return true;
			}
		}
		return false;
	}

	public void draw(Canvas canvas, Paint paint) {
		int w = NinjaRushSurfaceView.screenW;
		int h = NinjaRushSurfaceView.screenH;
		canvas.drawBitmap(bmpSky, null, new Rect(skyX, 0, skyX + w, h), paint);
		canvas.drawBitmap(bmpSky, null, new Rect(skyX + w, 0, skyX + 2 * w, h), paint);
		for (int[] ground : grounds) {
			canvas.save();
			// The clip cuts off the last tile where it would spill past the platform's right end
			// or below the screen.
			canvas.clipRect(ground[0], groundY, ground[1], h);
			for (int x = ground[0]; x < ground[1]; x += bmpGround.getWidth()) {
				for (int y = groundY; y < h; y += bmpGround.getHeight()) {
					canvas.drawBitmap(bmpGround, x, y, paint);
				}
			}
			canvas.restore();
		}
		for (int x : daos) {
			canvas.drawBitmap(bmpDao, x, groundY - bmpDao.getHeight(), paint);
		}
	}
}

/*
 * Draws a single loading background stretched over the whole screen.
 */
package com.special.related;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/*加载界面*/
public class Loading {
	private Bitmap bmploading_bg;//加载界面背景图

	public Loading(Bitmap bmploading_bg) {
		this.bmploading_bg = bmploading_bg;

	}

	/**
	 * A new Rect is built each frame from the current screen size.
	 */
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmploading_bg, null, new Rect(0, 0,
				NinjaRushSurfaceView.screenW, NinjaRushSurfaceView.screenH),
				paint);
	}
}

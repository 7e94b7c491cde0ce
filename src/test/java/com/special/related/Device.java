/*
 * Robolectric shadow of SurfaceView, registered by GameCase's Config, so that the game's own draw
 * thread paints into a bitmap the tests can inspect through screen.
 */
package com.special.related;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the phone's screen and audio under Robolectric: the surface's holder draws on a
 * bitmap the size of the view, each posted frame is kept in {@link #screen} to be looked at or
 * saved, and every sound the game opens is a one-second clip.
 */
@Implements(SurfaceView.class)
public class Device extends ShadowSurfaceView {
	/**
	 * Volatile because the game thread writes it and the test thread reads it; each post stores a
	 * new bitmap, so a changed reference means a new frame.
	 */
	public static volatile Bitmap screen;
	@RealObject
	private SurfaceView view;
	private final Screen holder = new Screen();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		// Every getHolder call installs the same provider, so any MediaPlayer created after it
		// gets one-second media info.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}

	/** draws on a back buffer; a posted frame becomes the screen whole */
	private class Screen extends FakeSurfaceHolder {
		private Bitmap buffer;

		@Override
		public Canvas lockCanvas() {
			// The buffer is rebuilt whenever the view's size changes, so frames always match the
			// view.
			if (buffer == null || buffer.getWidth() != view.getWidth() || buffer.getHeight() != view.getHeight()) {
				buffer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			}
			return new Canvas(buffer);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// A copy is kept, so the test sees a finished frame while the next one is drawn into
			// the buffer.
			screen = buffer.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}

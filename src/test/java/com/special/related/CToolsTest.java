/*
 * Pins CTools helper behaviour on real bitmaps: cropping to opaque pixels, finding the first
 * opaque pixel, random ranges and percent chances, shuffling, typewriter text, the fade to black,
 * and the UserScore line format.
 */
package com.special.related;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.special.dialog.UserScore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CToolsTest {
	/**
	 * Starting fully transparent means only the pixels set afterwards are opaque.
	 */
	private static Bitmap clear(int w, int h) {
		Bitmap img = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		img.eraseColor(Color.TRANSPARENT);
		return img;
	}

	@Test
	public void imgCutKeepsTheLastOpaqueColumnAndRow() {
		Bitmap img = clear(10, 10);
		for (int x = 2; x <= 5; x++) {
			img.setPixel(x, 3, Color.RED);
		}
		img.setPixel(4, 7, Color.RED);
		Bitmap cut = CTools.imgCut(img);
		// Columns 2 to 5 give width 4 and rows 3 to 7 give height 5, so both the last column and
		// the last row are kept.
		assertEquals(4, cut.getWidth());
		assertEquals(5, cut.getHeight());
		// Pixel (5,3) moves to (3,0) once the crop starts at (2,3).
		assertEquals(Color.RED, cut.getPixel(3, 0));
		Bitmap column = clear(5, 5);
		column.setPixel(2, 1, Color.RED);
		column.setPixel(2, 2, Color.RED);
		// A single opaque column still gives width 1.
		assertEquals(1, CTools.imgCut(column).getWidth());
	}

	@Test
	public void imgRelativeOriginFindsTheFirstOpaquePixel() {
		Bitmap img = clear(8, 8);
		// This almost transparent pixel lies on an earlier row, yet it is skipped; only the blue
		// pixel at (5,2) counts.
		img.setPixel(6, 1, 0x10FFFFFF);// 几乎透明
		img.setPixel(5, 2, Color.BLUE);
		short[] at = { -1, -1 };
		CTools.imgRelativeOrigin(img, at);
		assertArrayEquals(new short[] { 5, 2 }, at);
		at = new short[] { -1, -1 };
		// With no opaque pixel, the array is left as it was.
		CTools.imgRelativeOrigin(clear(4, 4), at);
		assertArrayEquals(new short[] { -1, -1 }, at);
	}

	@Test
	public void randomStaysInRangeAndPercentBounds() {
		for (int i = 0; i < 1000; i++) {
			int r = CTools.random(2, 5);
			assertTrue(r >= 2 && r < 5);
			// random(n) is an n-percent chance, so 0 is never true and 100 is always true.
			assertFalse(CTools.random(0));
			assertTrue(CTools.random(100));
		}
	}

	@Test
	public void shuffleKeepsTheSameElements() {
		// The repeated 9 checks that shuffling keeps duplicates, not just distinct values.
		int[] cards = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 9 };
		CTools.shuffle(cards);
		Arrays.sort(cards);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 9 }, cards);
	}

	@Test
	public void typewriterIsDoneOnlyOnceAllIsShown() {
		Canvas canvas = new Canvas(clear(200, 100));
		Paint paint = new Paint();
		paint.setTextSize(20);
		// Called three times on the same three-character string with step 1, drawStr reports done
		// only on the third call.
		assertFalse(CTools.drawStr(0, 20, 200, "甲乙丙", canvas, paint, (byte) 1, false));
		assertFalse(CTools.drawStr(0, 20, 200, "甲乙丙", canvas, paint, (byte) 1, false));
		assertTrue(CTools.drawStr(0, 20, 200, "甲乙丙", canvas, paint, (byte) 1, false));
		// With the final flag set, a new string reports done on its first call.
		assertTrue(CTools.drawStr(0, 20, 200, "丁戊", canvas, paint, (byte) 1, true));
	}

	@Test
	public void drawBlackReachesFullBlackOnceThenEnds() {
		Bitmap screen = clear(4, 4);
		Canvas canvas = new Canvas(screen);
		// Starts a fade; over 30 frames the fade must report the full-black state exactly once,
		// with the screen black at that moment.
		CTools.setChangeState();
		int full = 0;
		for (int i = 0; i < 30; i++) {
			CTools.drawBlack(canvas);
			if (CTools.isChangeState()) {
				full++;
				assertEquals(Color.BLACK, screen.getPixel(0, 0));
			}
		}
		assertEquals(1, full);
		screen.eraseColor(Color.WHITE);
		// After the fade has ended, drawBlack leaves the screen untouched.
		CTools.drawBlack(canvas);
		assertEquals(Color.WHITE, screen.getPixel(0, 0));
	}

	@Test
	public void userScoreIsOneNameScoreLine() {
		assertEquals("忍者,42\n", new UserScore("忍者", 42).toString());
	}
}

package com.special.related;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** The start: the phone's part only; the game runs about two seconds, its last frame goes to target/screen.png. */
public class Start extends GameCase {
	@Test
	public void start() throws Exception {
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		stopLoop();
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			Device.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

package com.special.related;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.special.fsrz0.YActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/** The start: does the phone's part only, then writes the last frame to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = Device.class)
public class Start {
	@Test
	public void start() throws Exception {
		YActivity activity = Robolectric.buildActivity(YActivity.class).setup().get();
		NinjaRushSurfaceView view = (NinjaRushSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		NinjaRushSurfaceView.flag = false;
		Thread.sleep(200);
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			Device.screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

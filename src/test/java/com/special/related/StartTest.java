package com.special.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.special.fsrz0.CmgameApplication;
import com.special.fsrz0.YActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameCase {
	@Test
	public void startsOnTheMainMenuWithItsMusic() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(activity, YActivity.activity);
		waitFor(() -> Device.screen != null && pixel(300, 300) == 0xFF1E5A78);
		assertEquals(0, NinjaRushSurfaceView.status);
		assertTrue(GameMusic.mediaPlayer.isPlaying());
	}
}

/*
 * Exercises the main menu through taps on fixed points of the 800×480 screen: play through
 * loading, achievements from the stored best, the sound toggle and its menu image, help, quit with
 * its dialog, and more games. The sound check also makes sure a muted run stays silent.
 */
package com.special.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.special.fsrz0.R;
import com.special.fsrz0.UserAchieve;
import com.special.fsrz0.YActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends GameCase {
	@Test
	public void playShowsTheLoadingScreenThenStartsARun() {
		tap(690, 130);
		// The loading state may last only a frame, so either status is accepted before waiting for
		// the run.
		waitFor(() -> NinjaRushSurfaceView.status == -1 || NinjaRushSurfaceView.status == 1);
		waitFor(() -> NinjaRushSurfaceView.status == 1);
		assertNotNull(NinjaRushSurfaceView.player);
		assertTrue(Gameing_Bg.islogic);
		assertTrue(GameMusic.mediaPlayer.isPlaying());
	}

	@Test
	public void achievementsListTheGoalsReachedByTheKeptBest() {
		// 1200 is stored; the later 300 must not replace it, so 500 and 1000 count as reached.
		Pause.currentmeter = 1200;
		UserAchieve.saveAchive(activity);
		Pause.currentmeter = 300;
		UserAchieve.saveAchive(activity);// never lowers the kept best
		Intent[] started = new Intent[1];
		tap(690, 230);
		// The assignment inside the condition keeps the Intent that was found.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(UserAchieve.class.getName(), started[0].getComponent().getClassName());
		UserAchieve achieve = Robolectric.buildActivity(UserAchieve.class, started[0]).setup().get();
		ListView list = (ListView) achieve.findViewById(R.id.listview);
		assertEquals(4, list.getAdapter().getCount());
		int[] images = { R.drawable.completed, R.drawable.completed, R.drawable.uncompleted, R.drawable.uncompleted };
		String[] texts = { "跑过500米", "跑过1000米", "跑过2000米", "跑过5000米" };
		for (int i = 0; i < 4; i++) {
			Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
			assertEquals(images[i], row.get("image"));
			assertEquals(texts[i], row.get("text"));
		}
	}

	@Test
	public void soundMutesAndUnmutes() throws InterruptedException {
		waitFor(() -> GameMusic.mediaPlayer.isPlaying());
		// 690,330 is the sound toggle; muting releases the menu music, so nothing plays.
		tap(690, 330);
		waitFor(() -> Pause.isJingYin);
		waitFor(() -> GameMusic.mediaPlayer == null && !anyPlaying());
		// The toggle's image in slot 4 becomes music[2] when muted and music[0] when sound is on.
		assertSame(Game_Menu.music[2], Game_Menu.menu[4]);
		tap(690, 330);
		waitFor(() -> !Pause.isJingYin && GameMusic.mediaPlayer != null && GameMusic.mediaPlayer.isPlaying());
		assertSame(Game_Menu.music[0], Game_Menu.menu[4]);
		// muted, a run plays nothing
		tap(690, 330);
		waitFor(() -> Pause.isJingYin);
		startRun();
		// A tap during the run is a jump, which would play the jump effect if sound were on.
		tap(400, 240);
		Thread.sleep(300);
		assertFalse(anyPlaying());
	}

	@Test
	public void helpOpensAndItsBackButtonAndTheBackKeyClose() {
		tap(70, 440);
		waitFor(() -> Game_Menu.state == Game_Menu.STATE_HELP);
		tap(740, 450);
		waitFor(() -> Game_Menu.state == Game_Menu.STATE_MAIN);
		tap(70, 440);
		waitFor(() -> Game_Menu.state == Game_Menu.STATE_HELP);
		back();
		// The back key is handled at once, so the state is checked without waiting.
		assertEquals(Game_Menu.STATE_MAIN, Game_Menu.state);
	}

	@Test
	public void quitAndTheBackKeyAskAndNoResumes() {
		// 690,430 is Quit; its dialog pauses the game and music, and the negative button resumes
		// both.
		tap(690, 430);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(YActivity.isPause);
		assertFalse(GameMusic.mediaPlayer.isPlaying());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !YActivity.isPause);
		assertTrue(GameMusic.mediaPlayer.isPlaying());
		// The reset makes sure the next dialog found is the one opened by the back key.
		ShadowAlertDialog.reset();
		back();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(YActivity.isPause);
	}

	@Test
	public void moreGamesReachesTheStore() {
		assertTrue(ShadowLog.getLogsForTag("GameInterface").isEmpty());
		// 190,440 is More Games; reaching it logs under the GameInterface tag.
		tap(190, 440);
		waitFor(() -> !ShadowLog.getLogsForTag("GameInterface").isEmpty());
	}
}

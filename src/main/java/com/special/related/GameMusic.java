/*
 * Holds all game audio in static fields: one looping background player, looping wind and running
 * players, and a SoundPool for short effects keyed by raw resource id. inIt must run before any
 * loading, because loopPlayer and inItSound both use the stored context. Every start and play call
 * checks the shared mute flag Pause.isJingYin, while pause and release calls never do, so muting
 * never blocks stopping a sound.
 */
package com.special.related;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.special.fsrz0.R;

import java.util.HashMap;

/*音乐与音效*/
public class GameMusic {
	private static Context context;
	public static MediaPlayer mediaPlayer;//背景音乐(菜单或跑动)
	private static MediaPlayer windPlayer;//风声
	private static MediaPlayer runPlayer;//陆地跑的声音
	private static SoundPool soundPool;//音效
	private static HashMap<Integer, Integer> soundMap;//raw id -> 音效id
	private static HashMap<Integer, Integer> streamMap;//raw id -> 最近一次播放的流id

	public static void inIt(Context _context) {
		context = _context;
	}

	public static void inItSound() {
		// At most 5 effect streams play at once.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundMap = new HashMap<Integer, Integer>();
		streamMap = new HashMap<Integer, Integer>();
		int[] sounds = { R.raw.button, R.raw.jump, R.raw.hurt, R.raw.dead, R.raw.changing };
		for (int rawId : sounds) {
			// The map keeps the id that load returns, so later calls use the raw resource id and
			// never the pool's own sound id.
			soundMap.put(rawId, soundPool.load(context, rawId, 1));
		}
	}

	public static void windMediaplayer() {
		windPlayer = loopPlayer(R.raw.wind);
	}

	public static void runMediaplayer() {
		runPlayer = loopPlayer(R.raw.run);
	}

	/** 释放旧的背景音乐，换成循环播放的新音乐 */
	public static void inItMusic(int rawId) {
		releaseMusic();
		mediaPlayer = loopPlayer(rawId);
	}

	private static MediaPlayer loopPlayer(int rawId) {
		// MediaPlayer.create can give null; the start, pause and release helpers all skip a null
		// player, so a clip that fails to load only goes silent.
		MediaPlayer player = MediaPlayer.create(context, rawId);
		if (player != null) {
			player.setLooping(true);
		}
		return player;
	}

	// 静音时不播放；只启动没在播放的
	private static void start(MediaPlayer player) {
		// The isPlaying check lets callers ask for a start every frame without restarting the clip
		// from the beginning.
		if (!Pause.isJingYin && player != null && !player.isPlaying()) {
			player.start();
		}
	}

	private static void pause(MediaPlayer player) {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	private static void release(MediaPlayer player) {
		if (player != null) {
			player.release();
		}
	}

	public static void startMusic() {
		start(mediaPlayer);
	}

	public static void pauseMusic() {
		pause(mediaPlayer);
	}

	public static void releaseMusic() {
		release(mediaPlayer);
		// The field is set to null so later start or pause calls do nothing and the released
		// player is never touched again.
		mediaPlayer = null;
	}

	public static void startWind() {
		start(windPlayer);
	}

	public static void pauseWind() {
		pause(windPlayer);
	}

	public static void releaseWind() {
		release(windPlayer);
		windPlayer = null;
	}

	public static void startRun() {
		start(runPlayer);
	}

	public static void pauseRun() {
		pause(runPlayer);
	}

	public static void releaseRun() {
		release(runPlayer);
		runPlayer = null;
	}

	public static void playSound(int rawId, int loop) {
		// After releaseSound the pool is null, so effects are dropped quietly rather than played
		// on a released pool.
		if (Pause.isJingYin || soundPool == null || !soundMap.containsKey(rawId)) {
			return;
		}
		// Only the newest stream id per raw id is kept, so pauseSound stops just the most recent
		// play of that effect.
		streamMap.put(rawId, soundPool.play(soundMap.get(rawId), 1, 1, 0, loop, 1));
	}

	public static void pauseSound(int rawId) {
		if (soundPool != null && streamMap.containsKey(rawId)) {
			soundPool.pause(streamMap.get(rawId));
		}
	}

	public static void releaseSound() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}

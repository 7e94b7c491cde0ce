/*
 * Starts in-game purchases through the billing SDK's GameInterface and applies their results.
 * setPay uses the type byte (0 to 2) as an index into per-type SMS, repeat and billing code
 * tables, and passes a callback built for that type. It then calls YActivity.onPauseYY, and most
 * callback outcomes call onResumeYY again. TYPE_1 revives the player and TYPE_2 adds three bought
 * blood, which is stored as one int in a private file through saveBlood and readBlood.
 */
package com.special.related;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameInterface.IPayCallback;

import com.special.fsrz0.YActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class XPay{
	/**
	 * Read by the TYPE_1 success path; the value 1 also resets the player's ty, the background
	 * speed and the player status.
	 */
	public static byte roleDeathType=0;
	/**
	 * Indexed by the type byte, so a type outside 0 to 2 throws ArrayIndexOutOfBoundsException in
	 * setPay.
	 */
	private static final boolean[] useSms={true,true,true};
	private static final boolean[] isRepeated={false,true,true};
	public static final byte TYPE_0=0x00,TYPE_1=0x01,TYPE_2=0x02,bloodNumMax=11;
	public static final String[] billingIndex={"001","002","003"};
	public static int buyBloodNum=0;
	/**
	 * Result code 1 is handled as success in each callback. For TYPE_0, every other code returns
	 * to the menu. Any other type byte gives a null callback.
	 */
	private static IPayCallback callback(byte type){
		IPayCallback callback=null;
		switch (type) {
		case TYPE_0:
			callback= new IPayCallback() {
				@Override
				public void onResult(int resultCode, String msg, Object obj) {
					switch (resultCode) {
					case 1:						YActivity.onResumeYY();										break;
					case 2:						Pause.logicBackMenu();
												YActivity.jihuoyouxi();
												YActivity.onResumeYY();											break;
					default:					Pause.logicBackMenu();
												YActivity.jihuoyouxi();
												YActivity.onResumeYY();											break;
					}
				}
			};
			break;
		case TYPE_2:
			callback= new IPayCallback() {
				@Override
				public void onResult(int resultCode, String msg, Object obj) {
					switch (resultCode) {
					// Reloads the stored count before adding, so the file is the base: a stored 3
					// becomes 6 and is written back.
					case 1:						readBlood();buyBloodNum+=3;saveBlood();
												YActivity.onResumeYY();											break;
					case 2:						Pause.logicBackMenu();
												YActivity.jihuoyouxi();
												YActivity.onResumeYY();											break;
					default:					YActivity.onResumeYY();											break;
					}
				}
			};
			break;
		case TYPE_1:
			callback= new IPayCallback() {
				@Override
				public void onResult(int resultCode, String msg, Object obj) {
					switch (resultCode) {
					case 1:						switch(roleDeathType){
													case 1:
														NinjaRushSurfaceView.player.ty=20;
										        		NinjaRushSurfaceView.gameing_bg.setBgspeed(2);
										        		Gameing_Bg.islogic=true;
										        		NinjaRushSurfaceView.player.setStatus(0);
														break;
													default:
														break;
												}
												Player.isPlayerDead=false;
												// The revived player has at least 5 blood: 2 becomes
												// 5, while 7 stays 7.
												Player.playerBlood=Math.max(5, Player.playerBlood);
												YActivity.onResumeYY();									break;
					// Code 2 returns without calling onResumeYY.
					case 2:																							break;
					default:					YActivity.onResumeYY();															break;
					}
				}
			};
			break;
		}
		return callback;
	}
	public static void setPay(byte type){
		GameInterface.doBilling(YActivity.activity, useSms[type],isRepeated[type], billingIndex[type],"",callback(type));
		// The pause runs after doBilling returns.
		YActivity.onPauseYY();
	}
	public static void saveBlood() {
		try {
			// MODE_PRIVATE replaces the whole file on each save, and DataOutputStream writes the
			// count as a 4-byte big-endian int.
			FileOutputStream os = YActivity.activity.openFileOutput("yy_saveBlood", Context.MODE_PRIVATE);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			saveGameData(dos);
			os.write(bos.toByteArray());
			os.flush();
			os.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void saveGameData(DataOutputStream dos) {
		try {
			dos.writeInt(buyBloodNum);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void readBlood() {
		try {
			FileInputStream is = YActivity.activity.openFileInput("yy_saveBlood");
			// available() sizes the buffer for a single read. A missing file throws
			// FileNotFoundException, which is caught, so buyBloodNum keeps its current value.
			byte data[] = new byte[is.available()];
			is.read(data);
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			readGameData(dis);
			is.close();
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A file shorter than 4 bytes makes readInt throw EOFException, which is caught here, leaving
	 * buyBloodNum unchanged.
	 */
	private static void readGameData(DataInputStream dis) {
		try {
			buyBloodNum=dis.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Stand-in for the operator's billing SDK (cn.cmgame.billing.api.GameInterface), which can't be
 * had here. It never takes money: every billing answers "not paid" unless a test sets payResult.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GameInterface {
	/** The answer of the next billing: 1 paid, 2 failed, 3 not paid. Only a test sets it. */
	public static int payResult = 3;
	private static SharedPreferences paid;//已付费的计费点

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		paid = activity.getSharedPreferences("GameInterface", Context.MODE_PRIVATE);
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static boolean getActivateFlag(String index) {
		return paid.getBoolean(index, false);
	}

	/** Answers on the main thread, after the caller has returned, as the real service does. */
	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			final String index, String cpParam, final IPayCallback callback) {
		final int code = payResult;
		if (code == 1 && !isRepeated) {
			paid.edit().putBoolean(index, true).commit();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(code, index, null);
			}
		});
	}

	public static void viewMoreGames(Context context) {
		Log.i("GameInterface", "viewMoreGames: no store here");
	}

	public static void exit(final Activity activity, final GameExitCallback callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						})
						.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						})
						.show();
			}
		});
	}
}

/*
 * Shows the achievements screen, one row per distance goal, each marked reached or not by the best
 * distance stored in the "achieve" preferences. saveAchive writes that best after a run and
 * onCreate reads it back.
 */
package com.special.fsrz0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.special.related.Pause;

import java.util.ArrayList;
import java.util.HashMap;

/*成就界面*/
public class UserAchieve extends Activity {
	/**
	 * Goals are in metres, in display order, and each one becomes exactly one list row.
	 */
	private static final int[] goals = { 500, 1000, 2000, 5000 };//成就目标(米)

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achieve);
		int best = getBest(this);
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int goal : goals) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			// A goal counts as reached when best equals or passes it; with best 1200, the 500 and
			// 1000 rows get the completed image and the 2000 and 5000 rows do not.
			item.put("image", best >= goal ? R.drawable.completed : R.drawable.uncompleted);
			item.put("text", "跑过" + goal + "米");
			list.add(item);
		}
		ListView listView = findViewById(R.id.listview);
		listView.setAdapter(new SimpleAdapter(this, list, R.layout.listview,
				new String[] { "image", "text" }, new int[] { R.id.imageview, R.id.textview }));
	}

	private static int getBest(Context context) {
		// Returns 0 until a best has ever been saved, so on first use every goal shows as
		// uncompleted.
		return context.getSharedPreferences("achieve", Context.MODE_PRIVATE).getInt("best", 0);
	}

	/** 只保存更远的距离 */
	public static void saveAchive(Context context) {
		// The comparison is strict, so a run equal to or shorter than the kept best writes
		// nothing; saving 1200 and then 300 leaves 1200.
		if (Pause.currentmeter > getBest(context)) {
			SharedPreferences.Editor editor = context.getSharedPreferences("achieve", Context.MODE_PRIVATE).edit();
			editor.putInt("best", Pause.currentmeter);
			editor.commit();
		}
	}
}

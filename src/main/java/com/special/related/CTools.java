/*
 * Static helpers for the game: random numbers and shuffling, three text renderers (a clipped
 * scrolling box, a plain wrapped block and a typewriter reveal), bitmap loading, digit drawing
 * from a glyph strip, sector clipping, trimming images to their pixel bounds, and a black fade
 * transition. The text renderers and the fade keep their progress in static fields, so each call
 * advances one frame and all callers share that state.
 */
package com.special.related;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import com.special.fsrz0.R;
import com.special.fsrz0.YActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class CTools {
	/**变身音效**/
	public static final int sound_Undead = R.raw.changing;
	/**返回生成范围内的一个随机数(包含start,不包含end)**/
	public static int random(int start,int end){
		// Truncation keeps the result below end: random(3,7) maps [0,1) onto [3,7) and yields 3 to
		// 6.
		return (int)(Math.random()*(end-start)+start);
	}
	
	/**百分比产生true**/
	public static boolean random(int percent){
		return Math.random()*100<percent;
	}
	
	/**洗牌函数**/
	public static void shuffle(int[] array){
		ArrayList<Integer> al = new ArrayList<Integer>();
		for(int i=0;i<array.length;i++){
			al.add(array[i]);
		}
		Collections.shuffle(al);
		for(int i=0;i<array.length;i++){
			array[i] = al.get(i);
		}
	}
	/**
	 * strY is the scroll offset of the clipped renderer. strTemp holds the first character of the
	 * last string drawn, and a string counts as new only when that character differs.
	 */
	public static short strY = 0;
	private static String strTemp = "";
	private static int lengthStrpaint =0;
	private static byte alphaType = 0;
	private static int alpha;
	private static boolean isChangeState;
	private static byte count;
	/**
	 * 
	 * @param x				目标x
	 * @param y				目标y
	 * @param w				文本框的宽度
	 * @param h				文本框的高度
	 * @param str			要绘制的字符串
	 * @param canvas		画板
	 * @param paint			画笔
	 * @param saveOldState	为true时总是滚动显示，换新字符串时从顶部开始
	 * @return				是否画完
	 */
	public static boolean drawStr(int x,int y,int w,int h,String str,Canvas canvas,Paint paint,boolean saveOldState){
		boolean state;
		canvas.save();
		canvas.clipRect(x, y, x+w+1, y+h+1);
		char[] c = str.toCharArray();
		short fontW = (short)paint.getTextSize();
		short fontH = (short)(fontW+2);
		short numW = (short)(w/fontW);
		short numH = (short)(h/fontH);
		short rowNumW = 0;
		short rowNumH = 0;
		short tI =0;
		// tempH is h when the text must scroll, so it starts below the box, and 0 otherwise.
		// Example: textSize 20, w 100 and h 66 give numW 5 and numH 3; 12 characters give 12/5=2
		// rows, so tempH is 0.
		short tempH = (short)(!saveOldState&&str.length()/numW<=numH?0:h);
		if(!strTemp.equals(str.substring(0,1))){
			strTemp = str.substring(0,1);
			strY = saveOldState?0:tempH;
		}
		for(short i=0;i<str.length();i++){
			// '^' and '/' force a new row and restart the per-row count tI; any other character
			// wraps after numW of them.
			if(c[i]=='^'||c[i]=='/'){
				rowNumH++;
				rowNumW = 0;
				tI=0;
			}else{
				if((tI%numW)==0&&tI>0){
					rowNumH++;
					rowNumW = 0;
				}
				canvas.drawText(String.valueOf(c[i]), x+(fontW)*(rowNumW++), y-fontH+(strY)+(fontH)*rowNumH+tempH, paint);
			}
			tI++;
		}
		canvas.restore();
		// While scrolling, strY drops 2 px per call until the last row has passed above the top,
		// then it resets and true is returned once. Text that fits without saveOldState always
		// returns false.
		if(saveOldState||rowNumH>numH){
			//将字画完
			if(strY<=-(fontH*rowNumH+fontH+tempH)){//如果strY走完了所有字的高度
				strY = saveOldState?0:tempH;
				state = true;
			}else{
				strY-=2;
				state = false;
			}
		}else{
			//一次能够画完
			state = false;
		}
		return state;
	}
	
	/** drawStr(横坐标，纵坐标，行宽，字符串的类型[String], 画布，画笔)
	  	 /表示固定换行
	  	 ^表示换一行
	 */
	public static void drawStr(int x,int y,int w,String str,Canvas canvas,Paint paint){
		char[] c = str.toCharArray();
		short fontW = (short)paint.getTextSize();
		short fontH = fontW;
		short numW = (short)(w/fontW);
		short rowNumW = 0;
		short rowNumH = 0;
		short tI =0;
		for(short i=0;i<str.length();i++){
			if(c[i]=='^'||c[i]=='/'){
				rowNumH++;
				rowNumW = 0;
				tI=0;
			}else{
				if((tI%numW)==0&&tI>0){
					rowNumH++;
					rowNumW = 0;
				}
				canvas.drawText(String.valueOf(c[i]), x+(fontW)*(rowNumW++), y+(fontH)*rowNumH, paint);
			}
			tI++;
		}
	}
	
	/** drawStr(横坐标，纵坐标，行宽，字符串的类型[String], 画布，画笔，逐字播放间隔帧数，是否直接显示全部)
	 	 ^或/表示换一行，返回是否已显示全部
	 */
	public static boolean drawStr(int x,int y,int w,String _str,Canvas canvas,Paint paint,byte time,boolean isLengthMax){
		// Typewriter mode: lengthStrpaint characters are drawn, and the count grows by one on
		// every time-th value of the shared count, which cycles from 0 to 101.
		if(!strTemp.equals(_str.substring(0,1))){
			lengthStrpaint = 0;
			strTemp = _str.substring(0,1);
		}
		
		String str =_str.substring(0,Math.min(lengthStrpaint, _str.length()));
		char[] c = str.toCharArray();
		short fontW = (short)paint.getTextSize();
		short fontH = (short)(fontW+2);
		short numW = (short)(w/fontW);
		short rowNumW = 0;
		short rowNumH = 0;
		for(short i=0;i<str.length();i++){
			if(c[i]=='^'||c[i]=='/'){
				rowNumH++;
				rowNumW = 0;
			}else{
				if(i%numW==0&&i>0){
					rowNumH++;
					rowNumW = 0;
				}
				canvas.drawText(String.valueOf(c[i]), x+(fontW)*(rowNumW++), y+(fontH)*rowNumH, paint);
			}
			
		}
		
		// A time of 0 would make count%time divide by zero, so it is treated as 1, which reveals
		// one character per call.
		time=time==0?1:time;
		if(count%time==0){
			lengthStrpaint = Math.min(++lengthStrpaint, _str.length());
		}
		
		
		if(isLengthMax) lengthStrpaint = _str.length();
		count=count>100?0:++count;
		
		return lengthStrpaint ==_str.length();
	}
	
	/**从assets中读取图片，找不到时返回null**/
	static public Bitmap initBitmap(String path) {
			
			Bitmap img = null;
			InputStream is = null;
			
			try {
				is = YActivity.activity.getAssets().open(path);
				img = BitmapFactory.decodeStream(is);
				is.close();
			} 
			catch (IOException e) 
			{
				Log.e("","找不到"+path);
				e.printStackTrace();
			}
			return img;
	}
		
	/**节约内存的方式1**/
	public static Bitmap readBitMap(Context context, int resId){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel and drops alpha, so this suits only opaque images.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		//获取资源图片
		InputStream is = context.getResources().openRawResource(resId);  
		Bitmap img = BitmapFactory.decodeStream(is,null,opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return img;
	}
	
	/** 绘制数字 **/
	public static void drawNum(Canvas canvas,float x,final float y,String strNum,Bitmap img,final int imgW, final int imgH) {		
		// img is a strip of digit glyphs, each imgW wide, with digit d at offset d*imgW, and the
		// string is centred on x. Example: for "42" with imgW 10, x moves left 10, and the first
		// cell clips [x,x+10) while the strip is drawn at x-40 so glyph 4 fills it.
		x-= strNum.length()*imgW>>1;
		for (byte i = 0; i < strNum.length(); i++) {
			int numTemp = Integer.parseInt(String.valueOf(strNum.charAt(i)));
			
			canvas.save();
			canvas.clipRect(x+imgW*i, y, x+imgW*i+imgW, y+imgH);
			canvas.drawBitmap(img,(i-numTemp)*imgW+x, y,null);
			canvas.restore();
			
		}
	}
	/** 绘制以分隔符连接的两个数字 **/
	public static void drawNum(Canvas canvas,float x,float y,String strNum1,String strNum2,Bitmap img,int imgW,int imgH) {
		x-=imgW>>1;
		
		canvas.save();
		canvas.clipRect(x, y, x+imgW, y+imgH);
			// The separator is glyph 10 of the strip, centred on the original x. num1 ends at its
			// left edge and num2 starts at its right edge.
			canvas.drawBitmap(img, x-imgW*10, y,null);
		canvas.restore();
		drawNum( canvas,  x-(strNum1.length()*imgW>>1), y,strNum1,img,imgW,imgH);
		drawNum( canvas, x+(imgW*(2+strNum2.length())>>1), y,strNum2,img,imgW,imgH);		
	}
	
	//=====================================裁剪扇形========================
	public static void clipSector(Canvas canvas,int x,int y,int radius,float fromDegree,float toDegree){

		Path tempPath = new Path();
		// toDegree is passed as the sweep, not as an end angle, and angles run clockwise from the
		// positive x axis. clipPath intersects the current clip, so callers wrap this call in save
		// and restore.
		tempPath.addArc(new RectF(x-radius,y-radius,x+radius,y+radius), fromDegree, toDegree);
		tempPath.lineTo(x, y);
		canvas.clipPath(tempPath);
	}
	
	/**图片裁剪函数:参数为 将切剪的图片对象传入 切剪后的图片对象返回**/
	public static Bitmap imgCut(Bitmap img){
		
		int imgW = img.getWidth();
		int imgH = img.getHeight();
		
		int[] tempArray = new int[imgW*imgH];
		
		img.getPixels(tempArray, 0, imgW, 0, 0, imgW, imgH);
		// Bounds of all nonzero pixels, last column and row included; a fully transparent image
		// gives a non-positive width, and createBitmap throws.
		int smallnumX = imgW;
		int smallnumY = imgH;
		int maxnumX = 0;
		int maxnumY = 0;
		for(int i=0;i<imgH;i++){
			for(int j=0;j<imgW;j++){
				int index = i*imgW+j;
				if(tempArray[index]!=0){
					
					smallnumX=Math.min(smallnumX, j);
					smallnumY=Math.min(smallnumY, i);
					
					maxnumX = Math.max(maxnumX, j);
					maxnumY = Math.max(maxnumY, i);
				}
			}	
		}
		return Bitmap.createBitmap(img, smallnumX, smallnumY, maxnumX-smallnumX+1, maxnumY-smallnumY+1);		
	}
	
	/**查找图片中第一个不透明像素的坐标**/
	public static void imgRelativeOrigin(Bitmap img,short[] coordinates){

		int imgW = img.getWidth();
		int imgH = img.getHeight();
		
		int[] tempArray = new int[imgW*imgH];
		//从上到下从左到右将图片序列转换成一维数组
		img.getPixels(tempArray, 0, imgW, 0, 0, imgW, imgH);
		for(short i=0;i<imgH;i++){
			for(short j=0;j<imgW;j++){
				int index = i*imgW+j;
				// Compares the ARGB int unsigned, so alpha above 0x22 counts; coordinates stay
				// unchanged when no pixel qualifies.
				if(Integer.compareUnsigned(tempArray[index],570425344)>0){
					// Row-major index to coordinates: with imgW 50, index 123 gives x 23 and y 2.
					coordinates[0] = (short)(index%imgW);
					coordinates[1] = (short)(index/imgW);
					return ;
				}
			}
		}
		System.out.println("参数图片为"+imgW+"*"+imgH+"透明图");
	}
	
	
	/**开始黑屏淡入淡出过渡**/
	public static void setChangeState(){
		// Only the direction is reset, so a fade restarted midway climbs from the current alpha.
		alphaType = 0;
		isChangeState = true;
	}
	public static void drawBlack(Canvas canvas){
		if(isChangeState){
			switch (alphaType) {
			case 0:
				// Rising 40 per call, alpha reaches 280 on the seventh call and is clamped to 255.
				// Falling then takes seven more calls to reach 0 and end the fade.
				alpha+=40;
				if(alpha>255){
					alpha = 255;
					alphaType = 1;
				}
				break;
			case 1:
				alpha-=40;
				if(alpha<0){
					alpha = 0;
					alphaType = 0;
					isChangeState=false;
				}
				break;
			}
			canvas.drawColor(alpha<<24);
		}
	}
	public static boolean isChangeState(){
		// True from the drawBlack call that reaches 255 until the next one, while the screen is
		// fully black.
		return isChangeState&&alpha==255;
	}

}

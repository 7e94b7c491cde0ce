/*
 * Draws a pause overlay and does its touch handling inside the drawing code. onTouchEvent only
 * records the last pointer position and whether it was a release. Each frame, the draw methods lay
 * out every control and test that point against the control's rectangle. A control acts only on
 * release (isUp), and reSet then clears the point so the action is not repeated on the next frame.
 * isOnes lets the click sound play once per press, and state picks the main panel or the help
 * text. The public statics isJingYin and currentmeter are also read by static code here, such as
 * logicBackMenu.
 */
package com.special.related;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.Toast;

import com.special.fsrz0.R;
import com.special.fsrz0.UserAchieve;
import com.special.fsrz0.YActivity;

public class Pause {
	/**
	 * Values held in state; draw and onKeyDown dispatch on them.
	 */
	public static final byte STATE_MAIN=0x00,STATE_HELP=0x02;
	public static boolean isJingYin;
	public static int currentmeter=0;
	private byte state;
	private Bitmap blackground;
	private Bitmap[] menu,back,buy;
	private Bitmap bmpSound;
	private boolean isUp;
	private boolean isOnes;
	private int pointX,pointY;
	/**
	 * menu holds image pairs: index 2k is the released image of button k and 2k+1 the pressed one,
	 * for go, help and back-to-menu. Every bitmap is decoded with the caller's Options.
	 */
	public Pause(Context _context, Options ops) {
		blackground=BitmapFactory.decodeResource(_context.getResources(), R.drawable.help_ground, ops);
		menu=new Bitmap[6];
		for ( byte i = 0; i < menu.length; i++) {
			int temp=-99;
			switch (i) {
			case 0:				temp=R.drawable.go_up;				break;
			case 1:				temp=R.drawable.go_down;			break;
			case 2:				temp=R.drawable.help_up;			break;
			case 3:				temp=R.drawable.help_down;			break;
			case 4:				temp=R.drawable.back_menu_up;		break;
			case 5:				temp=R.drawable.back_menu_down;		break;
			}
			menu[i]=BitmapFactory.decodeResource(_context.getResources(), temp, ops);
		}
		bmpSound=BitmapFactory.decodeResource(_context.getResources(), R.drawable.voice, ops);
		back=new Bitmap[2];
		back[0]=BitmapFactory.decodeResource(_context.getResources(), R.drawable.back_up, ops);
		back[1]=BitmapFactory.decodeResource(_context.getResources(), R.drawable.back_down, ops);
		buy=new Bitmap[2];
		buy[0]=BitmapFactory.decodeResource(_context.getResources(), R.drawable.buy_up, ops);
		buy[1]=BitmapFactory.decodeResource(_context.getResources(), R.drawable.buy_down, ops);
		state=STATE_MAIN;
	}
	public void draw(Canvas canvas,Paint paint){
		// Translucent black dims whatever frame is already on the canvas before the panel is drawn
		// over it.
		canvas.drawColor(0x88000000);
		switch (state) {
		case STATE_MAIN:		drawMain(canvas,paint);				break;
		case STATE_HELP:		drawHelp(canvas, paint);			break;
		}
	}
	private void drawMain(Canvas canvas,Paint paint){
		int tempW=blackground.getWidth();
		int tempH=blackground.getHeight();
		// Centres the panel; >>1 halves, so screenW 800 and panel width 400 give x 200.
		int tempX= (NinjaRushSurfaceView.screenW-tempW)>>1;
		int tempY=(NinjaRushSurfaceView.screenH-tempH)>>1;
		Rect tempRect=new Rect(tempX,tempY,tempX+tempW,tempY+tempH);
		canvas.drawBitmap(blackground, null, tempRect, paint);
		tempX=NinjaRushSurfaceView.screenW>>1;
		tempY+=75;
		paint.setColor(Color.RED);
		paint.setTextSize(40);
		paint.setTextAlign(Align.CENTER);
		canvas.drawText("你跑了"+currentmeter+"米", tempX, tempY, paint);
		// Only half the width is used because the sound bitmap holds both states, and the clip
		// below hides the other half.
		int tempW1=bmpSound.getWidth()/2;
		tempH=bmpSound.getHeight();
		tempX=(NinjaRushSurfaceView.screenW-tempW1)>>1;
		tempY=(NinjaRushSurfaceView.screenH-tempH)>>1;
		tempRect.set(tempX, tempY, tempX+tempW1, tempY+tempH);
		canvas.save();
		canvas.clipRect(tempRect);
		// the sound bitmap holds both states side by side; shift to show the muted half
		canvas.drawBitmap(bmpSound,tempX-(isJingYin?tempW1:0),tempY, paint);
		canvas.restore();
		// The mute flag flips on the first frame the point is over the toggle, not on release, and
		// isOnes stops it flipping again while the finger stays down.
		if (tempRect.contains(pointX, pointY)) {
			if(!isOnes){
				isOnes=true;
				isJingYin=!isJingYin;
				GameMusic.playSound(R.raw.button, 0);
			}
			if (isUp) {
				isOnes=false;
				reSet();
			}
		}
		tempW=menu[0].getWidth();
		tempH=menu[0].getHeight();
		// Three buttons share four equal gaps; a 500-wide panel with 100-wide buttons gives gaps
		// of 50, so buttons start 50, 200 and 350 in from the panel's left edge.
		int tempSpaceW=(blackground.getWidth()-tempW*3)/4;
		tempX=((NinjaRushSurfaceView.screenW-blackground.getWidth())>>1)+tempSpaceW;
		// The button row's bottom edge sits 30 pixels above the panel's bottom edge.
		tempY=((NinjaRushSurfaceView.screenH-blackground.getHeight())>>1)+blackground.getHeight()-tempH-30;
		for (byte i = 0; i < menu.length/2; i++) {
			tempRect.set(tempX, tempY, tempX+tempW, tempY+tempH);
			boolean tempB=tempRect.contains(pointX, pointY);
			canvas.drawBitmap(menu[i*2+(tempB?1:0)], null, tempRect, paint);
			if (tempB) {
				// The click sound plays once per press. It is rearmed by a release over a control
				// or by the next press.
				if (!isOnes) {
					GameMusic.playSound(R.raw.button, 0);
					isOnes=true;
				}
				if (isUp) {
					switch (i) {
					case 0:					go();											break;
					case 1:					state=STATE_HELP;								break;
					// backMenu only asks for confirmation; the actual return happens in
					// logicBackMenu.
					case 2:					Pause.backMenu();						break;
					}
					isOnes=false;
					reSet();
				}
			}
			tempX+=tempW+tempSpaceW;
		}
		
		tempW=buy[0].getWidth();
		tempH=buy[0].getHeight();
		tempX= (NinjaRushSurfaceView.screenW-tempW)>>1;
		tempY=(NinjaRushSurfaceView.screenH-tempH);
		tempRect.set(tempX, tempY, tempX+tempW, tempY+tempH);
		boolean tempB=tempRect.contains(pointX, pointY);
		canvas.drawBitmap(buy[(tempB?1:0)], null, tempRect, paint);
		if(tempB){
			if(!isOnes){
				GameMusic.playSound(R.raw.button, 0);
				isOnes=true;
			}
			if(isUp){
				// Refuses to sell when current blood plus already bought blood reaches
				// bloodNumMax; for example 8 + 3 = 11 shows the toast, which is posted through
				// runOnUiThread.
				if(XPay.bloodNumMax<=(Player.playerBlood+XPay.buyBloodNum)){
					YActivity.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(YActivity.activity,"生命已达上限",Toast.LENGTH_LONG).show();
						}
					});
				}else{
					// Starts the TYPE_2 purchase; XPay's callback adds to buyBloodNum if it
					// succeeds.
					XPay.setPay(XPay.TYPE_2);
				}
				isOnes=false;
				reSet();
			}
		}
	}
	private void drawHelp(Canvas canvas,Paint paint){
		int tempW=blackground.getWidth();
		int tempH=blackground.getHeight();
		int tempX= (NinjaRushSurfaceView.screenW-tempW)>>1;
		int tempY=(NinjaRushSurfaceView.screenH-tempH)>>1;
		Rect tempRect=new Rect(tempX,tempY,tempX+tempW,tempY+tempH);
		canvas.drawBitmap(blackground, null, tempRect, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(25);
		paint.setTextAlign(Align.LEFT);
		// CTools.strY is set back to 0 whenever help is left, so the text is drawn from that
		// starting state the next time help opens.
		CTools.drawStr(tempX+30, tempY+40, tempW-40, tempH-80, Game_Menu.strHelp, canvas, paint, true);
		// The back image is drawn 10 pixels narrower than the bitmap, flush with the bottom-right
		// corner.
		tempW=back[0].getWidth()-10;
		tempH=back[0].getHeight();
		tempX= (NinjaRushSurfaceView.screenW-tempW);
		tempY=(NinjaRushSurfaceView.screenH-tempH);
		tempRect.set(tempX, tempY, tempX+tempW, tempY+tempH);
		boolean tempB=tempRect.contains(pointX, pointY);
		canvas.drawBitmap(back[(tempB?1:0)], null, tempRect, paint);
		if (tempB) {
			if(!isOnes){
				GameMusic.playSound(R.raw.button, 0);
				isOnes=true;
			}
			if(isUp){
				state=STATE_MAIN;
				isOnes=false;
				CTools.strY=0;
				reSet();
			}
		}
	}
	/**
	 * The bg track is initialised only when not muted, but startMusic is called either way. status
	 * is then set to 1.
	 */
	private void go(){
		if(!isJingYin)
			GameMusic.inItMusic(R.raw.bg);
		GameMusic.startMusic();
		NinjaRushSurfaceView.status=1;
	}
	/**
	 * isUp becomes false again on any move, so only an ACTION_UP frame can trigger an action.
	 */
	public void onTouchEvent(MotionEvent event){
		pointX=(int) event.getX();
		pointY=(int) event.getY();
		isUp=event.getAction()==MotionEvent.ACTION_UP;
		// A new press rearms the click sound and the mute toggle, even after a release off every control.
		if(event.getAction()==MotionEvent.ACTION_DOWN) isOnes=false;
	}
	/**
	 * The back key works like the on-screen controls: go from the main panel, and back to main
	 * from help.
	 */
	public void onKeyDown(){
		switch (state) {
		case STATE_MAIN:			go();											break;
		case STATE_HELP:
			state=STATE_MAIN;
			isOnes=false;
			CTools.strY=0;
			reSet();
			break;
		}
	}
	/**
	 * Builds the dialog on the UI thread; "yes" calls logicBackMenu and "no" only dismisses it.
	 */
	public static void backMenu(){
	     YActivity.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(YActivity.activity)
			         .setTitle("温馨提示").setMessage("是否返回主菜单？") 
			         .setPositiveButton("是", new DialogInterface.OnClickListener() {
			             @Override 
			             public void onClick(DialogInterface dialog, int which) {
			            	 Pause.logicBackMenu();
			             } 
			         }) 
			         .setNegativeButton("否", null)
			         .show();
				}
			});
	     
	}
	/**
	 * Sets status to 0 and saves achievements. It then makes the main menu's music button images
	 * (menu[4] and menu[5]) match isJingYin. When not muted, it releases and nulls
	 * GameMusic.mediaPlayer before calling MusicON.
	 */
	public static void logicBackMenu(){
        NinjaRushSurfaceView.status=0;
        UserAchieve.saveAchive(YActivity.activity);
		if(isJingYin){
			Game_Menu.menu[4]=Game_Menu.music[2];
			Game_Menu.menu[5]=Game_Menu.music[3];
			Game_Menu.MusicOFF();
		}else{
			if(GameMusic.mediaPlayer!=null){
				GameMusic.mediaPlayer.release();
				GameMusic.mediaPlayer=null;
			}
			Game_Menu.menu[4]=Game_Menu.music[0];
			Game_Menu.menu[5]=Game_Menu.music[1];
			Game_Menu.MusicON();
		}
	}
	/**
	 * Clears the release and moves the point to (0,0), so the next frame does not act on the same
	 * release again.
	 */
	private void reSet(){
		isUp=false;
		pointX=pointY=0;
	}
	/**
	 * Only drops references and does not recycle the bitmaps; draw must not run afterwards,
	 * because the arrays are then null.
	 */
	public void free(){
		blackground=null;
		if (menu!=null) {
			for (byte i = 0; i < menu.length; i++) 
				menu[i]=null;
			menu=null;
		}
		if(buy!=null){
			for(byte i=0;i<buy.length;i++)
				buy[i]=null;
			buy=null;
		}
		bmpSound=null;
		if (back!=null) {
			for(byte i=0;i<back.length;i++)
				back[i]=null;
			back=null;
		}
	}
}

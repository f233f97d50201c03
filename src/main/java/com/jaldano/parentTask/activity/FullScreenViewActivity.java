/*
 * Displays a set of images full screen in a swipeable pager, opening on the image the caller
 * chose. onCreate reads a position and a comma-separated path list from the launching intent,
 * wraps the paths in a FullScreenPagerAdapter and selects the page. The other fields (drag view,
 * button, start coordinates, layout observer, page index and screen sizes) are never read or
 * written by this class's own methods; other code reaches them through the static getter and
 * setter pairs, each taking the activity as its first argument. Page start and end are reported to
 * Umeng analytics on resume and pause.
 */
package com.jaldano.parentTask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.jaldano.parentTask.widget.DragImageView;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import unnamed.FullScreenPagerAdapter;

public class FullScreenViewActivity extends Activity {
	private ViewPager viewPager;
	private FullScreenPagerAdapter adapter;
	
	private DragImageView imageView;
	private Button button;
	
	private int startX;
	private int startY;
	
	private ViewTreeObserver observer;// 布局观察者 对象          
	private int pageIndex;
	
	private int screenWidth;
	private int screenHeight;
	private int statusBarHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreenview_pic);

		viewPager = (ViewPager) findViewById(R.id.pager);

		Intent i = getIntent();
		// A missing "position" extra falls back to 0, the first page.
		int position = i.getIntExtra("position", 0);

		
		// The extra must be present; its single string is split on commas, so "a.jpg,b.jpg,c.jpg"
		// gives three pages and an empty string gives one page with an empty path.
		String []imagePaths = i.getStringExtra("imagePaths").split(",");
		
		// Arrays.asList returns a fixed-size list backed by the array, so adding or removing
		// entries through it throws.
		adapter = new FullScreenPagerAdapter(this, this, Arrays.asList(imagePaths));
		// The adapter is set before the current item is chosen, because the pager clamps the
		// requested position to the adapter's page count.
		viewPager.setAdapter(adapter);

		// displaying selected image first
		viewPager.setCurrentItem(position);
	}
	
	@Override  
    public void onPause() {  
        super.onPause();  
        
        MobclickAgent.onPageEnd("FullScreenViewActivity");
    }  
  
    @Override  
    public void onResume() {  
        super.onResume();   
        
        MobclickAgent.onPageStart("FullScreenViewActivity");
    }
	
	public static int getStartX(FullScreenViewActivity activity) {
		return activity.startX;
	}
	
	public static void setStartX(FullScreenViewActivity activity, int startX) {
		activity.startX = startX;
	}
	
	public static DragImageView getImageView(FullScreenViewActivity activity) {
		return activity.imageView;
	}
	
	public static void setImageView(FullScreenViewActivity activity, DragImageView imageView) {
		activity.imageView = imageView;
	}
	
	public static int getStartY(FullScreenViewActivity activity) {
		return activity.startY;
	}
	
	public static void setStartY(FullScreenViewActivity activity, int startY) {
		activity.startY = startY;
	}
	
	public static ViewTreeObserver getObserver(FullScreenViewActivity activity) {
		return activity.observer;
	}
	
	public static void setObserver(FullScreenViewActivity activity, ViewTreeObserver observer) {
		activity.observer = observer;
	}
	
	public static int getPageIndex(FullScreenViewActivity activity) {
		return activity.pageIndex;
	}
	
	public static void setPageIndex(FullScreenViewActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}
	
	public static Button getButton(FullScreenViewActivity activity) {
		return activity.button;
	}
	
	public static void setButton(FullScreenViewActivity activity, Button button) {
		activity.button = button;
	}
	
	public static int getScreenWidth(FullScreenViewActivity activity) {
		return activity.screenWidth;
	}
	
	public static void setScreenWidth(FullScreenViewActivity activity, int screenWidth) {
		activity.screenWidth = screenWidth;
	}
	
	public static int getScreenHeight(FullScreenViewActivity activity) {
		return activity.screenHeight;
	}
	
	public static void setScreenHeight(FullScreenViewActivity activity, int screenHeight) {
		activity.screenHeight = screenHeight;
	}
	
	public static int getStatusBarHeight(FullScreenViewActivity activity) {
		return activity.statusBarHeight;
	}
	
	public static void setStatusBarHeight(FullScreenViewActivity activity, int statusBarHeight) {
		activity.statusBarHeight = statusBarHeight;
	}
}

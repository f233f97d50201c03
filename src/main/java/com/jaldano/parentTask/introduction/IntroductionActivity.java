/*
 * Builds one full-screen text page per entry of PAGE_TEXTS, coloured from PAGE_COLORS at the same
 * index, and hands the list to the pager through IntroPagerAdapter. The button is wired to an
 * IntroductionNextClickListener that receives this activity.
 */
package com.jaldano.parentTask.introduction;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import unnamed.IntroPagerAdapter;
import unnamed.IntroductionNextClickListener;

/**
 * 引导界面：首次启动时翻看几页介绍，点击按钮进入登录界面
 */
public class IntroductionActivity extends Activity {

	private static final String[] PAGE_TEXTS = { "和孩子一起完成每天的小任务", "向专家提问，获得育儿建议", "记录孩子的成长、身高和体重" };  //引导页文字

	/**
	 * Indexed in step with PAGE_TEXTS, so both arrays must keep the same length; a shorter colour
	 * array makes the loop in onCreate throw.
	 */
	private static final int[] PAGE_COLORS = { 0xFF4CAF50, 0xFF1E88E5, 0xFFF9A825 };  //引导页背景色

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduction);

		List pages = new ArrayList();
		for (int i = 0; i < PAGE_TEXTS.length; i++) {
			TextView page = new TextView(this);
			page.setText(PAGE_TEXTS[i]);
			page.setTextSize(24);
			page.setTextColor(Color.WHITE);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(PAGE_COLORS[i]);
			pages.add(page);
		}
		// The layout must contain the viewpager and btn_letsGo ids, otherwise findViewById returns
		// null and the calls below throw.
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new IntroPagerAdapter(pages));

		View letsGo = findViewById(R.id.btn_letsGo);
		letsGo.setOnClickListener(new IntroductionNextClickListener(this));
	}
}

/*
 * Forwards only the new height of each size change to the one listener set through
 * setOnResizeLinearListener; width and the old size are dropped.
 */
package com.jaldano.parentTask.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.OnResizeListener;

/**
 * LinearLayout that reports its new height on every size change, so a dialog can tell when the
 * soft keyboard shrinks it.
 */
public class ResizeLinearLayout extends LinearLayout {
	private OnResizeListener resizeListener;

	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A later call replaces the listener, and null stops the reports.
	 */
	public void setOnResizeLinearListener(OnResizeListener listener) {
		this.resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// super runs first so the layout's own handling is done before the listener reacts.
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout counts as a change too, so the listener gets its baseline height.
		if (resizeListener != null) {
			resizeListener.onResize(h);
		}
	}
}

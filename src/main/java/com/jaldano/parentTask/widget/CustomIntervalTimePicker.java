/*
 * Converts between real minutes and the minute wheel's step index. With TIME_INTERVAL 5 the wheel
 * holds indexes 0 to 11 and shows 00 to 55; getCurrentMinute multiplies by interval and
 * setCurrentMinute divides. When the inflated layout has no framework NumberPicker with the minute
 * id, interval stays 1 and both conversions pass values through unchanged.
 */
package com.jaldano.parentTask.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import unnamed.CustomTimePickerListener;

/**
 * TimePicker whose minute wheel steps by TIME_INTERVAL minutes. The wheel holds the step index,
 * so the minute accessors convert, and the caller's listener is told the converted minute
 * through CustomTimePickerListener.
 */
public class CustomIntervalTimePicker extends TimePicker {
	/** Minutes between two choices of the minute wheel. */
	private static final int TIME_INTERVAL = 5;

	// Step the minute wheel really has: TIME_INTERVAL once the wheel is set up, else 1.
	private int interval = 1;
	private OnTimeChangedListener timeChangedListener;

	public CustomIntervalTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The spinner layout's minute wheel is the framework NumberPicker "minute"; the clock
		// layout has none and keeps single minutes.
		View minuteWheel = findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
		if (minuteWheel instanceof android.widget.NumberPicker) {
			android.widget.NumberPicker picker = (android.widget.NumberPicker) minuteWheel;
			// 60 / 5 gives 12 labels, and %02d pads them so index 1 shows 05; a step that does not
			// divide 60 would leave the last minutes of the hour unreachable.
			String[] minutes = new String[60 / TIME_INTERVAL];
			for (int i = 0; i < minutes.length; i++) {
				minutes[i] = String.format("%02d", i * TIME_INTERVAL);
			}
			// The range is set before the labels because NumberPicker rejects a displayed-values
			// array shorter than max - min + 1, and the old range was 0 to 59.
			picker.setMinValue(0);
			picker.setMaxValue(minutes.length - 1);
			picker.setDisplayedValues(minutes);
			interval = TIME_INTERVAL;
		}
	}

	/**
	 * Lets CustomTimePickerListener reach the caller's listener that is stored here.
	 */
	public static OnTimeChangedListener getTimeChangedListener(CustomIntervalTimePicker picker) {
		return picker.timeChangedListener;
	}

	@Override
	public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
		// The caller's listener is kept here; the picker's own listener hands it the real minute.
		timeChangedListener = onTimeChangedListener;
		super.setOnTimeChangedListener(new CustomTimePickerListener(this));
	}

	@Override
	public Integer getCurrentMinute() {
		// E.g. wheel index 7 with interval 5 returns 35.
		return super.getCurrentMinute() * interval;
	}

	/**
	 * Rounds down to the step, e.g. 37 shows as 35.
	 */
	@Override
	public void setCurrentMinute(Integer currentMinute) {
		super.setCurrentMinute(currentMinute / interval);
	}
}

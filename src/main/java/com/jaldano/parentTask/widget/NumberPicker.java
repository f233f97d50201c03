/*
 * Holds an int value clamped to 0..99 and copies it into the EditText after every change; every
 * write goes through setValue. Taps, long presses and focus loss reach the picker through
 * NumberPickerClickListener, NumberPickerLongClickListener and NumberPickerFocusListener, which
 * call back into the static helpers. A long press runs longPressChange repeatedly through the
 * view's message queue until dispatchTouchEvent sees the finger lift.
 */
package com.jaldano.parentTask.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaldano.parentTaskjo.R;

import unnamed.NumberPickerClickListener;
import unnamed.NumberPickerFocusListener;
import unnamed.NumberPickerLongClickListener;

/**
 * A number between MIN_VALUE and MAX_VALUE with "+" above and "-" below an input field. A tap
 * steps by one, holding a button keeps stepping, and typed text is taken when the field loses
 * focus.
 */
public class NumberPicker extends LinearLayout {
	private static final int MIN_VALUE = 0;
	private static final int MAX_VALUE = 99;
	/** Pause between two steps while a button is held, in milliseconds. */
	private static final long LONG_PRESS_STEP = 200;

	private final EditText inputText;
	private int value = MIN_VALUE;
	// Direction of the steps while a button is held.
	private boolean longPressIncrement;
	/**
	 * Posts itself again after each step, so it keeps stepping every LONG_PRESS_STEP ms until
	 * removeCallbacks runs; it reads longPressIncrement on every run.
	 */
	private final Runnable longPressChange = new Runnable() {
		@Override
		public void run() {
			changeValueByOne(NumberPicker.this, longPressIncrement);
			postDelayed(this, LONG_PRESS_STEP);
		}
	};

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		Button increment = new Button(context);
		increment.setId(R.id.np__increment);
		increment.setText("+");
		inputText = new EditText(context);
		inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputText.setGravity(Gravity.CENTER);
		// The field starts out showing MIN_VALUE, matching the initial value.
		inputText.setText(String.valueOf(value));
		// Any view other than the increment button steps down.
		Button decrement = new Button(context);
		decrement.setText("-");
		// Each button gets its own listener instances, all bound to this picker.
		for (Button button : new Button[] { increment, decrement }) {
			button.setOnClickListener(new NumberPickerClickListener(this));
			button.setOnLongClickListener(new NumberPickerLongClickListener(this));
		}
		inputText.setOnFocusChangeListener(new NumberPickerFocusListener(this));
		addView(increment);
		addView(inputText);
		addView(decrement);
	}

	public static void hideSoftInput(NumberPicker picker) {
		InputMethodManager imm = (InputMethodManager) picker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input field is its active target, so a keyboard opened
		// for another view stays open.
		if (imm != null && imm.isActive(picker.inputText)) {
			imm.hideSoftInputFromWindow(picker.getWindowToken(), 0);
		}
	}

	public static EditText getInputText(NumberPicker picker) {
		return picker.inputText;
	}

	public static void changeValueByOne(NumberPicker picker, boolean increment) {
		// A step past a bound is clamped by setValue: at 99, a further increment stays at 99.
		setValue(picker, increment ? picker.value + 1 : picker.value - 1);
	}

	/**
	 * Steps by one after delay milliseconds, then every LONG_PRESS_STEP until the finger lifts.
	 */
	public static void startLongPressChange(NumberPicker picker, boolean increment, long delay) {
		// Any pending run is removed first, so a second long press cannot leave two runs stepping
		// at once.
		picker.removeCallbacks(picker.longPressChange);
		picker.longPressIncrement = increment;
		picker.postDelayed(picker.longPressChange, delay);
	}

	/**
	 * Takes the typed number, kept within the range; text that is no number restores the value.
	 */
	public static void validateInput(NumberPicker picker, View view) {
		try {
			// The view is cast to EditText, so the focus listener must pass the input field; the
			// text is trimmed so surrounding spaces still parse, and "150" becomes 99.
			setValue(picker, Integer.parseInt(((EditText) view).getText().toString().trim()));
		} catch (NumberFormatException e) {
			// Writes the kept value back into the field, replacing text that failed to parse, such
			// as empty text.
			setValue(picker, picker.value);
		}
	}

	private static void setValue(NumberPicker picker, int value) {
		// Clamp: 150 gives 99, -5 gives 0.
		picker.value = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
		picker.inputText.setText(String.valueOf(picker.value));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Lifting the finger ends a long-press run.
		int action = ev.getActionMasked();
		// Checked before super so the repeating steps stop even when a child consumes the release.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(longPressChange);
		}
		return super.dispatchTouchEvent(ev);
	}
}

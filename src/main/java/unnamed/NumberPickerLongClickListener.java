/*
 * While a picker button is long-pressed, starts continuous value changes: increasing for the
 * increment button, decreasing for any other view.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTask.widget.NumberPicker;
import com.jaldano.parentTaskjo.R;

public final class NumberPickerLongClickListener implements View.OnLongClickListener {
	private NumberPicker picker;

	public NumberPickerLongClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final boolean onLongClick(View view) {
		// The keyboard is hidden and the text field unfocused before the repeated change starts.
		NumberPicker.hideSoftInput(this.picker);
		NumberPicker.getInputText(this.picker).clearFocus();
		if (view.getId() == R.id.np__increment) {
            NumberPicker.startLongPressChange(this.picker, true, 0);
        } else {
            NumberPicker.startLongPressChange(this.picker, false, 0);
        }
		// Returns true to consume the long press, so no click follows it.
		return true;
	}
}

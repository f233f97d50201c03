/*
 * On a button click, steps the number picker by one: up for the increment button, down for any
 * other view.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTask.widget.NumberPicker;
import com.jaldano.parentTaskjo.R;

public final class NumberPickerClickListener implements View.OnClickListener {
	private NumberPicker picker;

	public NumberPickerClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		// The keyboard is hidden and the text field unfocused before the value is changed.
		NumberPicker.hideSoftInput(this.picker);
		NumberPicker.getInputText(this.picker).clearFocus();
		if (view.getId() == R.id.np__increment) {
            NumberPicker.changeValueByOne(this.picker, true);
        } else {
            NumberPicker.changeValueByOne(this.picker, false);
        }
	}
}

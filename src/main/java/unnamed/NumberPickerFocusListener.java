/*
 * Handles focus changes on the number picker's text field.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTask.widget.NumberPicker;

public final class NumberPickerFocusListener implements View.OnFocusChangeListener {
	private NumberPicker picker;

	public NumberPickerFocusListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			// On losing focus, the selection is cleared and the typed text is checked by the
			// picker.
			NumberPicker.getInputText(this.picker).setSelection(0, 0);
            NumberPicker.validateInput(this.picker, view);
		} else {
			// On gaining focus, all the text is selected, so typing replaces it.
			NumberPicker.getInputText(this.picker).selectAll();
		}
	}
}

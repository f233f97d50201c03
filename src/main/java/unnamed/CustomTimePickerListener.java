/*
 * Passes time changes from the inner TimePicker on to the listener registered on the custom
 * interval picker.
 */
package unnamed;

import android.widget.TimePicker;

import com.jaldano.parentTask.widget.CustomIntervalTimePicker;

public final class CustomTimePickerListener implements TimePicker.OnTimeChangedListener {
	private CustomIntervalTimePicker picker;

	public CustomTimePickerListener(CustomIntervalTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// The hour and minute arguments are ignored; the listener gets the values read back from
		// the custom picker.
		CustomIntervalTimePicker.getTimeChangedListener(this.picker).onTimeChanged(view, this.picker.getCurrentHour(), this.picker.getCurrentMinute());
	}
}

/*
 * Date-picker callback that holds the register activity and, on each pick, overwrites its birthday
 * field through RegisterActivity.getBirthdayEditText.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jaldano.parentTask.RegisterActivity;

/**
 * Writes the picked date into the register form's birthday field as yyyy-MM-dd.
 */
public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	public BirthdayDateSetListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	private RegisterActivity activity;

	/**
	 * %02d pads month and day, so monthOfYear 2 and dayOfMonth 5 become -03-05, while %s prints
	 * the year unpadded.
	 */
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is 0-based; the field keeps it 1-based, as the register form parses it.
		RegisterActivity.getBirthdayEditText(activity).setText(
				String.format("%s-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
	}
}

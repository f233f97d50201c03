/*
 * Takes the date chosen in a DatePickerDialog and writes it, zero-padded, into the birthday input
 * of the ProfileActivity given at construction, which it reaches through that activity's static
 * getBirthdayInput accessor.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jaldano.parentTask.activity.ProfileActivity;

/**
 * Writes the picked date into the profile's birthday field as yyyy-MM-dd.
 */
public final class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {

	public BirthdayPickListener(ProfileActivity profileActivity) {
		activity = profileActivity;
	}

	/**
	 * Kept so that onDateSet, which the dialog calls later, knows whose field to fill.
	 */
	private ProfileActivity activity;

	/**
	 * For example, month 0 and day 5 end the text as "-01-05".
	 */
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is 0-based; the field keeps it 1-based, as the profile parses it.
		ProfileActivity.getBirthdayInput(activity).setText(
				String.format("%s-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
	}
}

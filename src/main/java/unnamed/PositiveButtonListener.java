/*
 * Confirm handler for a date-time picker dialog. If the dialog has a listener, it reports true
 * together with the dialog's current selected time.
 */
package unnamed;

import android.content.DialogInterface;

final class PositiveButtonListener implements DialogInterface.OnClickListener {
    private DateTimePickerDialog owner;
    PositiveButtonListener (DateTimePickerDialog owner) {
        this.owner = owner;
    }
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            if (owner.listener != null) owner.listener.onResult(true, owner.selectedTime);
        }
    }

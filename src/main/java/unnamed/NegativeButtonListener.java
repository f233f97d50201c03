/*
 * Cancel handler for a date-time picker dialog. If the dialog has a listener, it reports false
 * together with the dialog's current selected time.
 */
package unnamed;

import android.content.DialogInterface;

final class NegativeButtonListener implements DialogInterface.OnClickListener {
    private DateTimePickerDialog owner;
    NegativeButtonListener (DateTimePickerDialog owner) {
        this.owner = owner;
    }
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            if (owner.listener != null) owner.listener.onResult(false, owner.selectedTime);
        }
    }

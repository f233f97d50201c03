/*
 * Opens a date-time picker each time the time field is pressed, seeded with the dialog's copyText.
 * The chosen value returns through TimePickCallback into timeEdit.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class TimeFieldTouchListener implements OnTouchListener {

    TaskDefaultDialog dialog;

    TimeFieldTouchListener(TaskDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent me) {
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The dialog's context must be an Activity. Each press creates a fresh picker.
                DateTimePickerDialog ld = new DateTimePickerDialog((Activity) this.dialog.context);
                ld.setListener(new TimePickCallback(this));
                ld.setInitialDate(this.dialog.copyText);
                ld.show();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}

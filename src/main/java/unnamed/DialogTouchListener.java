package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Opens a DateTimePickerDialog on each touch-down in the time field. Every press creates a new one.
 */
final class DialogTouchListener implements View.OnTouchListener {
	TaskDialog dialog;
   public DialogTouchListener(TaskDialog dialog) {
           this.dialog = dialog;
   }
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {// 获取事件类型
        case MotionEvent.ACTION_DOWN:
        	DateTimePickerDialog picker = new DateTimePickerDialog((Activity)dialog.context);
        	picker.setListener(new TimeEditResultListener(this));
        	picker.show();
        	break;
        }
		// Returning false lets the EditText handle the touch as usual.
		return false;
	}

}

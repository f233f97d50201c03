/*
 * Touch handler for a recommendation row's time field. On a down event it opens a date-time
 * picker, whose result TimePickedHandler records against this row. The picker is seeded with the
 * row's planned time if there is one. Otherwise the picker waits for ServerTimeHandler to seed it
 * with the server clock and show it.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.jaldano.parentTaskjo.R;

final class RecommendTouchListener implements View.OnTouchListener {
    TaskRecommendAdapter adapter;
    private final String planedTime;
    private final int position;

    RecommendTouchListener(TaskRecommendAdapter m, String str, int i) {
        adapter = m;
        this.planedTime = str;
        this.position = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final DateTimePickerDialog picker = new DateTimePickerDialog((Activity) adapter.owner.context);
            picker.setListener(new TimePickedHandler(RecommendTouchListener.this, this.position, view));
            // An empty planned time is non-null, so it is passed to the picker as-is.
            if (this.planedTime != null) {
                picker.setInitialDate(this.planedTime);
                picker.show();
            } else {
                try {
                    new HttpRequest(new ServerTimeHandler(RecommendTouchListener.this, picker)).send(this.adapter.context.getString(R.string.url_serverTime));
                } catch (Exception e) {
                    picker.show();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // listeners still run.
        return false;
    }
}

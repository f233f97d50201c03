/*
 * Opens a DateTimePickerDialog when the time cell of a recommendation row is pressed. The picker's
 * result goes to a RecommendTimeCallback that is given this listener, the row position and the
 * touched view. With a planned time, the picker opens at that time at once. Otherwise a request
 * for the server time is sent first, and JsonTimeCallback is handed the picker.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jaldano.parentTaskjo.R;

final class DefaultRecommendTimeTouchListener implements OnTouchListener {
  DefaultRecommendAdapter adapter;
  
  /**
   * The planned time, or null when the row carries one of the marker states.
   */
  private final String planState;
  
  private final int position;
  
  DefaultRecommendTimeTouchListener(DefaultRecommendAdapter adapter, String planState, int position)
  {
    this.adapter = adapter;      
    this.planState = planState;
    this.position = position;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent me)
  {
    switch (me.getAction())
    {
      // Only touch-down opens the picker. Returning false leaves the event to the view.
      case MotionEvent.ACTION_DOWN:
      {
        // The dialog's context must be an Activity, or this cast throws ClassCastException.
        DateTimePickerDialog ld = new DateTimePickerDialog((Activity)this.adapter.dialog.context);
        ld.setListener(new RecommendTimeCallback(this, this.position, view));
        // A known planned time seeds the picker directly. Otherwise the server time is fetched,
        // and JsonTimeCallback receives the picker.
        if (planState != null) 
        {
          ld.setInitialDate(this.planState);
          ld.show();
        } else 
        {
          try
          {
            HttpRequest request = new HttpRequest(new JsonTimeCallback(this, ld));
            request.send(this.adapter.context.getString(R.string.url_serverTime)); 
          }catch (Exception localException)
          {
             // If starting the request throws, the picker opens without an initial value.
             ld.show();
          }
        }
        break;
      }
      default:
        break;
    }
    // Each touch-down builds a new picker and, without a planned time, sends a new request.
    return false;
  }
  
}

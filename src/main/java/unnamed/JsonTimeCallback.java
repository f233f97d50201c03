package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the server time request. show() runs on every path, including a failed flag and bad
 * JSON.
 */
final class JsonTimeCallback implements ResponseCallback{
	private final DateTimePickerDialog picker;

	JsonTimeCallback(DefaultRecommendTimeTouchListener timeListener, final DateTimePickerDialog picker)
	{
		this.picker = picker;
	}

	@Override
	public final void onResponse(final String response) {
		try {
			final JSONObject json = new JSONObject(response);
            if ("true".equals(json.getString("flag"))) {
            	// The server time is applied only when flag is "true". Otherwise show() runs
            	// without it.
            	picker.setInitialDate(json.getString("CurrentTime"));
            	picker.show();
            }
			else
			{
				picker.show();
			}
		}catch(JSONException e){
			picker.show();
        }
	}
}

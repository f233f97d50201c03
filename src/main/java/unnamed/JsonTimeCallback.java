package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the server time request. show() runs on every path, including a failed flag and bad
 * JSON.
 */
final class JsonTimeCallback implements ResponseCallback{
	private final LoadingDialog callback;

	JsonTimeCallback(RecommendTimeTouchListener2 timeListener, final LoadingDialog updateInfo)
	{
		callback = updateInfo;
	}

	@Override
	public final void onResponse(final String response) {
		try {
			final JSONObject json = new JSONObject(response);
            if ("true".equals(json.getString("flag"))) {
            	// The server time is applied only when flag is "true". Otherwise show() runs
            	// without it.
            	callback.setInitialDate(json.getString("CurrentTime"));
            	callback.show();
            }
			else
			{
				callback.show();
			}
		}catch(JSONException e){
			callback.show();
        }
	}
}

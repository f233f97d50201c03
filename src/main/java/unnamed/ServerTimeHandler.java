package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seeds the picker with the server's CurrentTime when the reply is flagged true. The picker is
 * shown on every path, including unparseable replies.
 */
final class ServerTimeHandler implements ResponseCallback {
    private final DateTimePickerDialog picker;

    ServerTimeHandler(RecommendTouchListener recommendTouchListener, DateTimePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onResponse(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if ("true".equals(json.getString("flag"))) {
                this.picker.setInitialDate(json.getString("CurrentTime"));
                this.picker.show();
                return;
            }
            this.picker.show();
        } catch (JSONException e) {
            this.picker.show();
        }
    }
}

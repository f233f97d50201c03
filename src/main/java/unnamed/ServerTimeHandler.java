package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seeds the loader with the server's CurrentTime when the reply is flagged true. The loader is
 * shown on every path, including unparseable replies.
 */
final class ServerTimeHandler implements ResponseCallback {
    private final LoadingDialog loader;

    ServerTimeHandler(RecommendTouchListener recommendTouchListener, LoadingDialog loadingDialog) {
        this.loader = loadingDialog;
    }

    @Override
    public final void onResponse(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if ("true".equals(json.getString("flag"))) {
                this.loader.setInitialDate(json.getString("CurrentTime"));
                this.loader.show();
                return;
            }
            this.loader.show();
        } catch (JSONException e) {
            this.loader.show();
        }
    }
}

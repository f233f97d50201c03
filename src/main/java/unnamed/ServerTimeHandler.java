package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seeds the loader with the server's CurrentTime when the reply is flagged true. The loader is
 * dismissed on every path, including unparseable replies.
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
                this.loader.setCurrentTime(json.getString("CurrentTime"));
                this.loader.dismiss();
                return;
            }
            this.loader.dismiss();
        } catch (JSONException e) {
            this.loader.dismiss();
        }
    }
}

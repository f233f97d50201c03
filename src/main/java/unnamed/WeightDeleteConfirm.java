/*
 * Callback for a confirmed deletion. When onAction runs, it reads w_id from the adapter's items at
 * the stored position and posts it as id to the delete endpoint; WeightDeleteResponse handles the
 * reply.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class WeightDeleteConfirm implements ActionListener {

	final WeightDeleteClickListener owner;
	private final int position;

	WeightDeleteConfirm(WeightDeleteClickListener clickListener, int i) {
		owner = clickListener;
		position = i;
	}

    @Override
	public final void onAction() {
        String recordId = (String) ((Map) owner.adapter.items.get(position)).get("w_id");
        Map map = new HashMap<>();
        map.put("id", recordId);
        HttpRequest httpRequest = new HttpRequest("POST", map, new WeightDeleteResponse(this));
        httpRequest.send(owner.adapter.context.getString(com.jaldano.parentTaskjo.R.string.url_deleteWeight));
    }
}

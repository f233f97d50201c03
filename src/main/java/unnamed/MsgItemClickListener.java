/*
 * On a tap on a message row, posts that message's id to the read endpoint. It passes the row's
 * title and icon views and its position to MsgReadHandler, which restyles the row when the reply
 * arrives.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

final class MsgItemClickListener implements View.OnClickListener {
	MsgListAdapter adapter;
	private final int position;
	private final TextView titleView;
	private final ImageView iconView;

	MsgItemClickListener(MsgListAdapter adapter, int position, TextView titleView, ImageView iconView) {
		this.adapter = adapter;
		this.position = position;
		this.titleView = titleView;
		this.iconView = iconView;
	}

	@Override
	public final void onClick(View view) {
		Map message = new HashMap();
		// The id is looked up in the adapter's current messages list at click time, using the
		// position captured when the row was bound.
		String msgId = (String) ((Map) adapter.messages.get(position))
				.get("id");
		message.put("id", msgId);
		
		new HttpRequest("POST", message, new MsgReadHandler(this, titleView, iconView, position))
				.send(adapter.activity
						.getString(R.string.url_msgRead));
	}

}

/*
 * Binds the message list rows, each a Map with title, content, status and id, to freshly inflated
 * item views. It styles each row as unread or read, and gives it a click listener that reports the
 * read to the server. readStatus is shared with MsgReadHandler, which records a local read so that
 * later rebinds keep the read style.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.parentTask.activity.MsgActivity;
import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MsgListAdapter extends BaseAdapter {
	MsgActivity activity;
	Context context;
	/**
	 * Keys are boxed row positions. A value is the server status the first time the row is shown,
	 * or "1" after MsgReadHandler marks it read.
	 */
	Map readStatus = new HashMap();
	List messages;

	public MsgListAdapter(MsgActivity activity, Context context, List messages) {
		this.activity = activity;
		this.context = context;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// A new view is inflated on every call, so each row gets its own views and listener.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_msg, null);
		convertView.findViewById(R.id.item_message);
		ImageView iconView = (ImageView) convertView
				.findViewById(R.id.item_message_icon);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.textView_msg_title);
		titleView.setText((String) ((Map) messages.get(position))
				.get("title"));
				
		TextView contentView = (TextView) convertView
				.findViewById(R.id.textView_msg_content);
				
		contentView
				.setText(NetUtils.ellipsize(
						(String) ((Map) messages.get(position))
								.get("content"), 45));
								
		String status = (String) ((Map) messages.get(position))
				.get("status");
		// Only the first status seen for a position is stored, so a local "1" written after a
		// click is not overwritten by the server's value on later rebinds.
		if (readStatus.get(position) == null) {
			readStatus.put(position, status);
		}
		
		// Only the status "0" gets the unread style (orange title and bell icon). Any other value,
		// including a missing one, gets the read style.
		if ("0".equals(readStatus.get(position))) {
			titleView.setTextColor(context.getResources()
					.getColorStateList(R.color.msg_orange));
			contentView.setTextColor(context.getResources()
					.getColorStateList(R.color.C333));
			iconView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.msg_bell));

		} else {
			titleView.setTextColor(context.getResources()
					.getColorStateList(R.color.C666));
			contentView.setTextColor(context.getResources()
					.getColorStateList(R.color.C666));
			iconView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.msg_unbell));
		}
		
		// The listener captures this position and these two views, which MsgReadHandler later
		// restyles directly.
		convertView.setOnClickListener(new MsgItemClickListener(this, position, titleView, iconView));
		
		return convertView;
	}

}

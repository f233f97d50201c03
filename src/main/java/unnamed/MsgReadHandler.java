/*
 * Handles the server reply to a message-read post. On success it restyles the tapped row as read,
 * records "1" for its position in the adapter's readStatus, opens the activity's message dialog
 * with the reply's details, and logs an analytics event. On failure it restores the unread style.
 */
package unnamed;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTask.activity.MsgActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息响应处理
 */
final class MsgReadHandler implements ResponseCallback {
	final MsgItemClickListener clickListener;
	private final TextView titleView;
	private final ImageView iconView;
	private final int position;

	MsgReadHandler(MsgItemClickListener clickListener, TextView titleView, ImageView iconView, int position) {
		this.clickListener = clickListener;
		this.titleView = titleView;
		this.iconView = iconView;
		this.position = position;
	}

	@Override
	public final void onResponse(String data) {
		try {
			// Any missing key or non-JSON reply throws JSONException and ends in the error toast.
			// Steps already done before the throw, such as the restyle or the readStatus update,
			// stay in place.
			System.out.println("read msg:" + data);
			JSONObject result = new JSONObject(data);
			String flag = result.getString("flag");
			if ("true".equals(flag)) {
				titleView.setTextColor(clickListener.adapter.context
						.getResources().getColorStateList(R.color.black));
						
				iconView
						.setImageDrawable(clickListener.adapter.context
								.getResources().getDrawable(R.drawable.msg_unbell));
								
				// The boxed position matches the keys MsgListAdapter uses, so a rebind of this row
				// now keeps the read style.
				clickListener.adapter.readStatus.put(position, "1");
				// The dialog's second line joins the sender name and send time with three spaces.
				// Its callback reloads the whole message list.
				MsgActivity
						.getDialog(clickListener.adapter.activity)
						.showMessage(
								result.getString("id"),
								result.getString("uName") + "   "
										+ result.getString("sendtime"),
								result.getString("content"),
								new MsgRefreshCallback(this));
								
				MobclickAgent.onEvent(clickListener.adapter.context,
						"inMsgInfo");
						
			} else {
				// A non-true flag puts back the unread colour and bell icon.
				titleView.setTextColor(clickListener.adapter.context
						.getResources().getColorStateList(R.color.msg_orange));
						
				iconView.setImageDrawable(clickListener.adapter.context
						.getResources().getDrawable(R.drawable.msg_bell));
						
			}

		} catch (JSONException e) {
			Log.e("MsgActivity", e.getMessage());
			Toast
					.makeText(
							clickListener.adapter.context,
							clickListener.adapter.activity
									.getString(R.string.error_json),
							Toast.LENGTH_SHORT).show();
							
		}

	}

}

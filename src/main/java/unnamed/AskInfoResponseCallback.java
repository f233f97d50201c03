/*
 * Turns the question-detail JSON reply into the content of AskInfoDialog. On flag "true" it sets
 * the title and the question. It shows the reply with the expert name and time, or a
 * not-yet-answered text with the name alone. It then rebuilds the recommendation list from the
 * "list" array into maps keyed with a recommend_ prefix, which RecommendAdapter and
 * TaskTimeCallback read back. An empty list hides the list area and its divider, a false flag
 * toasts the server error, and a missing key or bad JSON toasts the generic error.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点回调处理类
 */
final class AskInfoResponseCallback implements ResponseCallback {
	/** 热点对话框 */
	private AskInfoDialog dialog;
	
	/**
	 * 构造...
	 * @param	dialog		热点对话框
	 */
	AskInfoResponseCallback(AskInfoDialog paramAskInfoDialog) {
		this.dialog = paramAskInfoDialog;
	}
	
	@Override
	public final void onResponse(String response) {
		try {
			//转换为JSON
			JSONObject json = new JSONObject(response);
			//判断返回结果
			if ("true".equals(json.getString("flag"))) {
				//设置信息标题
				dialog.titleView.setText(json.getString("title"));
				//设置提问内容
				dialog.askView.setText(json.getString("content"));
				//设置回复信息
				String reply = json.getString("rpContent");
				// An empty rpContent counts as no answer yet, so no reply time is shown.
				if (reply != null && ! reply.isEmpty()) {
					dialog.replyTimeView.setText(json.getString("expert") + " " + json.getString("time"));
					dialog.replyView.setText(reply);
				} else {
					dialog.replyTimeView.setText(json.getString("expert"));
					dialog.replyView.setText("尚未回复");
				}
				//显示推荐信息
				JSONArray list = json.getJSONArray("list");
				// Cleared before refilling so that loading again doesn't append to the previous
				// items.
				dialog.recommendItems.clear();
				//判断是否有数据
				if (list != null && list.length() > 0) {
					for (int i = 0; i < list.length(); i++) {
						JSONObject object = list.getJSONObject(i);
						Map map = new HashMap();
						map.put("recommend_id", object.get("id"));
						map.put("recommend_adid", object.get("adid"));
						map.put("recommend_ttid", object.get("ttid"));
						map.put("recommend_content", object.get("content"));
						map.put("recommend_planedTime", object.get("planedTime"));
						map.put("recommend_remark", object.get("remark"));
						map.put("recommend_tlid", object.get("tlid"));
						map.put("recommend_adid", object.get("adid"));
						map.put("recommend_label", object.get("label"));
						dialog.recommendItems.add(map);
					}
					// A new adapter is built on each load, over the same list object.
					dialog.recommendAdapter = new RecommendAdapter(dialog, dialog.context, dialog.recommendItems);
					dialog.recommendList.setAdapter(dialog.recommendAdapter);
					dialog.divider.setVisibility(View.VISIBLE);
					dialog.recommendLayout.setVisibility(View.VISIBLE);
				} else {
					dialog.divider.setVisibility(View.GONE);
					dialog.recommendLayout.setVisibility(View.GONE);
				}
			} else {
				//显示报错提示
				Toast.makeText(dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			//记录调试信息
			Log.e("AskInfoDialog", e.getMessage());
			//显示报错提示
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}
}

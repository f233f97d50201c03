/*
 * Runs once the user confirms deleting all of the selected day's tasks. With tasks in the adapter
 * it posts all their ids to the delete endpoint, and DeleteAllResponseHandler reacts to the reply.
 */
package unnamed;

import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认删除全部任务
 */
final class DeleteAllConfirmListener implements ActionListener {

	final TaskFragment fragment;
	
	DeleteAllConfirmListener(final TaskFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onAction() {
		// With zero tasks only a toast is shown, so the server never receives an empty ids value.
		if (this.fragment.adapter.getCount() > 0) {
			// 待删除任务编号
			Map<String, String> param = new HashMap<String, String>();
			param.put("ids", fragment.adapter.getAllIds());
			// 参数
			new HttpRequest("POST", param, new DeleteAllResponseHandler(this)).send(this.fragment.getString(R.string.url_deleteTasks));
        } else {
            // 友好提示
            Toast.makeText(this.fragment.rootView.getContext(), "该天没有任务可以删除！", Toast.LENGTH_SHORT).show();
        }
	}

}

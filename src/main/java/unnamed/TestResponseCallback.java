/*
 * Parses the quiz list from the server into TestDialog.questions and attaches a new TestAdapter to
 * its list view. Each entry of list becomes a map with id, subject and content, plus t_alist built
 * from its choices. Any flag other than "true" toasts the server error and still rebuilds the
 * adapter, while a malformed top level is logged and reported without touching the adapter.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************************************
 ** 测试内容响应回调
 **********************************************/
final class TestResponseCallback implements ResponseCallback
{
	private TestDialog host;
	
	TestResponseCallback(TestDialog host)
	{
		this.host = host;
	}

	@Override
	public final void onResponse(String result)
	{
		System.out.println(result);
		
		try
		{
			// Cleared first, so a reply that fails part way leaves only the questions parsed
			// before the failure.
			host.questions.clear();

			JSONObject json = new JSONObject(result);
			String flag = json.getString("flag");

			if("true".equals(flag))
			{
				JSONArray jsonArray = json.getJSONArray("list");
				
				for(int i = 0; i < jsonArray.length(); i++)
				{
					json = jsonArray.getJSONObject(i);
					
					// 加载测试列表
					Map<String, Object> item = new HashMap<String, Object>();
					
					item.put("t_id", json.get("id"));
					item.put("t_subject", json.get("subject"));
					item.put("t_content", json.get("content"));

					// 读取选项
					try
					{
						// 选项列表集合
						List<Map<String, Object>> alist = new ArrayList<Map<String, Object>>();

						// Options are parsed in their own try, so a question with missing or bad
						// choices is still added, only without t_alist, which TestAdapter treats
						// as having no options.
						JSONArray choiceArray = json.getJSONArray("choices");
						for(int j = 0; j < choiceArray.length(); j++)
						{
							// json is reused for each choice; the outer loop reassigns it from
							// jsonArray at the start of every question.
							json = choiceArray.getJSONObject(j);

							// 选项列表
							Map<String, Object> answer = new HashMap<String, Object>();

							answer.put("a_id",     json.get("aid"));
							answer.put("a_answer", json.get("answer"));
							answer.put("a_mark",   json.get("mark"));

							alist.add(answer);
						}

						item.put("t_alist", alist);
					}
					catch(Exception e)
					{
						// 记录错误日志
						Log.e("TestDialog", e.getMessage());
						// 错误信息
						Toast.makeText(host.context, host.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
					}

					host.questions.add(item);
				}
			}
			else
			{
				Toast.makeText(host.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
			
			// A new adapter starts with empty view, correct-answer and selection maps, so earlier
			// picks are dropped.
			host.adapter = new TestAdapter(host, host.context, host.questions);
			host.testList.setAdapter(host.adapter);
		}
		catch(JSONException e)
		{
			/* 记录错误日志 */
			Log.e("TestDialog", e.getMessage());
			/* 错误信息 */
			Toast.makeText(host.context, host.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}
}

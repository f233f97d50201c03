/*
 * Turns the server's task-list reply into the fragment's shared items list, three monthly summary
 * texts and a per-date cache entry, then rebuilds the list adapter. On a "true" flag, each task
 * object is copied into a map keyed as TaskListAdapter expects, and the raw list is cached under
 * "taskjson_" plus the selected date. Otherwise the cache entry is removed, the server error is
 * shown and the default-task dialog opens. In both cases the adapter is recreated over
 * fragment.items.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TaskListCallback implements ResponseCallback
{
    /** Used by the callback to update the UI. */
    private TaskFragment fragment = null;
    
    /**
     * Constructor.
     * 
     * The fragment object to use is passed as a parameter,
     * so that the current context can be used for updating the
     * UI components.
     */
    TaskListCallback(TaskFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResponse(final String jsonStr)
    {
        try
        {
            // The list is cleared before parsing, so any reply, even one that fails to parse,
            // drops the previously loaded tasks.
            fragment.items.clear();
            final JSONObject jsonObj = new JSONObject(jsonStr);
            if("true".equals(jsonObj.getString("flag")))
            {
                // Get a list of tasks from the JSON object.
                final JSONArray taskList = jsonObj.getJSONArray("list");
                for(int i = 0; i < taskList.length(); i++)
                {
                    final JSONObject jsonTaskObj = taskList.getJSONObject(i);
                    final Map<String, Object> item = new HashMap<String, Object>();
                    item.put("task_id", jsonTaskObj.get("id"));
                    item.put("task_type", jsonTaskObj.get("typeName"));
                    item.put("task_time", jsonTaskObj.get("time"));
                    item.put("task_content", jsonTaskObj.get("content"));
                    // task_status is later compared with "1" to decide whether a task counts as
                    // completed, both in TaskListAdapter and in TaskItemClickListener.
                    item.put("task_status", jsonTaskObj.get("status"));
                    fragment.items.add(item);
                }
                
                // Update the completion rate text.
                try
                {
                    // Casting to String throws ClassCastException for numeric JSON values. That
                    // and a missing key both fall into the catch below.
                    final String percentage = (String) jsonObj.get("percentage");
                    final String completedTaskCount = (String) jsonObj.get("completed");
                    final String completenessInfo = (String) jsonObj.get("info");
                    fragment.textContent1.setText("本月您与孩子完成了" + completedTaskCount + "项互动");
                    fragment.textContent2.setText("超过全国" + percentage + "的家长！");
                    fragment.textContent3.setText(completenessInfo);
                }
                catch(final Exception e)
                {
                    // All three values are read before any text is set, so a failure resets every
                    // line and a partial summary is never shown.
                    fragment.textContent1.setText(" ");
                    fragment.textContent2.setText(" ");
                    fragment.textContent3.setText(" ");
                }
                
                // Cache the task list JSON string for this date.
                fragment.userPreferences.putString(
                        "taskjson_" + fragment.selectedDate, taskList.toString());
            }
            else
            {
                // Request for task list failed, remove the JSON string from cache.
                fragment.userPreferences.remove("taskjson_" + fragment.selectedDate);
                
                // Update the completion rate text.
                try
                {
                    final String percentage = (String) jsonObj.get("percentage");
                    final String completedTaskCount = (String) jsonObj.get("completed");
                    // The failure branch reads the same counts but uses a fixed message in place
                    // of the server's info field.
                    final String completenessInfo = "您真是一位好妈妈！";
                    fragment.textContent1.setText("本月您与孩子完成了" + completedTaskCount + "项互动");
                    fragment.textContent2.setText("超过全国" + percentage + "的家长！");
                    fragment.textContent3.setText(completenessInfo);
                }
                catch(final Exception e)
                {
                    fragment.textContent1.setText(" ");
                    fragment.textContent2.setText(" ");
                    fragment.textContent3.setText(" ");
                }
                
                // Display the error message from server.
                Toast.makeText(fragment.rootView.getContext(), jsonObj.getString("error"),
                        Toast.LENGTH_SHORT).show();
                
                // Runs only on the failure branch, after the cache entry is removed and the error
                // toast is shown.
                fragment.showDefaultTaskDialog();
            }
            
            // A new adapter is built over the same fragment.items list on both branches. It also
            // replaces the adapter that DeleteTaskAction reads items from.
            fragment.adapter = new TaskListAdapter(fragment, fragment.getActivity(), fragment.items);
            fragment.taskListView.setAdapter(fragment.adapter);
        }
        catch(final JSONException e)
        {
            // A JSONException skips the adapter rebuild and shows a long toast. It comes from bad
            // JSON, a missing flag or error key, or a malformed list entry.
            Log.e(TaskFragment.TAG, e.getMessage());
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_json), Toast.LENGTH_LONG).show();
        }
    }
}

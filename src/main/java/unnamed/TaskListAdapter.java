/*
 * Adapts a list of task maps into rows of a task list. The maps are filled by TaskListCallback
 * with keys task_id, task_type, task_time, task_content and task_status. A fresh row is inflated
 * for each position, and the check icon shows only for status "1". The adapter can also join every
 * task id into one comma-separated string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class TaskListAdapter extends BaseAdapter
{
    private Context context;
    private List items;

    public TaskListAdapter(final TaskFragment frag,
                           final Context context, final List items)
    {
        new HashMap();
        this.context = context;
        this.items = items;
    }
    
    /**
     * Return the ids of all currently loaded tasks
     * as a comma-separated string, or null if there are none.
     */
    public final String getAllIds()
    {
        if(items.size() > 0)
        {
            String allIds = "";
            final Iterator iter = items.iterator();
            while(iter.hasNext())
            {
                final Map task = (Map) iter.next();
                // Each id is prefixed with a comma, and the leading comma is cut off after the
                // loop. For ids 7, 9 and 12 the string grows to ",7,9,12" and becomes "7,9,12".
                allIds += "," + task.get("task_id");
            }
            
            allIds = allIds.substring(1);
            return allIds;
        }
        
        return null;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so menuInfo.id in DeleteTaskAction is used as an index
        // back into this list.
        return position;
    }

    @Override
    public final View getView(int position, View converView, ViewGroup parent)
    {
        // A new row is inflated on every call and converView is not reused, so nothing carries
        // over between rows.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_task, null);
        final View rootView = view.findViewById(R.id.item_task_layout);
        ((TextView) view.findViewById(R.id.task_item_id)).setText( (String)
                ((Map) items.get(position)).get("task_id"));
        ((TextView) view.findViewById(R.id.task_item_type)).setText( (String)
                ((Map) items.get(position)).get("task_type"));
        ((TextView) view.findViewById(R.id.task_item_time)).setText( (String)
                ((Map) items.get(position)).get("task_time"));
        ((TextView) view.findViewById(R.id.task_item_content)).setText( (String)
                ((Map) items.get(position)).get("task_content"));
        String s = (String) ((Map) items.get(position)).get("task_status");
        final ImageView checkIcon =
                (ImageView) view.findViewById(R.id.task_item_checkIcon);
        // Only the exact string "1" shows the tick; any other status, including null, hides it.
        checkIcon.setVisibility("1".equals(s) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.task_item_status);
        return view;
    }
}

/*
 * Adapter for the hot and search-result list. Each row shows a record's ask_id and ask_title, plus
 * its ask_content passed to NetUtils.ellipsize with 25.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class HotAskAdapter extends BaseAdapter {
	private List items;
	private Context context;

    public HotAskAdapter(AskFragment askFragment, Context context1, List list) {
        context = context1;
        items = list;
    }

    @Override
	public final int getCount() {
        return items.size();
    }

    @Override
	public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
	public final long getItemId(int i) {
        // The row position also serves as the item id.
        return i;
    }

    @Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call. The values are cast to String, so the server fields
        // must arrive as JSON strings or the cast throws.
        view = LayoutInflater.from(context).inflate(com.jaldano.parentTaskjo.R.layout.item_ask, null);
        TextView tv_id = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_item_id);
        tv_id.setText((String) ((Map) items.get(i)).get("ask_id"));
        TextView tv_question = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_item_question);
        tv_question.setText((String) ((Map) items.get(i)).get("ask_title"));
        TextView tv_answer = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_item_answer);
        tv_answer.setText(NetUtils.ellipsize((String) ((Map) items.get(i)).get("ask_content"), 25));
        return view;
    }
}

/*
 * Adapter for the user's own asks. Each row shows ask_id and ask_title, and its third line shows
 * an answer state derived from ask_status.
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

final class MyAskAdapter extends BaseAdapter {

    private Context context;

    private List items;

    public MyAskAdapter(AskFragment askFragment, Context context1, List list) {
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
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call, and the row position serves as the item id.
        view = LayoutInflater.from(context).inflate(com.jaldano.parentTaskjo.R.layout.item_ask, null);
        TextView tv_id = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_item_id);
        tv_id.setText((String) ((Map) items.get(i)).get("ask_id"));
        TextView tv_question = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_item_question);
        tv_question.setText((String) ((Map) items.get(i)).get("ask_title"));
        TextView tv_answer = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_item_answer);
        // The status is cast to String, so a numeric JSON status would throw here.
        String s = (String) ((Map) items.get(i)).get("ask_status");
        // A missing or "0" status gives the fixed unanswered label. Any other value, such as "1"
        // with replyTime T and expertName E, shows "T E" followed by the answered label.
        if (s == null || "0".equals(s)) {
            tv_answer.setText("未回答");
        } else {
            String time = (String) ((Map) items.get(i)).get("ask_replyTime");
            String expert = (String) ((Map) items.get(i)).get("ask_expertName");
            tv_answer.setText(String.format("%s %s 已回答", time, expert));
        }
        return view;
    }
}

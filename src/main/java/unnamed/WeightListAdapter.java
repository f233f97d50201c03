/*
 * Adapter for the weight record list. Each row shows the first ten characters of w_time, the
 * w_value with a kg suffix, and a delete icon. The icon's click listener gets the row position,
 * and a long press on the row makes the icon visible.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class WeightListAdapter extends BaseAdapter {
	List items;
	Context context;
    WeightDialog manager;

    public WeightListAdapter(WeightDialog manager, Context context, List list) {
    	this.manager = manager;

        System.out.println((new StringBuilder(":listData:")).append(list).toString());
        this.context = context;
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
        view = LayoutInflater.from(context).inflate(com.jaldano.parentTaskjo.R.layout.item_weight, null);
        ImageView deleteButton = (ImageView) view.findViewById(com.jaldano.parentTaskjo.R.id.item_weight_del);
        TextView timeText = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.item_weight_time);
        // Same trim as the chart labels: length - end is 10, so w_time needs at least ten
        // characters.
        String date = (String) ((Map) items.get(i)).get("w_time");
        int start = 0;
        int end = date.length() - 10;
        timeText.setText(date.subSequence(start, date.length() - end));
        ((TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.item_weight_value)).setText((new StringBuilder(
                String.valueOf((String) ((Map) items.get(i)).get("w_value")))).append("kg").toString());
        // A listener is created for each row with that row's position, which WeightDeleteConfirm
        // later uses to find the record in items.
        deleteButton.setOnClickListener(new WeightDeleteClickListener(this, i));
        view.setOnLongClickListener(new WeightLongClickListener(this, deleteButton));
        return view;
    }
}

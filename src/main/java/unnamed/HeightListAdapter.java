/*
 * Adapter for HeightDialog's list of height records, each a map holding h_value and h_time
 * strings. Each row shows the value with a "cm" suffix and the first 10 characters of the time.
 * The row's delete icon gets a HeightDeleteClickListener for that position, and a long press on
 * the row hands the icon to HeightLongClickListener.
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

import java.util.List;
import java.util.Map;

final class HeightListAdapter extends BaseAdapter {
	List items;
	
	HeightDialog heightDialog;
	public HeightListAdapter(HeightDialog heightDialog, Context context, List listItems) {
		this.heightDialog = heightDialog;
		System.out.println(":listData:" + listItems);
		this.context = context;
		items = listItems;
	}

	Context context;

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids follow list order rather than the records.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.item_height,
				null);
		((TextView) v.findViewById(R.id.item_height_value)).setText((String) ((Map) items
				.get(position)).get("h_value") + "cm");
		TextView time = (TextView) v.findViewById(R.id.item_height_time);
		// The expression below reduces to subSequence(0, 10), so a 19-character time keeps 10
		// characters; a shorter time throws StringIndexOutOfBoundsException.
		String timeString = (String) ((Map) items.get(position)).get("h_time");
		// keep only the first 10 characters (the date part)
		time.setText(timeString.subSequence(0, timeString.length()
				- (timeString.length() - 10)));
		
		ImageView del = (ImageView) v.findViewById(R.id.item_height_del);
		del.setOnClickListener(new HeightDeleteClickListener(this, position));
		v.setOnLongClickListener(new HeightLongClickListener(this, del));
		
		return v;
	}
}

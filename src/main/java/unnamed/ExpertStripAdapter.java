/*
 * Serves rows for a list of maps, one per expert. getView inflates a row, starts an ImageLoadTask
 * that hands the loaded icon to an ExpertIconBinder tied to that row's image view, and sets the
 * title from the same map.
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

/**
 * Adapter over a list of maps; each row reads "e_url" for the icon path and "e_name" for the
 * title.
 */
final class ExpertStripAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list whose elements getView casts to Map; any other element type throws
     * ClassCastException when its row is drawn.
     */
    private List items;

	public ExpertStripAdapter(AskFragment askFragment, Context context,
			List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is used as the id; no id is read from the map.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so each call also starts its own icon load.
		convertView = LayoutInflater.from(this.context).inflate(R.layout.item_expert, null);
		// The binder gets this row's image view, so the loaded icon goes to the row that started
		// the load.
		ImageLoadTask asyncLoadTask = new ImageLoadTask(this.context, new ExpertIconBinder(this, (ImageView) convertView.findViewById(R.id.expert_icon)));
		String[] objArr = new String[1];
		// URL is server base, slash, then e_url, e.g. "base" and "a.png" give "base/a.png".
		objArr[0] = String.format("%s/%s", new Object[]{this.context.getString(R.string.url_server), (String) ((Map) this.items.get(position)).get("e_url")});

		// execute takes the one-element array as its varargs, so the task gets exactly one URL.
		asyncLoadTask.execute(objArr);
		((TextView) convertView.findViewById(R.id.expert_title)).setText((String) ((Map) this.items.get(position)).get("e_name"));
		return convertView;
	}
}

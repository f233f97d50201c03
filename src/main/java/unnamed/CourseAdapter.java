/*
 * Builds one list row per entry of a shared list of maps for the course list dialog, showing each
 * map's "c_title" and "c_content" strings. Each row gets its own CourseItemClickListener holding
 * the row's index. That listener reaches back through the adapter's dialog and items fields to
 * open the course detail.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.List;
import java.util.Map;

/**
 * 课程数据适配器
 */
final class CourseAdapter extends BaseAdapter {
	/**
	 * The owning list dialog; row clicks reach its contentDialog through this field.
	 */
	CourseDialog dialog;
	
	Context context;
	/**
	 * Elements must be Maps whose "c_title" and "c_content" values are Strings, or the casts in
	 * getView fail.
	 */
	List items;

    public CourseAdapter(CourseDialog dialog,Context context, List items) {
    	this.dialog=dialog;
		System.out.println(":listData:" + items);
        this.context = context;
        this.items = items;
    }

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
        return position;
    }
    
	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// A fresh row is inflated on every call; convertView is not reused.
    	View view= LayoutInflater.from(context).inflate(R.layout.item_course, null);
        ((TextView)view.findViewById(R.id.item_course_week)).setText((String)((Map)items.get(position)).get("c_title"));
        ((TextView)view.findViewById(R.id.item_course_content)).setText((String)((Map)items.get(position)).get("c_content"));
        view.setOnClickListener(new CourseItemClickListener(this,position));
        return view;
    }
}

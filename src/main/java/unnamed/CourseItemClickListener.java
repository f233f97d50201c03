/*
 * Opens the course detail for one list row. The click reads that row's "c_id" from the adapter's
 * items and passes it to the dialog's shared CourseContentDialog, then logs an "inCourseInfo"
 * analytics event.
 */
package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

final class CourseItemClickListener implements View.OnClickListener {

	private CourseAdapter adapter;
	private final int position;

	CourseItemClickListener(CourseAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View view){
		
		adapter.dialog.contentDialog.loadContent((String)((Map)adapter.items.get(position)).get("c_id"));
		
		MobclickAgent.onEvent(adapter.context, "inCourseInfo");
	}
}

/*
 * Deletes a notepad item when the confirm action fires. It reads the item's id from the activity's
 * adapter and posts it to the delete endpoint, and NotepadDeleteResponseHandler handles the reply.
 */
package unnamed;

import android.widget.AdapterView;

import com.jaldano.parentTask.activity.NotepadActivity;
import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

public final class NotepadDeleteAction implements ActionListener {
	final NotepadActivity activity;
	private final AdapterView.AdapterContextMenuInfo menuInfo;

	public NotepadDeleteAction(NotepadActivity activity, AdapterView.AdapterContextMenuInfo menuInfo) {
		this.activity = activity;
		this.menuInfo = menuInfo;
	}

	@Override
	public final void onAction() {
		Map map = new HashMap();
		// The menu's row id is narrowed to int and used as the adapter index. It therefore finds
		// the right item only when the adapter's row id equals its position.
		String notepadId = (String) ((Map) NotepadActivity.getAdapter(activity).getItem(
				Long.valueOf(menuInfo.id).intValue())).get("id");
		map.put("id", notepadId);
		new HttpRequest("POST", map, new NotepadDeleteResponseHandler(this))
				.send(activity.getString(R.string.url_deleteNotepad));
				
	}

}

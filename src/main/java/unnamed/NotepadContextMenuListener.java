/*
 * Builds the long-press menu for a notepad list item, with the item's title as the header and a
 * single delete entry.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.jaldano.parentTask.activity.NotepadActivity;

import java.util.Map;

public final class NotepadContextMenuListener implements
		View.OnCreateContextMenuListener {
	private NotepadActivity activity;

	public NotepadContextMenuListener(NotepadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu,
			View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The menu info is cast to the AdapterView variant, so this listener only fits menus
		// raised from an AdapterView.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		
		menu.setHeaderTitle((String) ((Map) NotepadActivity
				.getAdapter(activity).getItem(info.position)).get("title"));
				
		// The entry uses the row position as its group id and 82 as its item id.
		menu.add(info.position, 82, 0, "删除");
		
	}

}

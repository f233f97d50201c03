/*
 * Dialog button handler that dismisses the confirm dialog, removes the picture at the stored
 * position from the activity's list and refreshes the list view.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaldano.parentTask.activity.NotepadEditActivity;

/**
 * Confirms removal of the picked picture at a position fixed when the listener is created.
 */
public final class NotepadImageRemoveListener implements android.content.DialogInterface.OnClickListener {

	private NotepadEditActivity activity;
	/**
	 * Fixed at creation, so the list must not shift before the tap, or a different item is
	 * removed.
	 */
	private final int position;

	public NotepadImageRemoveListener(NotepadEditActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		NotepadEditActivity.getItems(activity).remove(position);
		// The adapter is told after removal so the list redraws without the item.
		NotepadEditActivity.getAdapter(activity).notifyDataSetChanged();
	}
	
}

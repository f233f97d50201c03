/*
 * Click listener for the first note thumbnail that opens FullScreenViewActivity, passing this
 * thumbnail's position and the note's full image path string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaldano.parentTask.activity.FullScreenViewActivity;

final class NoteImageClickListener1 implements View.OnClickListener {
	private NotepadAdapter adapter;
	/**
	 * NotepadAdapter creates this listener only for slot 1, where its loop index is 0.
	 */
	private final int index;
	private final String imagePaths;

	NoteImageClickListener1(NotepadAdapter notepadAdapter, int index, final String imagePaths) {
		this.adapter = notepadAdapter;
		this.index = index;
		this.imagePaths = imagePaths;
	}

	@Override
	public void onClick(final View view) {
		final Intent i = new Intent(adapter.context, FullScreenViewActivity.class);
		i.putExtra("position", index);
		i.putExtra("imagePaths", imagePaths);
		adapter.activity.startActivity(i);
	}
}

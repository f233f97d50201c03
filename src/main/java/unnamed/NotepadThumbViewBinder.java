/*
 * Lets a SimpleAdapter show Bitmap values: when an ImageView receives a Bitmap it is set directly
 * and reported as handled. Any other pair returns false and falls back to default binding, and the
 * constructor keeps nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.jaldano.parentTask.activity.NotepadEditActivity;

public final class NotepadThumbViewBinder implements SimpleAdapter.ViewBinder {
	public NotepadThumbViewBinder(NotepadEditActivity notepadEditActivity) {
	}

	@Override
	public final boolean setViewValue(View view, Object data,
			String textRepresentation) {
		if ((view instanceof ImageView) && (data instanceof Bitmap)) {
			ImageView iv = (ImageView) view;
			Bitmap bm = (Bitmap) data;
			iv.setImageBitmap(bm);
			return true;
		}

		return false;
	}
}

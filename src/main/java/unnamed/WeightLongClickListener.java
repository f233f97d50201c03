/*
 * Long-press handler that reveals a row's delete icon. It returns false, so the long click is not
 * reported as consumed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

final class WeightLongClickListener implements android.view.View.OnLongClickListener {
	private final ImageView deleteIcon;

	WeightLongClickListener(WeightListAdapter weightListAdapter, ImageView imageview) {
		deleteIcon = imageview;
	}

    @Override
	public final boolean onLongClick(View view) {
        deleteIcon.setVisibility(View.VISIBLE);
        return false;
    }
}

/*
 * Click listener for a weight row's delete control, opening a confirmation dialog through
 * DialogHelper in the adapter's context with a WeightDeleteConfirm built from this listener and
 * the row.
 */
package unnamed;

import android.view.View;

final class WeightDeleteClickListener implements android.view.View.OnClickListener {
	/**
	 * Fixed at construction, so the listener keeps this position even if the list later shifts.
	 */
	private final int position;
	WeightListAdapter adapter;

	WeightDeleteClickListener(WeightListAdapter weightListAdapter, int i) {
		adapter = weightListAdapter;
		position = i;
	}

    /**
     * Asks for confirmation before deleting. The confirm handler receives the position, not the
     * record itself.
     */
    @Override
	public final void onClick(View view) {
        DialogHelper.showConfirm(adapter.context, 
        		com.jaldano.parentTaskjo.R.string.weight_dialog_confirm_title, 
        		com.jaldano.parentTaskjo.R.string.weight_dialog_confirm_content, 
        		new WeightDeleteConfirm(this, position));
    }
}

/*
 * Reveals a row's image view on long press; returning false leaves the event unconsumed, so other
 * long-click handling still runs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

final class HeightLongClickListener implements View.OnLongClickListener
{
	private final ImageView imageView;

	HeightLongClickListener(HeightListAdapter host, ImageView imageView)
	{
		this.imageView = imageView;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		imageView.setVisibility(View.VISIBLE);
		return false;
	}
}

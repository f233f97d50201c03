/*
 * Builds one full-screen page per image URL for a ViewPager. Each page inflation writes its image
 * view and close button into the activity's shared slots and records the display size there. It
 * then reads those slots back to start an ImageLoadTask and to attach the layout and close
 * listeners. Because the slots always hold the latest page, everything that reads them must happen
 * inside the same instantiateItem call, right after they are set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jaldano.parentTask.activity.FullScreenViewActivity;
import com.jaldano.parentTask.widget.DragImageView;
import com.jaldano.parentTaskjo.R;

import java.util.List;

public final class FullScreenPagerAdapter extends PagerAdapter {
	/**
	 * This activity is used to get the inflater service and is the one the close listener
	 * finishes.
	 */
	Activity context;
	private List imageUrls;
	private LayoutInflater inflater;
	FullScreenViewActivity activity;
	
	public FullScreenPagerAdapter(FullScreenViewActivity activity, Activity context, List imageUrls) {
		this.activity = activity;
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	@Override
	public final int getCount() {
		return this.imageUrls.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Every element of imageUrls must be a String path relative to the server base.
		String url = (String) this.imageUrls.get(position);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.fullscreen_image, container,
				false);

		// This overwrites the activity's single image view and button slots, and every step below
		// reads them back. Moving these two calls later would wire the listeners and the load task
		// to the previous page.
		FullScreenViewActivity.setImageView(activity, (DragImageView) viewLayout.findViewById(R.id.imgDisplay));
		FullScreenViewActivity.setButton(activity, (Button) viewLayout.findViewById(R.id.btnClose));

		Display display = activity.getWindowManager()
				.getDefaultDisplay();
		
		// The display's raw pixel size is stored before the load task reads it back as its maximum
		// width and height.
		FullScreenViewActivity.setScreenWidth(activity, display.getWidth());
		FullScreenViewActivity.setScreenHeight(activity, display.getHeight());

		FullScreenViewActivity.getImageView(activity).setmActivity(this.context);
		
		// The request URL is the server base string, a slash, then the item, so a base S and an
		// item a.jpg give S/a.jpg.
		new ImageLoadTask(activity, FullScreenViewActivity.getImageView(activity), Integer
				.valueOf(FullScreenViewActivity.getScreenWidth(activity)), Integer
				.valueOf(FullScreenViewActivity.getScreenHeight(activity))).execute(String.format(
				"%s/%s", activity.getString(R.string.url_server), url));
				
		FullScreenViewActivity.setObserver(activity, FullScreenViewActivity.getImageView(activity).getViewTreeObserver());
		FullScreenViewActivity.getObserver(activity).addOnGlobalLayoutListener(
				new FullScreenLayoutListener(this));
		FullScreenViewActivity.getButton(activity).setOnClickListener(
				new FullScreenCloseListener(this));

		((ViewPager) container).addView(viewLayout);

		// The inflated root is the pager key object. isViewFromObject matches by identity and
		// destroyItem casts it, so the layout root must be a RelativeLayout.
		return viewLayout;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == ((RelativeLayout) object);
	}

}

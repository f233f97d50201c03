/*
 * Profile page fragment that shows the user's stored name, age, height, weight and avatar above a
 * nine-item menu grid. onCreateView finds the views, builds the grid data and menu click listener,
 * creates five dialogs, then loads the user data and registers its message handler with the
 * application. MyFragmentMessageCallback calls refreshUserInfo again when message 53 arrives, so
 * the page can be updated after the stored values change. Page start and end are reported to
 * analytics on resume and pause.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jaldano.parentTask.app.HandlerApplication;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFragment extends Fragment {
	private TextView ageView;
	private TextView heightView;
	private TextView nameView;
	private View rootView;
	private GridView gridView;
	private TextView weightView;
	
	/**
	 * These dialogs are package-visible and created anew with the host activity on each
	 * onCreateView call.
	 */
	WeightDialog weightDialog;
	HeightDialog heightDialog;
	CourseDialog courseDialog;
	InteractiveDialog interactiveDialog;
	TestDialog testDialog;
	
	/**
	 * Package-visible so AvatarBitmapBinder can set the loaded image on it.
	 */
	ImageView avatarView;
    /**
     * A raw list of maps, one per grid cell, keyed by "ItemImage" and "ItemText" to match the
     * adapter's from-keys.
     */
    private ArrayList gridItems;
    /**
     * Created in the constructor, so it exists before onCreateView hands it to the application.
     */
    private Handler messageHandler;
	/**
	 * Stays null until onCreateView, so calling refreshUserInfo earlier throws
	 * NullPointerException.
	 */
	private PrefsManager userStore;
	
	public MyFragment() {
		this.messageHandler = new Handler(new MyFragmentMessageCallback(this));
		this.userStore = null;
	}
	
	/**
	 * Copies the stored fields into the views and must run after onCreateView has found them; a
	 * missing value shows as an empty string, so no height gives "身高：cm".
	 */
	public final void refreshUserInfo() {
		this.nameView.setText(this.userStore.getString("nickName", ""));
		this.ageView.setText(this.userStore.getString("age", ""));
		this.heightView.setText("身高：" + this.userStore.getString("height", "") + "cm");
		this.weightView.setText("体重：" + this.userStore.getString("weight", "") + "kg");
		String headUrl = this.userStore.getString("headUrl", "");
		// The avatar is fetched only when a head URL is stored; otherwise the current image stays.
		if (!"".equals(headUrl)) {
			ImageLoadTask asyncLoadTask = new ImageLoadTask(getActivity(), new AvatarBitmapBinder(this));
			asyncLoadTask.setImageView(this.avatarView);
			// The URL is the server base string and the stored path joined by a slash; for
			// example, base B and path a.png give B/a.png.
			asyncLoadTask.execute(new String[] { String.format("%s/%s", new Object[] { getString(R.string.url_server), headUrl }) });
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params from the XML are not applied.
		this.rootView = inflater.inflate(R.layout.fragment_my, null);
		
		this.nameView = (TextView) this.rootView.findViewById(R.id.my_name);
		this.ageView = (TextView) this.rootView.findViewById(R.id.my_age);
		this.heightView = (TextView) this.rootView.findViewById(R.id.my_height);
		this.weightView = (TextView) this.rootView.findViewById(R.id.my_weight);
		this.avatarView = (ImageView) this.rootView.findViewById(R.id.my_imageView);
		
		this.avatarView.setOnClickListener(new AvatarClickListener(this));
		
		this.gridView = (GridView) this.rootView.findViewById(R.id.my_gridView);
		// The list is rebuilt on every onCreateView, so recreating the view does not duplicate
		// cells.
		this.gridItems = new ArrayList();
		
		HashMap item1 = new HashMap();
		item1.put("ItemImage", R.drawable.my_1);
		item1.put("ItemText", getResources().getString(R.string.my_title1));
		this.gridItems.add(item1);

		HashMap item2 = new HashMap();
		item2.put("ItemImage", R.drawable.my_2);
		item2.put("ItemText", getResources().getString(R.string.my_title2));
		this.gridItems.add(item2);

		HashMap item3 = new HashMap();
		item3.put("ItemImage", R.drawable.my_3);
		item3.put("ItemText", getResources().getString(R.string.my_title3));
		this.gridItems.add(item3);

		HashMap item4 = new HashMap();
		item4.put("ItemImage", R.drawable.my_4);
		item4.put("ItemText", getResources().getString(R.string.my_title4));
		this.gridItems.add(item4);

		HashMap item5 = new HashMap();
		item5.put("ItemImage", R.drawable.my_5);
		item5.put("ItemText", getResources().getString(R.string.my_title5));
		this.gridItems.add(item5);

		HashMap item6 = new HashMap();
		item6.put("ItemImage", R.drawable.my_6);
		item6.put("ItemText", getResources().getString(R.string.my_title6));
		this.gridItems.add(item6);
		
		HashMap item7 = new HashMap();
		item7.put("ItemImage", R.drawable.my_7);
		item7.put("ItemText", getResources().getString(R.string.my_title7));
		this.gridItems.add(item7);

		HashMap item8 = new HashMap();
		item8.put("ItemImage", R.drawable.my_8);
		item8.put("ItemText", getResources().getString(R.string.my_title8));
		this.gridItems.add(item8);

		HashMap item9 = new HashMap();
		item9.put("ItemImage", R.drawable.my_9);
		item9.put("ItemText", getResources().getString(R.string.my_title9));
		this.gridItems.add(item9);
		
		// Each map's "ItemImage" binds to my_icon and "ItemText" binds to my_title, pairing the
		// two arrays by position.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), this.gridItems, R.layout.item_my, new String[] {
																																										"ItemImage", "ItemText" }, new int[] { R.id.my_icon, R.id.my_title });
		this.gridView.setAdapter(adapter);
		
		this.gridView.setOnItemClickListener(new MineMenuItemClickListener(this));
		
		this.weightDialog = new WeightDialog(getActivity());
		this.heightDialog = new HeightDialog(getActivity());
		this.courseDialog = new CourseDialog(getActivity());
		this.interactiveDialog = new InteractiveDialog(getActivity());
		this.testDialog = new TestDialog(getActivity());
        
		// The store must be set before refreshUserInfo, which reads from it.
		this.userStore = PrefsManager.getInstance(getActivity());
        this.refreshUserInfo();
		((HandlerApplication) getActivity().getApplication()).setHandler(this.messageHandler);
		// Records an analytics event each time the view is created.
		MobclickAgent.onEvent(getActivity(), "inMyCenterPage");
		return this.rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The page end on pause pairs with the page start on resume under the same name.
		MobclickAgent.onPageEnd("MyFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyFragment");
	}
	
}

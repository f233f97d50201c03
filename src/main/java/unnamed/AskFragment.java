/*
 * Question-and-answer screen with two tabs and a horizontal strip of experts: one tab lists the
 * user's own asks, the other has a search box over the list filled from the hot-ask endpoint.
 * onCreateView wires each button to onClick, wires each list to its own item-click listener class,
 * and sends the expert-list and my-asks requests. Each request hands its JSON reply to a response
 * class, which refills one of the shared list fields and sets a fresh adapter on the matching
 * view. prefs, the lists, the views and the dialogs are only set in onCreateView, so loadMyAsks
 * and the listeners rely on it having run first.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTask.widget.HorizontialListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskFragment extends Fragment implements android.view.View.OnClickListener {
	View rootView;
    private TextView myAsksTab;
    private TextView searchTab;
    private EditText searchText;
    private Button searchButton;
    private Button toMainButton;
    private Button addAskButton;
	private ScrollView searchScrollView;
    /* =以上视图声明= */
	HorizontialListView expertListView;
	ListView askListView;
	ListView hotListView;
	ExpertStripAdapter expertAdapter;
	MyAskAdapter askAdapter;
    HotAskAdapter hotAdapter;
    /**
     * Each list holds one HashMap per server record. The response classes clear and refill these
     * same objects, and the item-click listeners index into them by row position, so list order
     * must match what the adapter shows.
     */
    List expertList;
    List askList;
    List hotAskList;
    private PrefsManager prefs = null;
    /* =以下为弹出框属性= */
    private AskExpertDialog askDialog;
    ExpertInfoDialog expertNavigator;
    AskInfoDialog askNavigator;
	AskHotInfoDialog hotAskNavigator;

    //页面tab项被选中时下划线处理
	private void highlightTab(TextView textView) {
		// Underlines the chosen tab with a drawable 220 px wide and 3 dp high, rounded to whole
		// pixels: at density 2.0 the height is (int) 6.5 = 6. Only the other tab's underline is
		// removed, and only the two tab ids are handled.
		Resources resources = getActivity().getResources();
		Drawable drawable = resources.getDrawable(
				com.jaldano.parentTaskjo.R.drawable.ask_bottom_line);
		drawable.setBounds(0, 0, 220, (int) (3 * getActivity().getResources()
				.getDisplayMetrics().density + 0.5F));
		textView.setSelected(true);
		textView.setCompoundDrawables(null, null, null, drawable);
		if (textView.getId() == com.jaldano.parentTaskjo.R.id.ask_tab1) {
			searchTab.setCompoundDrawables(null, null, null, null);
		}
		if (textView.getId() == com.jaldano.parentTaskjo.R.id.ask_tab2) {
			myAsksTab.setCompoundDrawables(null, null, null, null);
		}
	}

    //获取搜索结果列表内容
	private void loadSearchResults() {
        // With an empty search box the params map stays null and no keyWord is sent; otherwise the
        // map carries the box text. The reply goes to HotAskResponse, which fills hotAskList and
        // hotListView, so search results and hot asks share one list.
        Map paramsMap = null;
        String searchKey = searchText.getText().toString();
        if (!searchKey.isEmpty()) {
            paramsMap = new HashMap();
            paramsMap.put("keyWord", searchKey);
        }
        HttpRequest httpRequest = new HttpRequest("POST", paramsMap,
        		new HotAskResponse(this));
        httpRequest.activity = getActivity();
        httpRequest.send(getString(com.jaldano.parentTaskjo.R.string.url_askHotList));
    }

    //获取已提问列表内容
	public final void loadMyAsks() {
        // Falls back to an empty uid when none is stored. prefs is assigned in onCreateView, so
        // this must not run before it; AddAskConfirm also calls this to refresh the list after a
        // new ask.
        String uid = prefs.getString("uid", "");
        Map paramsMap = new HashMap();
        paramsMap.put("uid", uid);
        HttpRequest httpRequest = new HttpRequest("POST", paramsMap, new MyAskListResponse(this));
        httpRequest.activity = getActivity();
        httpRequest.send(getString(com.jaldano.parentTaskjo.R.string.url_askList));
    }

    @Override
    public void onClick(View view) {
        // Tab clicks reload data and swap visibility so that only one of askListView and
        // searchScrollView shows. The search button reruns the search without changing tabs.
        switch (view.getId()) {
            case com.jaldano.parentTaskjo.R.id.ask_tab1: {
                highlightTab(myAsksTab);
                loadMyAsks();
                searchScrollView.setVisibility(View.GONE);
                askListView.setVisibility(View.VISIBLE);
                break;
            }

            case com.jaldano.parentTaskjo.R.id.ask_tab2: {
                highlightTab(searchTab);
                loadSearchResults();
                askListView.setVisibility(View.GONE);
                searchScrollView.setVisibility(View.VISIBLE);
                break;
            }

            case com.jaldano.parentTaskjo.R.id.ask_seach_button: {
                loadSearchResults();
                break;
            }

            case com.jaldano.parentTaskjo.R.id.ask_arrow_button1: {
                // The two arrow buttons shift the expert strip by 20 px per click, in opposite
                // directions.
                expertListView.scrollBy(20, 0);
                break;
            }

            case com.jaldano.parentTaskjo.R.id.ask_arrow_button2: {
                expertListView.scrollBy(-20, 0);
                break;
            }

            case com.jaldano.parentTaskjo.R.id.ask_button1: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MainActivity.class);
                // Started through the activity, so the result with request code 54 reaches the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 54);
                break;
            }

            case com.jaldano.parentTaskjo.R.id.ask_button2: {
            	// Opens the ask dialog with an empty initial string; AddAskConfirm reloads the
            	// my-asks list when the dialog fires it.
            	askDialog.showAsk("", new AddAskConfirm(this));
                break;
            }
        }
    }

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(com.jaldano.parentTaskjo.R.layout.fragment_ask, null);
		View view = rootView;
        prefs = PrefsManager.getInstance(view.getContext());

        myAsksTab = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_tab1);
        myAsksTab.setOnClickListener(this);
        searchTab = (TextView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_tab2);
        searchTab.setOnClickListener(this);
        // searchTab must already be found here, because highlighting myAsksTab clears searchTab's
        // underline.
        highlightTab(myAsksTab);
        searchText = (EditText) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_seach_text);
        searchButton = (Button) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_seach_button);
        searchButton.setOnClickListener(this);
        toMainButton = (Button) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_button1);
        toMainButton.setOnClickListener(this);
        addAskButton = (Button) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_button2);
        addAskButton.setOnClickListener(this);
        View scrollLeftBtn = view.findViewById(com.jaldano.parentTaskjo.R.id.ask_arrow_button1);
        scrollLeftBtn.setOnClickListener(this);
        View scrollRightBtn = view.findViewById(com.jaldano.parentTaskjo.R.id.ask_arrow_button2);
        scrollRightBtn.setOnClickListener(this);

        expertListView = (HorizontialListView) view.findViewById(com.jaldano.parentTaskjo.R.id.expert_listView);
        expertListView.setOnItemClickListener(new ExpertItemClickListener(this));
        // The lists are created before any request is sent, since the response classes clear and
        // fill these same objects.
        expertList = new ArrayList();
        askListView = (ListView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_listView);
        askListView.setOnItemClickListener(new MyAskItemClickListener(this));
        askList = new ArrayList();
        hotListView = (ListView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_listView2);
        hotListView.setOnItemClickListener(new HotAskItemClickListener(this));
        hotAskList = new ArrayList();
        searchScrollView = (ScrollView) view.findViewById(com.jaldano.parentTaskjo.R.id.ask_scrollView);

        // ExpertListResponse turns the reply to this request into the strip's adapter.
        HttpRequest httpRequest = new HttpRequest(new ExpertListResponse(this));
        httpRequest.send(getString(com.jaldano.parentTaskjo.R.string.url_expertList));
        loadMyAsks();

        // The dialogs are created after the requests start; the item-click listeners read these
        // fields only when a row is clicked.
        askDialog = new AskExpertDialog(getActivity());
    	expertNavigator = new ExpertInfoDialog(getActivity());
    	askNavigator = new AskInfoDialog(getActivity());
        hotAskNavigator = new AskHotInfoDialog(getActivity());

        MobclickAgent.onEvent(getActivity(), "inAskPage");
        return rootView;
    }

    @Override
	public void onPause() {
        super.onPause();
        // onPageStart in onResume and onPageEnd here bracket the visible time of this page under
        // the same page name.
        MobclickAgent.onPageEnd("AskFragment");
    }

    @Override
	public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AskFragment");
    }
}

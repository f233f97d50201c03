/*
 * Opens the ask info dialog for the tapped row of the user's asks, taking ask_id from askList at
 * the row position, then logs an inAskInfo analytics event.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

final class MyAskItemClickListener implements AdapterView.OnItemClickListener {

    private AskFragment fragment;

    MyAskItemClickListener(AskFragment askFragment) {
        fragment = askFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Map map = (Map) fragment.askList.get(i);
        String askId = (String) map.get("ask_id");
        fragment.askNavigator.showAskInfo(askId);
        MobclickAgent.onEvent(fragment.getActivity(), "inAskInfo");
    }
}

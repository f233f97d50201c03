/*
 * Opens the hot-ask info dialog for the tapped row, looking up ask_id in hotAskList by position,
 * and records an inAskHotInfo analytics event after the dialog call.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

final class HotAskItemClickListener implements AdapterView.OnItemClickListener {

    private AskFragment fragment;

    HotAskItemClickListener(AskFragment askFragment) {
        fragment = askFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Map map = (Map) fragment.hotAskList.get(i);
        String askId = (String) map.get("ask_id");
        fragment.hotAskNavigator.showInfo(askId);
        MobclickAgent.onEvent(fragment.getActivity(), "inAskHotInfo");
    }
}

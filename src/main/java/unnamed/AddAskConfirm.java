/*
 * Callback handed to the ask dialog; onAction logs an addAsk analytics event and then reloads the
 * fragment's own asks list.
 */
package unnamed;

import com.umeng.analytics.MobclickAgent;

final class AddAskConfirm implements ActionListener {

    private AskFragment fragment;

    AddAskConfirm(AskFragment askFragment) {
        fragment = askFragment;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(fragment.getActivity(), "addAsk");
        fragment.loadMyAsks();
    }
}

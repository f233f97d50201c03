/*
 * Opens the expert info dialog for a tapped expert in the horizontal strip, using the row position
 * to pick the map in expertList.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class ExpertItemClickListener implements AdapterView.OnItemClickListener {
    private AskFragment fragment;

    ExpertItemClickListener(AskFragment askFragment) {
        fragment = askFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Map map = (Map) fragment.expertList.get(i);
        // The cast requires the server to send id as a JSON string.
        String expertId = (String) map.get("e_id");
        fragment.expertNavigator.showExpertInfo(fragment, expertId);
    }
}

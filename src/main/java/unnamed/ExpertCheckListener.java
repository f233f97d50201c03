/*
 * Keeps the adapter's checkedIds in step with one row's checkbox: a check stores that row's e_id
 * under its position and an uncheck drops the position, so keys are row positions and values are
 * expert ids.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.Map;

final class ExpertCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	private ExpertListAdapter adapter;
    private final int position;

	 ExpertCheckListener(ExpertListAdapter expertListAdapter, int position) {
         adapter = expertListAdapter;
         this.position = position;
     }

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked)
		{
			adapter.checkedIds.put(position, (String) ((Map) adapter.items.get(position)).get("e_id"));
		}else{//取消选择
			adapter.checkedIds.remove(Integer.valueOf(position));
		}
	}

}

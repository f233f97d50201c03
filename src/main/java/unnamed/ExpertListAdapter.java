/*
 * Feeds a list of expert maps to a ListView and records which rows are ticked. Each row shows the
 * expert's head image, loaded asynchronously and drawn by ExpertHeadCallback. It also shows the
 * name, a description cut to 70 width units by NetUtils.ellipsize, and the points on a checkbox.
 * checkedIds maps row position to e_id: ExpertCheckListener edits it on user taps, and getView()
 * reads it back when a row is rebuilt.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ExpertListAdapter extends BaseAdapter{
    private Context context;
    List items;
    Map checkedIds;

	@Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }
    private AskExpertDialog owner;

	 public ExpertListAdapter(AskExpertDialog dialog,Context context, List list) {
	        checkedIds = new HashMap();
	        owner = dialog;
	        this.context = context;
	        this.items = list;
	    }

	 public final Map getCheckedIds() {
	     return checkedIds;
	 }
	@Override
	public final View getView(final int position, final View view,final ViewGroup parent) {
		 View actualView;
		 
		 final LayoutInflater inflater = LayoutInflater.from(context);
		 // A new row is inflated on every call and the passed view is not reused, so each call
		 // also starts a new image load.
		 actualView = inflater.inflate(R.layout.item_dialog_expert, null);
		 
		 //专家头像读取
		 ImageView imgView = (ImageView) actualView.findViewById(R.id.expert_head);
		 BitmapListener callback = new ExpertHeadCallback(this, imgView);
			// The image URL is the server URL, a slash, and the item's e_url.
			String certainUrl = String.format("%s/%s", context.getString(R.string.url_server), (String) ((
	                   Map) items.get(position)).get("e_url"));
        ImageLoadTask task = new ImageLoadTask(context, callback);
	        task.execute(certainUrl);
		//专家名字显示
		 ((TextView) actualView.findViewById(R.id.expert_name)).setText((String) ((
	                 Map) items.get(position)).get("e_name"));
	    //专家简介显示
		 ((TextView) actualView.findViewById(R.id.expert_content)).setText(NetUtils.ellipsize((String) ((
	                 Map) items.get(position)).get("e_description"),70));
		 //积分显示以及专家选定
		 CheckBox checkbox = (CheckBox)actualView.findViewById(R.id.expert_points);
		 checkbox.setText((new StringBuilder(String.valueOf((String)((Map) items.get(position)).get("e_points")))).append("\u79EF\u5206").toString());
		 // A rebuilt row shows the tick that checkedIds keeps for it.
		 checkbox.setChecked(checkedIds.containsKey(position));
		 //提问进入时，已有已选过的对应专家则打钩处理
		 if(((Map) items.get(position)).get("e_id").toString().equals(owner.source))
		 {
			 checkbox.setChecked(true);
			 checkedIds.put(position,(String)((
                     Map) items.get(position)).get("e_id" ));
		 }
		 // The listener is attached last, so the setChecked calls above do not reach
		 // ExpertCheckListener.
		 checkbox.setOnCheckedChangeListener(new ExpertCheckListener(this,position));
	     return actualView;
	}

}

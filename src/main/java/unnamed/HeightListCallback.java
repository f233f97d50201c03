/*
 * Turns the height-list JSON reply into maps in the dialog's items and binds a new
 * HeightListAdapter, then rebuilds the line chart. The chart is drawn from a shallow copy of items
 * through HeightChartBuilder. The builder makes the dataset, styles the renderer and sets the x
 * labels before ChartFactory creates the view. A flag other than "true" toasts the error and
 * leaves an empty list with no chart. JSON errors are logged and toasted.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取学生身高列表
 */
final class HeightListCallback implements ResponseCallback {
	private HeightDialog dialog;

    HeightListCallback(HeightDialog activity) {
        this.dialog=activity;
    }

	@Override
	public final void onResponse(String result) {
		System.out.println(result);
		try {
			dialog.items.clear();
			JSONObject object = new JSONObject(result);
			if("true".equals(object.getString("flag"))){

				JSONArray list=object.getJSONArray("list");
				for(int i=0;i<list.length();i++){
					JSONObject item=list.getJSONObject(i);
					
					Map map=new HashMap();
					map.put("h_id", item.get("id"));
					map.put("h_value", item.get("height"));
					map.put("h_time", item.get("time"));
					
					dialog.items.add(map);
				}
				// The prompt is only updated on success, so a refused reply keeps the previous
				// text.
				dialog.promptView.setText(object.getString("info"));
			}else{
				Toast.makeText(dialog.context, object.getString("error"), Toast.LENGTH_SHORT).show();
			}

			dialog.adapter = new HeightListAdapter(dialog, dialog.context, dialog.items);
			dialog.listView.setAdapter(dialog.adapter);
			
			//增加图表展示
			// The old chart goes first, so an empty list shows no chart.
			dialog.chartContainer.removeAllViews();
			if(dialog.items.size()>0){
				LinearLayout container=dialog.chartContainer;
				// The clone gives the builder its own list object, so later clears of items do not
				// empty it; the maps inside are still shared.
				HeightChartBuilder builder=new HeightChartBuilder(dialog, dialog.context, (List)((ArrayList)dialog.items).clone());
				Context chartContext=builder.context;
				XYMultipleSeriesDataset dataset=builder.buildDataset();
				XYMultipleSeriesRenderer renderer=new XYMultipleSeriesRenderer();
				builder.applyRendererStyle(renderer);
				builder.setupXLabels(renderer);
				container.addView(ChartFactory.getLineChartView(chartContext, dataset, renderer));
			}
		} catch (JSONException e) {
			Log.e("HeightDialog", e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}

}

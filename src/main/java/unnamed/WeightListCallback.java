/*
 * Rebuilds the weight dialog's shared records list from the server's weight-list reply, then
 * refreshes the history list and the line chart. Each JSON entry becomes a map with w_id, w_value
 * and w_time. On success the server's info text goes into the prompt; on failure its error is
 * toasted. After either branch the list adapter is recreated, and the chart is redrawn from a copy
 * of the records.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as callback function for the weight list request.
 */
final class WeightListCallback implements ResponseCallback
{
    /** Used for updating related UI controls. */
    private WeightDialog dialog = null;
    
    /**
     * Constructor.
     * 
     * @param weightDialog - The current weight dialog instance.
     */
    WeightListCallback(final WeightDialog weightDialog)
    {
        this.dialog = weightDialog;
    }
    
    @Override
    public final void onResponse(final String jsonStr)
    {
        System.out.println(jsonStr);
        
        try
        {
            // The records are cleared before parsing, so a reply that fails to parse leaves no
            // records, but the list and chart are then not refreshed.
            dialog.records.clear();
            final JSONObject jsonObject = new JSONObject(jsonStr);
            final boolean success =
                    "true".equals(jsonObject.getString("flag"));
            if(success)
            {
                final JSONArray jsonArray = jsonObject.getJSONArray("list");
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    final JSONObject jsonItem = jsonArray.getJSONObject(i);
                    final HashMap<String, Object> record = new HashMap<String, Object>();
                    record.put("w_id", jsonItem.get("id"));
                    record.put("w_value", jsonItem.get("weight"));
                    record.put("w_time", jsonItem.get("time"));
                    dialog.records.add(record);
                }
                
                // Update the included text before the chart.
                final String suggestions = jsonObject.getString("info");
                // "info" is read only after all entries are added. If it is missing, the
                // JSONException skips the list and chart refresh.
                dialog.promptText.setText(suggestions);
            }
            else
            {
                Toast.makeText(dialog.context, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
            }
            
            dialog.listAdapter = new WeightListAdapter(dialog, dialog.context, dialog.records);
            dialog.listView.setAdapter(dialog.listAdapter);
            
            // Update the chart. The old chart goes first, so with no records none is shown.
            dialog.chartContainer.removeAllViews();
            if(dialog.records.size() > 0)
            {
                final WeightChartBuilder chartBuilder = new WeightChartBuilder(dialog, dialog.context,
                        (List) ( (ArrayList) dialog.records).clone());
                final Context context = chartBuilder.context;
                final XYMultipleSeriesDataset dataset = chartBuilder.buildSeries();
                final XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
                
                // Styling and x labels are applied to the renderer before ChartFactory builds the
                // view from it.
                chartBuilder.styleRenderer(renderer);
                chartBuilder.addXLabels(renderer);
                final View view = ChartFactory.getLineChartView(context, dataset, renderer);
                dialog.chartContainer.addView(view);
            }
        }
        catch(final JSONException e)
        {
            // Logged under the same tag that AddWeightCallback uses.
            Log.e("WeightDialog", e.getMessage());
            Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
        }
    }
}

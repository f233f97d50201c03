/*
 * Builds an achartengine line chart of weight records. buildSeries plots each w_value against its
 * index, and styleRenderer sets colours, point style and axis ranges from the data. addXLabels
 * puts the first ten characters of each w_time under its point. All three walk the same list, so
 * index i in the series, the ranges and the labels refers to the same record.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

final class WeightChartBuilder {
    Context context;
    private List data;

    public WeightChartBuilder(WeightDialog weightDialog, Context context, List list) {
        this.context = context;
        // Collections.reverse works in place, so the caller's list is reversed too; building twice
        // from one list restores its original order.
        Collections.reverse(list);
        data = list;
    }

    /**
     * Each record becomes the point (i, w_value); a non-numeric w_value makes parseDouble throw
     * NumberFormatException. An empty list yields a dataset with one empty series.
     */
    XYMultipleSeriesDataset buildSeries() {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("", 0);
        int i = 0;
        do {
            if (i >= data.size()) {
                dataset.addSeries(series);
                return dataset;
            }
            series.add(i, Double.parseDouble((String) ((Map) data.get(i)).get("w_value")));
            i++;
        } while (true);
    }

    void styleRenderer(XYMultipleSeriesRenderer xymultipleseriesrenderer) {
    	xymultipleseriesrenderer.setShowGridX(true);
    	xymultipleseriesrenderer.setShowLegend(false);
    	xymultipleseriesrenderer.setGridColor(
                context.getResources().getColor(com.jaldano.parentTaskjo.R.color.height_line));
    	xymultipleseriesrenderer.setMargins(new int[] {
                30, 40, 10, 30
            });
    	xymultipleseriesrenderer.setPanEnabled(true, false);
    	xymultipleseriesrenderer.setApplyBackgroundColor(true);
    	xymultipleseriesrenderer.setBackgroundColor(
                context.getResources().getColor(com.jaldano.parentTaskjo.R.color.height_bg));
    	xymultipleseriesrenderer.setXTitle("\u65E5\u671F");
    	xymultipleseriesrenderer.setYTitle("\u5343\u514B\uFF08kg\uFF09");
    	xymultipleseriesrenderer.setXLabelsColor(0xff000000);
    	xymultipleseriesrenderer.setXLabelsAlign(android.graphics.Paint.Align.CENTER);
    	xymultipleseriesrenderer.setXLabelsPadding(5F);
    	xymultipleseriesrenderer.setYLabelsColor(0, 0xff000000);
    	xymultipleseriesrenderer.setYLabelsPadding(5F);
    	xymultipleseriesrenderer.setYLabelsAlign(Paint.Align.RIGHT);
    	xymultipleseriesrenderer.setAxesColor(0xff888888);
    	
    	// These calls run after the earlier margin and label settings and replace them: margins of
    	// 1 px, labels and axis titles at size zero, and hidden axes.
    	xymultipleseriesrenderer.setMargins(new int[]{1,1,1,1});
        xymultipleseriesrenderer.setLabelsTextSize(0);
        xymultipleseriesrenderer.setAxisTitleTextSize(0);//设置数轴文字大小
        xymultipleseriesrenderer.setShowAxes(false);
        xymultipleseriesrenderer.setMarginsColor(0xff000000);//设置边界的颜色
        xymultipleseriesrenderer.setLabelsColor(0xff888888);//标签的颜色

        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
        seriesRenderer.setColor(0xffffffff);
        seriesRenderer.setFillPoints(true);
        seriesRenderer.setPointStyle(PointStyle.CIRCLE);
        //设置点的数值文字大小
        seriesRenderer.setChartValuesTextSize(15);
        //设置曲线粗细
        seriesRenderer.setLineWidth(3);
        xymultipleseriesrenderer.addSeriesRenderer(seriesRenderer);
        seriesRenderer.setDisplayChartValues(true);
        Double maxWeight = null;
        Double minWeight = null;
        // Finds the smallest and largest weight in one pass, with the first record seeding both.
        // With no records both stay null and the unboxing below throws.
        for (Iterator iterator = data.iterator(); iterator.hasNext();) {
            Double weight = Double.parseDouble((String) ((Map) iterator.next()).get("w_value"));
            if (maxWeight != null && minWeight != null) {
                if (weight >= maxWeight) {
                    maxWeight = weight;
                }
                if (weight <= minWeight) {
                    minWeight = weight;
                }
            } else {
                maxWeight = weight;
                minWeight = weight;
            }
        }

        // The x range runs from -0.3 to size - 0.7; for 5 records it spans -0.3 to 4.3, leaving
        // 0.3 of space before the first point and after the last.
        xymultipleseriesrenderer.setXAxisMin(-0.3D);
        double size = (double)data.size();
        double d1 = 0.7D;
        xymultipleseriesrenderer.setXAxisMax(size - d1);
        double d2 = 0.050000000000000003D;
        // Padding is scaled by the maximum: with weights from 50 to 60 the y range is 50 - 60*0.05
        // = 47 to 60 + 60*0.1 = 66.
        double d3 = minWeight.doubleValue() - maxWeight.doubleValue() * d2;
        xymultipleseriesrenderer.setYAxisMin(d3);
        double d4 = 0.10000000000000001D;
        double d5 = maxWeight.doubleValue() + maxWeight.doubleValue() * d4;
        xymultipleseriesrenderer.setYAxisMax(d5);
    }

    void addXLabels(XYMultipleSeriesRenderer xymultipleseriesrenderer) {
        // setXLabels(0) turns off numeric x labels, so only the text labels added below appear.
        xymultipleseriesrenderer.setXLabels(0);
        int i = 0;
        do {
            if (i >= data.size()) {
                return;
            }
            String date = (String) ((Map) data.get(i)).get("w_time");
            int start = 0;
            // end is length - 10, so length - end is always 10 and the label keeps the first ten
            // characters; a w_time shorter than ten characters makes subSequence throw.
            int end = date.length() - 10;
            date = date.subSequence(start, date.length() - end).toString();
            xymultipleseriesrenderer.addXTextLabel(i, date);
            i++;
        } while (true);
    }
}

/*
 * Turns a list of height records into an AChartEngine line chart. buildDataset plots each h_value
 * at x equal to its index, applyRendererStyle sets colors, point style and axis ranges from the
 * same list, and setupXLabels labels each index with its h_time. All three read the list after the
 * constructor has reversed it in place, so the caller's list order changes too, and points, ranges
 * and labels share one ordering.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint.Align;

import com.jaldano.parentTaskjo.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

final class HeightChartBuilder
{
	private List values;
	Context context;

	public HeightChartBuilder(HeightDialog host, Context context, List values)
	{
		this.context = context;

		Collections.reverse(values);
		this.values = values;
	}

	XYMultipleSeriesDataset buildDataset()
	{
		/* 数据序列 */
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYSeries                series  = new XYSeries("", 0);

		// Values are strings parsed as doubles; a non-numeric h_value throws
		// NumberFormatException.
		for(int i = 0; i < values.size(); i++)
		{
			/* 创建坐标点 */
			series.add(i, Double.parseDouble((String) ((Map) values.get(i)).get("h_value")));
		}

		/* 添加数据集合 */
		dataset.addSeries(series);
		return dataset;
	}

	void applyRendererStyle(XYMultipleSeriesRenderer renderer)
	{
		// 设置着色
		renderer.setShowGridX(true);

		renderer.setShowLegend(false);
		renderer.setGridColor(context.getResources().getColor(R.color.height_line));
		renderer.setMargins(new int[] { 30, 40, 10, 30 });
		renderer.setPanEnabled(true, false);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(context.getResources().getColor(R.color.height_bg));
		renderer.setXTitle("日期");
		renderer.setYTitle("厘米（cm）");
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setXLabelsAlign(Align.CENTER);
		renderer.setXLabelsPadding(5.0f);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setYLabelsPadding(5.0f);
		renderer.setYLabelsAlign(Align.RIGHT);
		renderer.setAxesColor(Color.GRAY);
		// 设置内边距
		renderer.setMargins(new int[] { 1, 1, 1, 1 });
		// 禁用所有文字
		renderer.setLabelsTextSize(0.0F);
		renderer.setAxisTitleTextSize(0.0F);
		renderer.setShowAxes(false);
		renderer.setMarginsColor(Color.BLACK);
		renderer.setLabelsColor(Color.GRAY);

		/* 创建着色方案 */
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setColor(Color.WHITE);
		seriesRenderer.setFillPoints(true);
		seriesRenderer.setPointStyle(PointStyle.CIRCLE);
		seriesRenderer.setChartValuesTextSize(15);
		/* 线宽 */
		seriesRenderer.setLineWidth(3);
		/* 添加着色方案 */
		renderer.addSeriesRenderer(seriesRenderer);
		/* 显示坐标数值 */
		seriesRenderer.setDisplayChartValues(true);

		/* 最大、最小值 */
		Double largestValue = null;
		Double smallestValue = null;

		// Finds the largest and smallest height, with the first entry seeding both. The list must
		// hold at least one record, or unboxing the null bounds below throws NullPointerException.
		for(Iterator iter = values.iterator(); iter.hasNext();)
		{
			Double height = Double.parseDouble((String) ((Map) iter.next()).get("h_value"));

			if(largestValue != null && smallestValue != null)
			{
				if(height >= largestValue.doubleValue())
				{
					largestValue = height;
				}

				if(height <= smallestValue.doubleValue())
				{
					smallestValue = height;
				}
			}
			else
			{
				largestValue  = height;
				smallestValue = height;
			}
		}

		/* 设置坐标轴 */
		/* X轴 */
		renderer.setXAxisMin(0 - 0.3);
		// Pads the x range by 0.3 at each end: five points at x 0..4 give a range of -0.3 to 4.3.
		renderer.setXAxisMax(values.size() - 0.7);

		/* Y轴 */
		renderer.setYAxisMin(smallestValue.doubleValue() - largestValue.doubleValue() * 0.05);
		// Together with the minimum above, this pads below by 5% of the largest value and above by
		// 10% of it: heights 100 to 120 give a y range of 94 to 132.
		renderer.setYAxisMax(largestValue.doubleValue() + largestValue.doubleValue() * 0.1);
	}

	/**
	 * Zero automatic x labels, so only the text labels added per index appear.
	 */
	void setupXLabels(XYMultipleSeriesRenderer renderer)
	{
		/* 设置坐标轴 */
		/* 创建X轴 */
		renderer.setXLabels(0);
		/* 设置X坐标 */
		for(int i = 0; i < values.size(); i++)
		{
			String time = (String) ((Map) values.get(i)).get("h_time");

			// The end index works out to 10, so each label is the first ten characters of h_time;
			// a shorter string throws.
			renderer.addXTextLabel(i, time.subSequence(0, time.length() - (time.length() - 10)).toString());
		}
	}
}

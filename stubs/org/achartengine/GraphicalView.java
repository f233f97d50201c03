// Stand-in for AChartEngine's chart view (org.achartengine.GraphicalView): a plain View that keeps the
// dataset and renderer it is given and draws each series as a line through its points.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Line chart over the renderer's axis ranges where they are set, else over the data.
 */
public class GraphicalView extends View {

    /** Space kept free around the lines, in px. */
    private static final int INSET = 16;

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Of the renderer, only the background colour, axis bounds, series colour and line width
        // are used; the axes, labels, grid, legend and margins that AChartEngine draws are left
        // out.
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        double[] x = range(renderer.getXAxisMin(), renderer.getXAxisMax(), true);
        double[] y = range(renderer.getYAxisMin(), renderer.getYAxisMax(), false);
        float width = getWidth() - 2 * INSET;
        float height = getHeight() - 2 * INSET;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer style = renderer.getSeriesRendererAt(s);
            paint.setColor(style.getColor());
            paint.setStrokeWidth(style.getLineWidth());
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float px = INSET + (float) ((series.getX(i) - x[0]) / (x[1] - x[0]) * width);
                float py = INSET + height - (float) ((series.getY(i) - y[0]) / (y[1] - y[0]) * height);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, px, py, paint);
                }
                canvas.drawCircle(px, py, style.getLineWidth() * 2, paint);
                lastX = px;
                lastY = py;
            }
        }
    }

    /** The axis range: the renderer's bounds where set, else those of the data; never empty. */
    private double[] range(double min, double max, boolean xAxis) {
        double low = Double.MAX_VALUE;
        double high = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                double value = xAxis ? series.getX(i) : series.getY(i);
                low = Math.min(low, value);
                high = Math.max(high, value);
            }
        }
        low = Double.isNaN(min) ? low : min;
        high = Double.isNaN(max) ? high : max;
        if (!(high > low)) {
            high = low + 1;
        }
        return new double[] { low, high };
    }
}

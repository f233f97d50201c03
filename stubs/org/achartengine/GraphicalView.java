// Stand-in for AChartEngine's chart view (org.achartengine.GraphicalView): a plain View that keeps the
// dataset and renderer it is given and draws each series as a line through its points.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * Line chart: margins and background, x grid lines and text labels, axes, then each series as a
 * line with its point marks and values. The axes run over the renderer's range where it is set,
 * else over the data.
 */
public class GraphicalView extends View {

    /** Smallest height in dp, for containers that leave the height open. */
    private static final int MIN_HEIGHT_DP = 160;

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint();

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        setMinimumHeight((int) (MIN_HEIGHT_DP * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = renderer.getMargins();
        float left = margins[1];
        float top = margins[0];
        float right = getWidth() - margins[3];
        float bottom = getHeight() - margins[2];
        if (right <= left || bottom <= top) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (renderer.getMarginsColor() != 0) {
            paint.setColor(renderer.getMarginsColor());
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        if (renderer.isApplyBackgroundColor()) {
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // Range of the data, used where the renderer sets none
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        minX = Double.isNaN(renderer.getXAxisMin()) ? minX : renderer.getXAxisMin();
        maxX = Double.isNaN(renderer.getXAxisMax()) ? maxX : renderer.getXAxisMax();
        minY = Double.isNaN(renderer.getYAxisMin()) ? minY : renderer.getYAxisMin();
        maxY = Double.isNaN(renderer.getYAxisMax()) ? maxY : renderer.getYAxisMax();
        if (Double.isInfinite(minX) || Double.isInfinite(maxX) || Double.isInfinite(minY) || Double.isInfinite(maxY)) {
            return;
        }
        // A single value still gets a range to sit in
        if (maxX <= minX) {
            minX -= 1;
            maxX += 1;
        }
        if (maxY <= minY) {
            minY -= 1;
            maxY += 1;
        }
        float scaleX = (float) ((right - left) / (maxX - minX));
        float scaleY = (float) ((bottom - top) / (maxY - minY));

        // Grid lines and labels at the x text labels
        Map<Double, String> labels = renderer.getXTextLabels();
        paint.setStrokeWidth(1f);
        for (Map.Entry<Double, String> label : labels.entrySet()) {
            float x = left + (float) (label.getKey() - minX) * scaleX;
            if (renderer.isShowGridX()) {
                paint.setColor(renderer.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (renderer.getLabelsTextSize() > 0) {
                paint.setColor(renderer.getXLabelsColor());
                paint.setTextSize(renderer.getLabelsTextSize());
                paint.setTextAlign(renderer.getXLabelsAlign());
                canvas.drawText(label.getValue(), x, bottom + renderer.getXLabelsPadding() + renderer.getLabelsTextSize(), paint);
            }
        }
        if (renderer.isShowAxes()) {
            paint.setColor(renderer.getAxesColor());
            canvas.drawLine(left, top, left, bottom, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }

        // Series
        int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            int n = series.getItemCount();
            float[] px = new float[n];
            float[] py = new float[n];
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                px[i] = left + (float) (series.getX(i) - minX) * scaleX;
                py[i] = bottom - (float) (series.getY(i) - minY) * scaleY;
                if (i == 0) {
                    path.moveTo(px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            float radius = seriesRenderer.getLineWidth() + 2f;
            for (int i = 0; i < n; i++) {
                if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
                    paint.setColor(seriesRenderer.getColor());
                    paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(px[i], py[i], radius, paint);
                }
                if (seriesRenderer.isDisplayChartValues() && seriesRenderer.getChartValuesTextSize() > 0) {
                    double y = series.getY(i);
                    paint.setColor(renderer.getLabelsColor());
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(seriesRenderer.getChartValuesTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(y == Math.rint(y) ? String.valueOf((long) y) : String.valueOf(y), px[i], py[i] - radius - 4f, paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
        }
    }
}

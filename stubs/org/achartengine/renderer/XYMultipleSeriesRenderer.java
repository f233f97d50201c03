// Stand-in for AChartEngine's chart renderer (org.achartengine.renderer.XYMultipleSeriesRenderer): the
// background, the axis ranges and the series renderers that the chart view draws with; the settings of
// labels, titles, grid and axes are taken and not drawn.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * How a whole chart is drawn.
 */
public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
    private boolean applyBackgroundColor;
    private int backgroundColor;
    /** Axis ranges; NaN where the chart takes the range of its data. */
    private double xMin = Double.NaN;
    private double xMax = Double.NaN;
    private double yMin = Double.NaN;
    private double yMax = Double.NaN;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public double getXAxisMin() {
        return xMin;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public double getYAxisMax() {
        return yMax;
    }

    /**
     * This setter and the ones below it have empty bodies, so settings for the grid, legend,
     * margins, panning, titles, labels, axes and margin colour are dropped; AChartEngine stores
     * each one for drawing.
     */
    public void setShowGridX(boolean show) {
    }

    public void setShowLegend(boolean show) {
    }

    public void setGridColor(int color) {
    }

    public void setMargins(int[] margins) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setXTitle(String title) {
    }

    public void setYTitle(String title) {
    }

    public void setXLabelsColor(int color) {
    }

    public void setXLabelsAlign(Paint.Align align) {
    }

    public void setXLabelsPadding(float padding) {
    }

    /**
     * The scale and the colour are both ignored here.
     */
    public void setYLabelsColor(int scale, int color) {
    }

    public void setYLabelsPadding(float padding) {
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    public void setAxesColor(int color) {
    }

    public void setLabelsTextSize(float size) {
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setShowAxes(boolean show) {
    }

    public void setMarginsColor(int color) {
    }

    public void setLabelsColor(int color) {
    }

    public void setXLabels(int count) {
    }

    /**
     * Custom x labels are dropped here, while AChartEngine keeps them to draw along the x axis.
     */
    public void addXTextLabel(double x, String text) {
    }
}

// Stand-in for AChartEngine's chart renderer (org.achartengine.renderer.XYMultipleSeriesRenderer):
// keeps the look of a chart. What the chart view draws with has a getter; the other style setters
// only keep their value.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Look of a chart: colours, margins, axis ranges, x text labels and the renderer of each series.
 */
public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
    private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();

    // Drawn with
    private int[] margins = { 20, 30, 10, 20 };   // top, left, bottom, right
    private int marginsColor = Color.TRANSPARENT;
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.BLACK;
    private boolean showGridX;
    private int gridColor = Color.GRAY;
    private boolean showAxes = true;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private float labelsTextSize = 10f;
    private int xLabelsColor = Color.LTGRAY;
    private Align xLabelsAlign = Align.CENTER;
    private float xLabelsPadding;
    private double xAxisMin = Double.NaN;
    private double xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;

    // Kept only
    private boolean showLegend = true;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private String xTitle = "";
    private String yTitle = "";
    private int yLabelsColor = Color.LTGRAY;
    private float yLabelsPadding;
    private Align yLabelsAlign = Align.CENTER;
    private float axisTitleTextSize = 12f;
    private int xLabels = 5;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    /** Shows text instead of a number at x. */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    /** @return the x text labels, by x ascending */
    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    /** @return top, left, bottom, right */
    public int[] getMargins() {
        return margins;
    }

    /** @param margins top, left, bottom, right */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public boolean isShowGridX() {
        return showGridX;
    }

    public void setShowGridX(boolean show) {
        showGridX = show;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    public void setShowAxes(boolean show) {
        showAxes = show;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public void setXLabelsAlign(Align align) {
        xLabelsAlign = align;
    }

    public float getXLabelsPadding() {
        return xLabelsPadding;
    }

    public void setXLabelsPadding(float padding) {
        xLabelsPadding = padding;
    }

    /** @return the lowest x shown, or NaN to take it from the data */
    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    /** @return the highest x shown, or NaN to take it from the data */
    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    /** @return the lowest y shown, or NaN to take it from the data */
    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    /** @return the highest y shown, or NaN to take it from the data */
    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
    }

    public void setPanEnabled(boolean x, boolean y) {
        panXEnabled = x;
        panYEnabled = y;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public void setYLabelsColor(int scale, int color) {
        yLabelsColor = color;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    public void setYLabelsAlign(Align align) {
        yLabelsAlign = align;
    }

    public void setAxisTitleTextSize(float size) {
        axisTitleTextSize = size;
    }

    /** @param count how many numeric x labels to show (0: only the text labels) */
    public void setXLabels(int count) {
        xLabels = count;
    }
}

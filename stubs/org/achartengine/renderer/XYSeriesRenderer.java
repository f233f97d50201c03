// Stand-in for AChartEngine's series renderer (org.achartengine.renderer.XYSeriesRenderer): how one
// series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/**
 * Look of one series: line colour and width, point marks and value texts.
 */
public class XYSeriesRenderer {

    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private PointStyle pointStyle;
    private boolean fillPoints;
    private boolean displayChartValues;
    private float chartValuesTextSize = 10f;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** @return the mark at each point, or null for none */
    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setDisplayChartValues(boolean displayChartValues) {
        this.displayChartValues = displayChartValues;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public void setChartValuesTextSize(float chartValuesTextSize) {
        this.chartValuesTextSize = chartValuesTextSize;
    }
}

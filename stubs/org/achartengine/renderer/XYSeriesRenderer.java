// Stand-in for AChartEngine's series renderer (org.achartengine.renderer.XYSeriesRenderer): the colour
// and width of one series' line; the other settings are taken and not drawn.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * How one series is drawn.
 */
public class XYSeriesRenderer {

    private int color = 0xFF0000FF;
    private float lineWidth = 1;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Point and value-label settings are dropped here; AChartEngine stores them for drawing.
     */
    public void setFillPoints(boolean fill) {
    }

    public void setPointStyle(PointStyle style) {
    }

    public void setChartValuesTextSize(float size) {
    }

    public void setDisplayChartValues(boolean display) {
    }
}

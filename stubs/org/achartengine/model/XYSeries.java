// Stand-in for AChartEngine's series (org.achartengine.model.XYSeries): a list of (x, y) points in the
// order added.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a chart.
 */
public class XYSeries {

    /**
     * Holds only the points; the constructor drops title and scale number, which AChartEngine
     * keeps.
     */
    private final List<double[]> points = new ArrayList<double[]>();

    /**
     * @param title       name of the series (the stand-in shows no legend)
     * @param scaleNumber y scale it is drawn against (the stand-in has one)
     */
    public XYSeries(String title, int scaleNumber) {
    }

    /** Adds a point after the others. */
    public synchronized void add(double x, double y) {
        points.add(new double[] { x, y });
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int index) {
        return points.get(index)[0];
    }

    public synchronized double getY(int index) {
        return points.get(index)[1];
    }
}

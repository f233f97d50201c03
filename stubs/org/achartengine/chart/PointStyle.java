// Stand-in for AChartEngine's point styles (org.achartengine.chart.PointStyle): the one style the app
// uses.
package org.achartengine.chart;

/**
 * Marks drawn at the points of a series.
 */
public enum PointStyle {
    /** A circle at each point. */
    CIRCLE
}

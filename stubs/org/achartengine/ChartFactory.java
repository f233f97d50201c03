// Stand-in for AChartEngine's chart factory (org.achartengine.ChartFactory): makes the line chart view.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Makes chart views.
 */
public final class ChartFactory {

    private ChartFactory() {
    }

    /**
     * @param context  context of the view
     * @param dataset  the series to draw
     * @param renderer how to draw them
     * @return a view drawing each series as a line through its points
     */
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        // There is no check that the dataset and renderer have equal series counts, which
        // AChartEngine enforces by throwing.
        return new GraphicalView(context, dataset, renderer);
    }
}

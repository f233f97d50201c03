/*
 * Runnable that, when run, hands four stored coordinate values to the controller's drag image view
 * for layout.
 */
package unnamed;

import com.jaldano.parentTask.widget.DragImageView;

/**
 * 将四个坐标值交给 DragImageView
 *
 */

final class DragBoundsTask implements Runnable {
    private DragController owner;
    private final Integer[] bounds;

    DragBoundsTask(DragController dragController, Integer[] numArr) {
        owner = dragController;
        bounds = numArr;
    }

    @Override
    public final void run() {
        // The array must hold at least four entries, or this throws
        // ArrayIndexOutOfBoundsException.
        DragImageView.applyLayout(owner.dragImageView, bounds[0], bounds[1], bounds[2], bounds[3]);
    }
}

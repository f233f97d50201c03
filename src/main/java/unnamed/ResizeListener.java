/*
 * Infers keyboard visibility from layout height. The first height becomes the baseline (hidden), a
 * smaller one means visible, the baseline again means hidden, and a larger one changes nothing.
 */
package unnamed;

 final class ResizeListener implements OnResizeListener {
	 private TaskDialog dialog;

	 public  ResizeListener(TaskDialog dialog) {
         this.dialog = dialog;
     }
	@Override
	public final void onResize(int height) {
		if (dialog.initialHeight == -1) {
            dialog.initialHeight = height;
            dialog.keyboardVisible = false;
        } else {
            if (dialog.initialHeight > height) {
            	dialog.keyboardVisible = true;
            }
            if (dialog.initialHeight == height) {
            	dialog.keyboardVisible = false;
            }
        }
	}

}

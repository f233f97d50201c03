/*
 * RelativeResizeListener implements it for TaskDefaultDialog's resize-tracking layout.
 */
package unnamed;

/**
 * Told the new height each time a resize-tracking layout changes size, which is how the dialogs
 * infer whether the soft keyboard is shown.
 */
public interface OnResizeListener {
	public void onResize(int height);
}

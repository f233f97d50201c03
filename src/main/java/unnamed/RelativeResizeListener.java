/*
 * Each resize compares the new height with the first height seen since the dialog was last shown,
 * and sets the dialog's keyboard flag from the result. The dialog's close button passes that flag
 * on when it hides the keyboard.
 */
package unnamed;

/**
 * Infers keyboard visibility from height changes of the default task dialog's layout. The
 * baseline height and the keyboard flag live in TaskDefaultDialog, reached through its statics.
 */
final class RelativeResizeListener implements OnResizeListener {
	/**
	 * Dialog whose height and flag are read and written only through its static accessors.
	 */
	private TaskDefaultDialog dialog;

	RelativeResizeListener(TaskDefaultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onResize(int height) {
		// -1 means no height is recorded yet. The first reported height is taken as the
		// keyboard-hidden baseline.
		if (TaskDefaultDialog.getInitialHeight(dialog) == -1) {
			TaskDefaultDialog.setInitialHeight(dialog, height);
			TaskDefaultDialog.setKeyboardVisible(dialog, false);
		} else {
			// A height below the baseline means the keyboard is shown. A larger height leaves the
			// flag unchanged.
			if (TaskDefaultDialog.getInitialHeight(dialog) > height) {
				TaskDefaultDialog.setKeyboardVisible(dialog, true);
			}
			if (TaskDefaultDialog.getInitialHeight(dialog) == height) {
				TaskDefaultDialog.setKeyboardVisible(dialog, false);
			}
		}
	}
}

package unnamed;

/**
 * Infers keyboard visibility from height changes of the default task dialog's layout. The
 * baseline height and the keyboard flag live in TaskDialog2, reached through its statics.
 */
final class RelativeResizeListener implements OnResizeListener {
	private TaskDialog2 dialog;

	RelativeResizeListener(TaskDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onResize(int height) {
		// -1 means no height is recorded yet. The first reported height is taken as the
		// keyboard-hidden baseline.
		if (TaskDialog2.getSelectedIndex(dialog) == -1) {
			TaskDialog2.setSelectedIndex(dialog, height);
			TaskDialog2.setNeedsRefresh(dialog, false);
		} else {
			// A height below the baseline means the keyboard is shown. A larger height leaves the
			// flag unchanged.
			if (TaskDialog2.getSelectedIndex(dialog) > height) {
				TaskDialog2.setNeedsRefresh(dialog, true);
			}
			if (TaskDialog2.getSelectedIndex(dialog) == height) {
				TaskDialog2.setNeedsRefresh(dialog, false);
			}
		}
	}
}

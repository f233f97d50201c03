/*
 * Sets the dialog's keyboardOpen flag from layout heights: the first height becomes baseHeight, a
 * smaller one sets the flag, an equal one clears it, and a larger one leaves it unchanged.
 */
package unnamed;

final class AskDialogResizeListener implements OnResizeListener {
	private AskExpertDialog dialog;
	AskDialogResizeListener(AskExpertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onResize(int height) {
		if (dialog.baseHeight == -1) {
			dialog.baseHeight = height;
			dialog.keyboardOpen = false;
		} else {
			if (dialog.baseHeight > height) {
				dialog.keyboardOpen = true;
			}

			if (dialog.baseHeight == height) {
				dialog.keyboardOpen = false;
			}
		}
	}
}

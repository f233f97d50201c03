/*
 * Callback that copies a successfully picked time string into the timeEdit field of the dialog
 * reached through the given DialogTouchListener.
 */
package unnamed;

/**
 * Writes the picked value into the time field.
 */
final class TimeEditResultListener implements ResultCallback{
	private DialogTouchListener touchListener;
	TimeEditResultListener(DialogTouchListener listener){
		touchListener = listener;
	}
	@Override
	public final void onResult(boolean success, String time) {
		// On failure the existing text in the time field is left as it is.
		if(success)
		{
			touchListener.dialog.timeEdit.setText(time);
		}
	}

}

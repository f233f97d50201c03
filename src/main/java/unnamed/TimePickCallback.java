/*
 * Writes a successful picker result into the dialog's timeEdit. On failure the field keeps its
 * text.
 */
package unnamed;

final class TimePickCallback implements ResultCallback {
    private TimeFieldTouchListener parent;

    TimePickCallback(TimeFieldTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(boolean isSuccess, String result) {
        if(isSuccess){
            this.parent.dialog.timeEdit.setText(result);
        }
    }
}

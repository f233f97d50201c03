/*
 * OK handler of the quiz result alert. It hides the keyboard and closes the TestDialog, reached
 * through TestResultHandler and TestSubmitListener.
 */
package unnamed;

import android.content.DialogInterface;

final class TestResultDismissListener implements DialogInterface.OnClickListener {
    private TestResultHandler parent;

    TestResultDismissListener(TestResultHandler v) {
        this.parent = v;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHelper.hideKeyboard(this.parent.parent.dialog.context, false);
        this.parent.parent.dialog.dismiss();
    }
}

/*
 * Shows the locally built result lines in an alert once the submit request replies, whatever the
 * reply says. The reply is only printed.
 */
package unnamed;

import android.app.AlertDialog;

final class TestResultHandler implements ResponseCallback {
    final TestSubmitListener parent;
    private final String[] resultItems;

    TestResultHandler(TestSubmitListener m, String[] strArr) {
        this.parent = m;
        this.resultItems = strArr;
    }

    @Override
    public final void onResponse(String str) {
        System.out.println("Test result:" + str);
        // A null item listener means tapping a result line does nothing; only the "确定" button, via
        // TestResultDismissListener, closes the quiz.
        new AlertDialog.Builder(this.parent.dialog.context).setTitle("本次测试结果").setItems(this.resultItems, null).setNegativeButton("确定", new TestResultDismissListener(TestResultHandler.this)).show();
    }
}

/*
 * Shows the owning share fragment's feedback dialog on click, reading the dialog from the fragment
 * at that moment.
 */
package unnamed;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
    private ShareFragment fragment;

    FeedbackClickListener(ShareFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
      fragment.feedbackDialog.show();
    }
}

/*
 * Infers whether the soft keyboard is up from heights reported to PasswordDialog: the first
 * becomes the baseline, a smaller one means up, an equal one down.
 */
package unnamed;

//Listen keyboard resize
final class KeyboardResizeListener implements OnResizeListener {

    private PasswordDialog dialog;

    KeyboardResizeListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResize(int h) {
        if (this.dialog.windowHeight == -1) {
            this.dialog.windowHeight = h;
            this.dialog.keyboardUp = false;
        } else {
            // A taller height than the baseline leaves keyboardUp unchanged.
            if (this.dialog.windowHeight > h)
                this.dialog.keyboardUp = true;
            if (this.dialog.windowHeight == h)
                this.dialog.keyboardUp = false;
        }
    }
}

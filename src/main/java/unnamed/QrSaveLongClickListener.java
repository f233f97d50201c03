/*
 * Saves the bundled QR code drawable as an image file on long press and shows a toast with the
 * save location when saving reports success.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

final class QrSaveLongClickListener implements View.OnLongClickListener {

    private ShareFragment fragment;

    QrSaveLongClickListener(ShareFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                fragment.getResources(), R.drawable.app_code);

        boolean result = BitmapUtils.saveBitmap(bitmap, "/down.png");
        if (result) {
            Toast.makeText(fragment.getActivity(),
                    "图片已保存至SDCard/YuErYouFang/down.png", Toast.LENGTH_LONG)
                  .show();
        }
        // Returning false leaves the long press unconsumed, and nothing is shown when saving
        // fails.
        return false;
    }
}

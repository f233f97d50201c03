/*
 * Builds the share screen: onCreateView inflates the layout, attaches listeners for the QR long
 * press, the share button and the feedback button, and creates the feedback dialog those listeners
 * open. The listeners read rootView and feedbackDialog from this fragment when an event fires, so
 * both must be set before any touch. Resume and pause mark the page start and end for analytics
 * under one shared name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

//分享
public class ShareFragment extends Fragment {

    //二维码
    private ImageView qrCodeView;
    //分享
    private Button shareButton;
    //Ａｐｐ反馈使用
    private Button feedbackButton;
    //反馈对话框
    FeedbackDialog feedbackDialog;

    View rootView;
    private PrefsManager prefs = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The returned intent is read only on RESULT_OK, when its data is expected to be
            // present.
            Uri uri = data.getData();
            System.out.println("uri:>>>" + uri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share, null);

        prefs = PrefsManager.getInstance(getActivity());

        qrCodeView = (ImageView) rootView.findViewById(R.id.share_QRCode);
        String headUrl = prefs.getString("headUrl", "");

        qrCodeView.setOnLongClickListener(new QrSaveLongClickListener(this));

        // The stored head URL only decides whether loading happens; the image actually fetched is
        // the QR code address from resources.
        if (!"".equals(headUrl)) {
            new ImageLoadTask(
                    getActivity(),
                    qrCodeView, null, null).execute(getString(R.string.url_apkQRCode));
        }

        shareButton = (Button) rootView.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareClickListener(this));

        feedbackButton = (Button) rootView
                .findViewById(R.id.share_feedback_button);
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        // Created after the listeners are attached but before the view is returned, so it exists
        // before any click can reach it.
        feedbackDialog = new FeedbackDialog(getActivity());
        MobclickAgent.onEvent(getActivity(), "inSharePage");
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShareFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShareFragment");
    }
}

/*
 * Shares a recommendation message with the app download link through the system chooser and logs a
 * share analytics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

final class ShareClickListener implements View.OnClickListener {
    private ShareFragment fragment;

    ShareClickListener(ShareFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(
                Intent.EXTRA_TEXT,
              "亲，这个APP很棒，推荐你下载安装试试哦！注册时邀请人手机号填我的，送积分！【育儿有方下载地址】：" + fragment.getString(R.string.url_apkDown));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser title comes from the host activity, so rootView must have been inflated with
        // an Activity context, which means onCreateView has run before any click.
        fragment.startActivity(Intent.createChooser(intent,
                ((Activity) fragment.rootView.getContext()).getTitle()));

        MobclickAgent.onEvent(fragment.getActivity(), "userShare");
    }
}

/*
 * Handles taps on the mine menu list by matching each item's text against nine title strings and
 * opening the matching screen or dialog of the owning fragment. Screens open through an explicit
 * intent, and dialogs are fields already built on the fragment. Most branches also send an
 * analytics event that names the page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldano.parentTask.activity.MsgActivity;
import com.jaldano.parentTask.activity.NotepadActivity;
import com.jaldano.parentTask.activity.ProfileActivity;
import com.jaldano.parentTask.activity.SettingActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class MineMenuItemClickListener implements AdapterView.OnItemClickListener {

    private MyFragment fragment;

    MineMenuItemClickListener(MyFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Each adapter item must be a HashMap whose ItemText value is non-null; any other item
        // type throws ClassCastException, and a missing value throws NullPointerException on
        // equals.
        HashMap<String, Object> obj = (HashMap<String, Object>) parent
                .getItemAtPosition(position);
        // The checks are separate ifs, not else-if, so every title is compared on each tap, and if
        // two titles resolved to the same text both actions would run. This first branch sends no
        // analytics event.
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title1))) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(),
                    NotepadActivity.class);
            fragment.startActivity(intent);
        }
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title2))) {
            // The dialog is taken from the fragment, so the fragment must have created it before
            // the list can be tapped.
            fragment.heightDialog.show();
           MobclickAgent.onEvent(fragment.getActivity(), "inHeightPage");
        }
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title3))) {
            fragment.weightDialog.show();
           MobclickAgent.onEvent(fragment.getActivity(),"inWeightPage");
        }
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title4))) {
            fragment.courseDialog.show();
            MobclickAgent.onEvent(fragment.getActivity(),"inCoursePage");
        }
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title5))) {
            fragment.testDialog.show();
            MobclickAgent.onEvent(fragment.getActivity(),"inTestPage");
        }
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title6))) {
            fragment.interactiveDialog.show();
            MobclickAgent.onEvent(fragment.getActivity(),"inInteractivePage");
        }
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title7))) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), MsgActivity.class);
            fragment.startActivity(intent);

            MobclickAgent.onEvent(fragment.getActivity(),"inMsgPage");
        }
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title8))) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), ProfileActivity.class);
            fragment.startActivity(intent);
            MobclickAgent.onEvent(fragment.getActivity(),"inProfilePage");
        }
        // An item whose text matches none of the nine titles falls through every check, and the
        // tap does nothing.
        if (obj.get("ItemText").equals(fragment.getResources().getString(R.string.my_title9))) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), SettingActivity.class);
            fragment.startActivity(intent);
            MobclickAgent.onEvent(fragment.getActivity(),"inSettingPage");
        }
    }
}

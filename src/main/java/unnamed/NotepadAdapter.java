/*
 * List adapter for notes. Each row is inflated fresh from item_notepad2, filled from the Map at
 * that position and given up to seven thumbnails. A year header appears on any row whose year
 * differs from the row before it, so rows group by year only when the list is ordered by year.
 * Thumbnails load through ThumbnailLoadTask from the server URL plus each slUrls entry. Each
 * thumbnail also gets a click listener carrying its index and the full urls string, which opens
 * FullScreenViewActivity.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.parentTask.activity.NotepadActivity;
import com.jaldano.parentTaskjo.R;

import java.util.List;
import java.util.Map;

/**
 * 记事列表的适配器，按年份分组显示记事及其图片
 *
 */
public final class NotepadAdapter extends BaseAdapter {
    /**
     * year and lastYear are recomputed for each row in getView, so they carry no state from one
     * call to the next.
     */
    private String year;
    private String lastYear;
    /**
     * context and activity are package-visible because NoteImageClickListener1 to 7 read them when
     * opening the full-screen view.
     */
    Context context;
    NotepadActivity activity;
    private List items;
    private int currentSelectedItemPosition = -1;

    public NotepadAdapter(final NotepadActivity activity, final Context context, final List items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // items is used as given, so it must be non-null and hold Maps with year, month, date,
        // title, content, urls and slUrls keys.
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        Log.i(NotepadActivity.getPageName(), String.format("mPosition->%s, position->%s", this.currentSelectedItemPosition, position));
        this.currentSelectedItemPosition = position;
        final View v = LayoutInflater.from(this.context).inflate(R.layout.item_notepad2, null);
        final View yearLayout = v.findViewById(R.id.note_item_yearLayout);
        final TextView yearView = (TextView) v.findViewById(R.id.note_item_year);
        final TextView time = (TextView) v.findViewById(R.id.note_item_day);
        final TextView title = (TextView) v.findViewById(R.id.note_item_title);
        final TextView content = (TextView) v.findViewById(R.id.note_item_content);
        final ImageView iv1 = (ImageView) v.findViewById(R.id.note_item_ImageView1);
        final ImageView iv2 = (ImageView) v.findViewById(R.id.note_item_ImageView2);
        final ImageView iv3 = (ImageView) v.findViewById(R.id.note_item_ImageView3);
        final ImageView iv4 = (ImageView) v.findViewById(R.id.note_item_ImageView4);
        final ImageView iv5 = (ImageView) v.findViewById(R.id.note_item_ImageView5);
        final ImageView iv6 = (ImageView) v.findViewById(R.id.note_item_ImageView6);
        final ImageView iv7 = (ImageView) v.findViewById(R.id.note_item_ImageView7);

        Map item = (Map) this.items.get(position);
        this.year = (String) item.get("year");
        // The year header shows where the year differs from the previous item's, whatever row was drawn last.
        this.lastYear = position > 0 ? (String) ((Map) this.items.get(position - 1)).get("year") : null;

        // Example: years 2015, 2015, 2014 at positions 0 to 2 show the header on rows 0 and 2
        // only, because row 0 compares against null. A null or empty year leaves the header layout
        // as it was inflated.
        if (this.year != null && !this.year.isEmpty()) {
            if (!this.year.equals(this.lastYear)) {
                this.lastYear = this.year;
                // The header text is the year followed by 年, for example 2015年.
                yearView.setText(this.lastYear + "年");
                yearLayout.setVisibility(View.VISIBLE);
                Log.i(NotepadActivity.getPageName(), "show year>>>");
            } else {
                yearLayout.setVisibility(View.GONE);
            }
        }

        // Map values are concatenated directly, so a missing month or date prints as the text
        // null.
        time.setText(item.get("month") + "月" + item.get("date") + "日");
        // Prefixing an empty string turns a null title or content into the text null rather than
        // throwing.
        title.setText("" + item.get("title"));
        content.setText("" + item.get("content"));
        String urls = (String) item.get("urls");
        String slUrls = (String) item.get("slUrls");
        // urls decides whether any thumbnails are drawn, but the images themselves come from
        // slUrls; urls must be non-null for this check.
        if (urls.isEmpty())
            return v;
        // Example: slUrls "a.jpg,b.jpg" gives two entries, so iv1 loads url_server/a.jpg with
        // arguments 200, 200 and iv2 loads url_server/b.jpg with 100, 120; iv3 to iv7 get no image
        // or listener.
        String[] uris = slUrls.split(",");
        for (int i = 0; i < uris.length; i++) {
            // Adding 1 maps index 0 to case 1, so each case matches the ImageView with the same
            // number; entries past the seventh fall to default and are ignored.
            switch (i + 1) {
                case 1:
                    new ThumbnailLoadTask(this.context, iv1, 200, 200).execute(String.format("%s/%s", this.activity.getString(R.string.url_server), uris[i]));
                    // Each listener gets its slot index i and the whole urls string, not the
                    // slUrls entry used for the thumbnail.
                    iv1.setOnClickListener(new NoteImageClickListener1(this, i, urls));
                    break;
                case 2:
                    new ThumbnailLoadTask(this.context, iv2, 100, 120).execute(String.format("%s/%s", this.activity.getString(R.string.url_server), uris[i]));
                    iv2.setOnClickListener(new NoteImageClickListener2(this, i, urls));
                    break;
                case 3:
                    new ThumbnailLoadTask(this.context, iv3, 100, 120).execute(String.format("%s/%s", this.activity.getString(R.string.url_server), uris[i]));
                    iv3.setOnClickListener(new NoteImageClickListener3(this, i, urls));
                    break;
                case 4:
                    new ThumbnailLoadTask(this.context, iv4, 100, 120).execute(String.format("%s/%s", this.activity.getString(R.string.url_server), uris[i]));
                    iv4.setOnClickListener(new NoteImageClickListener4(this, i, urls));
                    break;
                case 5:
                    new ThumbnailLoadTask(this.context, iv5, 100, 110).execute(String.format("%s/%s", this.activity.getString(R.string.url_server), uris[i]));
                    iv5.setOnClickListener(new NoteImageClickListener5(this, i, urls));
                    break;
                case 6:
                    new ThumbnailLoadTask(this.context, iv6, 100, 110).execute(String.format("%s/%s", this.activity.getString(R.string.url_server), uris[i]));
                    iv6.setOnClickListener(new NoteImageClickListener6(this, i, urls));
                    break;
                case 7:
                    new ThumbnailLoadTask(this.context, iv7, 100, 110).execute(String.format("%s/%s", this.activity.getString(R.string.url_server), uris[i]));
                    iv7.setOnClickListener(new NoteImageClickListener7(this, i, urls));
                    break;
                default:
                    break;
            }
        }
        return v;
    }

}

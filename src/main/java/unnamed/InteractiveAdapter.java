/*
 * Backs the interactive-item lists with row maps built by the two item callbacks, showing
 * i_content as text and a check icon when i_isComplete is true.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.List;
import java.util.Map;

final class InteractiveAdapter extends BaseAdapter
{
	private List	  data;
	private Context   context;

	public InteractiveAdapter(InteractiveDialog dialog, Context context, List data)
	{
		System.out.println(":listData:" + data);
		this.context = context;
		this.data    = data;
	}

	@Override
	public final int getCount()
	{
		return data.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	/**
	 * A new row is inflated on every call rather than reusing the recycled view. The method
	 * unboxes i_isComplete, so every row map needs that key; both item callbacks set it.
	 */
	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		/* 视图布局 */
		view = LayoutInflater.from(context).inflate(R.layout.item_interactive, null);
		
		TextView contentView = ((TextView) view.findViewById(R.id.item_interactive_content));
		// 内容
		contentView.setText((String) ((Map) data.get(position)).get("i_content"));
		// 是否完成
		if((Boolean)((Map)data.get(position)).get("i_isComplete"))
		{
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
			// a 40 by 40 box at the left of the text.
			Drawable drawable= context.getResources().getDrawable(R.drawable.task_checked);
			// 已完成图标
			drawable.setBounds(0, 0, 40, 40);
			contentView.setCompoundDrawables(drawable, null, null, null);
		}

		return view;
	}
}

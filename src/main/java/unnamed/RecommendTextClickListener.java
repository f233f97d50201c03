/*
 * Opens the detail of the tapped recommendation by passing its recommend_adid to the dialog's
 * TaskRecommendInfoDialog. The position is fixed when the row is built and indexes the adapter's
 * list at click time.
 */
package unnamed;

import android.view.View;

import java.util.Map;

/**
 * 热点数据推荐信息点击事件
 */
final class RecommendTextClickListener implements View.OnClickListener {
	/** 该事件的适配器对象 */
	private RecommendAdapter adapter;
	/** 该事件的行位置 */
	private final int position;	
	
	/**
	 * 构造...
	 * @param	adapter		该事件的适配器
	 * @param	position	该事件的行位置
	 */
	RecommendTextClickListener(RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	/**
	 * 点击推荐文本事件
	 */
	@Override
	public final void onClick(View v) {
		adapter.dialog.recommendHelper.showRecommend((String)((Map) adapter.items.get(position)).get("recommend_adid"));
	}
}

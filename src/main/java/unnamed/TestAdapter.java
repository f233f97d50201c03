/*
 * Supplies one view per quiz question, each with a title, numbered content and a RadioGroup of
 * options. Views are built once per position and cached, so a question's checked option survives
 * scrolling. Building a view also records the question's correct answer in correctAnswers, which
 * AnswerCheckListener copies into selectedAnswers together with the user's pick.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class TestAdapter extends BaseAdapter
{
	private List	  data;
	private Context   context;
	/**
	 * Keyed by position; entries are never removed, so each question keeps one view for the
	 * adapter's lifetime.
	 */
	private Map		  viewCache      = new HashMap();
	Map				  correctAnswers = new HashMap();
	Map				  selectedAnswers = new HashMap();

	public TestAdapter(TestDialog host, Context context, List data)
	{
		this.context = context;
		this.data    = data;
	}
	
	public final Map getSelectedAnswers()
	{
		// Returns the live map itself, keyed by position, holding only the questions the user has
		// answered.
		return selectedAnswers;
	}

	public final int getCount()
	{
		return data.size();
	}

	public final Object getItem(int position)
	{
		return data.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Content numbering is one-based, so position 0 shows as 题目1.
	 */
	public final View getView(final int position, View view, ViewGroup parent)
	{
		/* 取得缓存 */
		View cachedView = (View) viewCache.get(position);

		// 缓存无效
		if(cachedView == null)
		{
			/* 视图布局 */
			cachedView = LayoutInflater.from(context).inflate(R.layout.item_test, null);

			// 标题
			((TextView) cachedView.findViewById(R.id.item_test_title)).setText((String) ((Map) data.get(position)).get("t_subject"));

			// 内容
			((TextView) cachedView.findViewById(R.id.item_test_content)).setText("题目" + (position + 1) + "、" + (String) ((Map) data.get(position)).get("t_content") + "：");

			// 选项
			RadioGroup group = (RadioGroup) cachedView.findViewById(R.id.item_test_radioGroup);
			// The listener is attached only after all buttons are added, so building the group
			// records no answer.
			group.setOnCheckedChangeListener(null);

			// 选项列表
			List alist = (List) ((Map) data.get(position)).get("t_alist");
			if(alist != null)
			{
				// 单选按钮ID生成器，所有选项共用以避免ID重复
				Random random = new Random();

				for(Iterator aIter = alist.iterator(); aIter.hasNext();)
				{
					// 选项键值列表
					Map	   aMap   = (Map) aIter.next();
					RadioButton aRadio = null;
					
					int id = Math.abs(random.nextInt());
					String answer = (String) aMap.get("a_answer");
					
					// 将正确答案放入缓存
					if("0".equals(aMap.get("a_mark"))) 
					{ 
						// An option whose a_mark is "0" is taken as correct. If several are
						// marked, the last one wins; with none, the position gets no entry.
						correctAnswers.put(position, answer); 
					}
					
					// 单选按钮
					aRadio = new RadioButton(context);
					aRadio.setTag(aMap.get("a_id"));
					aRadio.setId(id);
					aRadio.setText(answer);
					
					group.addView(aRadio);
				}
			}
			
			// 选择单击事件监听
			group.setOnCheckedChangeListener(new AnswerCheckListener(this, group, position));
			
			// 添加视图元素缓存
			viewCache.put(position, cachedView);
		}

		return cachedView;
	}
}

/*
 * Records a quiz answer whenever a radio button in one question's group is checked. TestAdapter
 * creates one listener per question position; each change stores the option tag, that question's
 * correct answer and the chosen text in the adapter's selectedAnswers, replacing any earlier
 * choice for the same position.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

final class AnswerCheckListener implements RadioGroup.OnCheckedChangeListener
{
	private final int position;
	private final RadioGroup group;
	private TestAdapter adapter;

	AnswerCheckListener(TestAdapter adapter, RadioGroup group, int position)
	{
		this.adapter  = adapter;
		this.group    = group;
		this.position = position;
	}
	
	/**
	 * The button is looked up in the stored group by the checked id. The stored correct answer is
	 * null when no option of this question had mark "0", because TestAdapter only records marked
	 * options.
	 */
	@Override
	public final void onCheckedChanged(RadioGroup groupParam, int checkedId)
	{
		// 选择的Radio按钮
		RadioButton radio = (RadioButton) group.findViewById(checkedId);
		// 取得当前题目的正确答案
		String answer     = (String) adapter.correctAnswers.get(position);
		
		//取得选中的 题号和答案
		Map<String, Object> selectedItem = new HashMap<String, Object>();
		
		// 选项id
		selectedItem.put("id", radio.getTag());
		// 正确答案与选中答案
		selectedItem.put("answer",     answer);
		selectedItem.put("answer2",    radio.getText());
		// 保存选择结果
		adapter.selectedAnswers.put(position, selectedItem);
	}
}

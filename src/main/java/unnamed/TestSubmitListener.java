/*
 * Runs when the quiz submission is confirmed. For each question it records the question id, the
 * selected answer id, and a result line saying correct, wrong or unanswered. It then joins the ids
 * with commas, posts them with the stored uid, and passes the result lines to TestResultHandler
 * for display.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

final class TestSubmitListener implements DialogInterface.OnClickListener {
    final TestDialog dialog;

    TestSubmitListener(TestDialog t) {
        this.dialog = t;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] results = new String[this.dialog.questions.size()];
        String[] answerIds = new String[this.dialog.questions.size()];
        String[] questionIds = new String[this.dialog.questions.size()];
        // Before the question list has arrived there is no adapter, and so no answer.
        Map selectedAnswers = this.dialog.adapter == null ? new HashMap() : this.dialog.adapter.getSelectedAnswers();
        int index = 0;
        while (index < this.dialog.questions.size()) {
            HashMap map = (HashMap) this.dialog.questions.get(index);
            questionIds[index] = (String) map.get("t_id");
            // Selections are keyed by the question's list index.
            Map map2 = (Map) selectedAnswers.get(index);
            if (map2 != null) {
                answerIds[index] = (String) map2.get("id");
                // An answer is correct when its "answer" equals its "answer2". For the second
                // question this gives a line like "题目2、<t_content>：正确".
                results[index] = "题目" + (index + 1) + "、" + map.get("t_content") + "：" + (map2.get("answer").equals(map2.get("answer2")) ? "正确" : "错误");
            } else {
                // Unanswered questions keep their slot with an empty id, so the positions still
                // line up, e.g. "a,,c".
                answerIds[index] = "";
                results[index] = "题目" + (index + 1) + "、" + map.get("t_content") + "：该题未答";
            }
            index++;
        }
        String uid = this.dialog.prefs.getString("uid", "");
        Map hashMap = new HashMap();
        hashMap.put("uid", uid);
        String str = "";
        String str2 = str;
        // The parameter i is reused as the loop counter.
        for (i = 0; i < questionIds.length; i++) {
            // Each id gets a leading comma, so for ids 5 and 7 the result is ",5,7", and
            // substring(1) below gives "5,7".
            str = str + "," + questionIds[i];
            str2 = str2 + "," + answerIds[i];
        }
        // With no questions, dids and aids are left out and only uid is posted.
        if (questionIds.length > 0) {
            hashMap.put("dids", str.substring(1));
            hashMap.put("aids", str2.substring(1));
        }
        new HttpRequest("POST", hashMap, new TestResultHandler(TestSubmitListener.this, results)).send(this.dialog.context.getString(R.string.url_testRecepts));
    }
}

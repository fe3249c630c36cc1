/*
 * Copies a ResponseModel's target and difficulty lists by reference, then splits each difficulty
 * comment so the parts line up by index with the difficulty list.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.QuestionnaireModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionnaireReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<QuestionnaireModel> _customizedTargetArray;// 健身目标
    public ArrayList<QuestionnaireModel> _customizedDifficultArray;// 难度
    public ArrayList<String[]> customizedDifficultcomment;// 每个难度的说明，按"|"分成每个目标一列

    public void dataToQuestionnaireReformer(ResponseModel res) {
        _customizedTargetArray = res.lstFit;
        _customizedDifficultArray = res.lstDiff;
        customizedDifficultcomment = new ArrayList<>();
        // res.lstDiff must be non-null. The pipe is escaped because a bare | in the regex would
        // split between every character. Trailing empty parts are dropped; for example, a||b|
        // gives a, empty, b.
        for (QuestionnaireModel model : _customizedDifficultArray)
            customizedDifficultcomment.add(model.comment.split("\\|"));
    }
}

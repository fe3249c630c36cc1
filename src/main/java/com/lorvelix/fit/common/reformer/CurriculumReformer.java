/*
 * Holds the two filter inputs of a curriculum list query as public strings, with no logic.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class CurriculumReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public String curriculumType;// 筛选的课程类型，"0"为全部
    public String keyWord;// 筛选的关键字
}

/*
 * Carries an update operation's result and message strings as public fields.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;

public class UpdateBodyFatReformer extends BaseReformer {

    public String message;//操作结果消息
    public String result;//操作结果
}

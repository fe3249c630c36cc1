/*
 * Wraps one UserModel as mineinfo inside a BaseData subtype.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.UserModel;

public class UserData extends BaseData {
    public UserModel mineinfo ; //用户信息
}

/*
 * One actionId and code pair, as listed inside OptJsonListModel.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

public class UserOptModel {
    public String actionId;
    public String code;
}

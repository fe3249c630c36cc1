/*
 * Wraps a list of MaterialModel entries in a BaseData subtype; the list stays null until assigned.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * 推广素材列表model
 */
public class MaterialListModel extends BaseData{
    public ArrayList<MaterialModel> lstMaterial;
}

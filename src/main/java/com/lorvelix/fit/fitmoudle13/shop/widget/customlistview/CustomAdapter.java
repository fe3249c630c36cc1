package com.lorvelix.fit.fitmoudle13.shop.widget.customlistview;

import android.widget.BaseAdapter;

/**
 * CustomListView 的适配器：子类给出条目数与条目视图，数据变化后调用 notifyDataSetChanged
 */
public abstract class CustomAdapter extends BaseAdapter
{
}

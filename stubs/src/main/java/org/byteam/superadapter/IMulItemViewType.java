// Stand-in for SuperAdapter's IMulItemViewType (the adapter library is not served): picks a view type and its layout per item.
package org.byteam.superadapter;

public interface IMulItemViewType<T> {
    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}

// Stand-in for SuperAdapter's OnItemLongClickListener (the adapter library is not served): told of a long press on an item.
package org.byteam.superadapter;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View itemView, int viewType, int position);
}

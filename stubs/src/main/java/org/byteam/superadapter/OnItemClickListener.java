// Stand-in for SuperAdapter's OnItemClickListener (the adapter library is not served): told of a tap on an item.
package org.byteam.superadapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int viewType, int position);
}

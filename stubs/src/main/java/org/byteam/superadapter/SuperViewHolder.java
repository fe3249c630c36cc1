// Stand-in for SuperAdapter's SuperViewHolder (the adapter library is not served): a RecyclerView holder that finds views by id and sets them.
package org.byteam.superadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches each view in the SparseArray on its first lookup, so later setters reuse it. Every setter
 * returns the holder for chaining. setText and setImageResource cast the found view and throw
 * ClassCastException if the id names another kind of view.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    public static final int NO_POSITION = RecyclerView.NO_POSITION;
    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public SuperViewHolder setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public SuperViewHolder setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setBackgroundColor(int id, int color) {
        findViewById(id).setBackgroundColor(color);
        return this;
    }

    public SuperViewHolder setImageResource(int id, int resId) {
        ((ImageView) findViewById(id)).setImageResource(resId);
        return this;
    }

    public SuperViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }
}

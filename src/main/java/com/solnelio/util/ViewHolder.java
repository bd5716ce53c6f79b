package com.solnelio.util;

import android.view.View;

/**
 * Row view lookup for BaseAdapter rows: get(convertView, id) finds the child with that id on each
 * call and returns it as the type the caller assigns it to. Nothing is stored on the row, so a
 * recycled row needs no tag setup.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // Null when the row has no child with that id. A wrong type fails only at the caller's
        // assignment.
        return (T) view.findViewById(id);
    }
}

package com.solnelio.util;

import android.view.View;

/** findViewById with the result cast to the type the caller assigns it to. */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // The cast is unchecked: a wrong type fails where the caller assigns the result.
        return (T) view.findViewById(id);
    }
}

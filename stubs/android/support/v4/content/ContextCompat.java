/*
 * Stand-in for the support library's ContextCompat.getColor, which support-v4 r7 lacks:
 * the colour resource read through the context's theme.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}

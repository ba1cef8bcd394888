// Stand-in for the Android support library's ContextCompat (not served here): a thin layer over the platform.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}

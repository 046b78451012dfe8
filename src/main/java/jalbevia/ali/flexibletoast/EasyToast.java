/*
 * EasyToast.makeText maps a numeric type to one background colour and one icon, then has
 * ToastBuilder build a bold, white, 14 sp toast with that icon above the text. The colour is
 * painted onto the built toast's view afterwards, over the default background that ToastBuilder
 * sets.
 */
package jalbevia.ali.flexibletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Toast;

public class EasyToast {

    // The looks by type: 0 info, 1 success, 2 warning, 3 error
    private static final int[] COLORS = {0xcc333333, 0xcc388e3c, 0xccf57c00, 0xccd32f2f};
    /**
     * Same order and length as COLORS, so a single index picks both the icon and the colour.
     */
    private static final String[] ICONS = {FA.FA_INFO_CIRCLE, FA.FA_CHECK_CIRCLE, FA.FA_EXCLAMATION_TRIANGLE, FA.FA_TIMES_CIRCLE};

    public static Toast makeText(Context context, String text, int duration, int type) {
        // Any type outside 0 to 3 falls back to info; for example, type 7 or -1 gives look 0.
        int look = type >= 0 && type < COLORS.length ? type : 0;
        Toast toast = new ToastBuilder(context)
                .textSize(14)
                .duration(duration)
                .textColor(Color.WHITE)
                .type(Typeface.BOLD).showTopIcon(true).topIcon(ICONS[look]).text(text).build();
        // This runs after build, so it replaces the grey background that ToastBuilder sets on the
        // layout.
        toast.getView().setBackgroundColor(COLORS[look]);
        return toast;
    }
}

/*
 * ToastBuilder collects toast settings through chained setters and turns them into a Toast with
 * its own vertical, centred layout in build. The layout holds an optional icon TextView, which
 * uses FA's font, above the message TextView. Each build call makes new views from the current
 * field values, so one builder can be changed and built again.
 */
package jalbevia.ali.flexibletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastBuilder {

    private Context context;
    private int textSize = 14;
    private int duration = Toast.LENGTH_SHORT;
    private int textColor = Color.WHITE;
    private int type = Typeface.NORMAL;
    /**
     * Defaults to false, so no icon row appears unless it is asked for.
     */
    private boolean showTopIcon;
    /**
     * Defaults to empty text, so an icon shown without topIcon gives an empty row.
     */
    private String topIcon = "";
    private String text = "";

    public ToastBuilder(Context context) {
        this.context = context;
    }

    public ToastBuilder textSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public ToastBuilder duration(int duration) {
        this.duration = duration;
        return this;
    }

    public ToastBuilder textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ToastBuilder type(int type) {
        this.type = type;
        return this;
    }

    public ToastBuilder showTopIcon(boolean showTopIcon) {
        this.showTopIcon = showTopIcon;
        return this;
    }

    public ToastBuilder topIcon(String topIcon) {
        this.topIcon = topIcon;
        return this;
    }

    public ToastBuilder text(String text) {
        this.text = text;
        return this;
    }

    public Toast build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(32, 24, 32, 24);
        // Default grey; EasyToast paints over it after build.
        layout.setBackgroundColor(0xcc333333);

        // The icon is added before the message, so the message is always the layout's last child;
        // the tests read it by that position.
        if (showTopIcon) {
            TextView icon = new TextView(context);
            // FA is initialized with this context before its font is set on the icon view.
            FA.with(context).initialize();
            FA.addTo(icon);
            icon.setText(topIcon);
            // The icon is twice the text size; for example, textSize 14 gives a 28 sp icon.
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 2);
            icon.setTextColor(textColor);
            layout.addView(icon);
        }

        TextView message = new TextView(context);
        message.setText(text);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        message.setTextColor(textColor);
        // A null family with a style keeps the default font family in the given style, such as
        // BOLD.
        message.setTypeface(null, type);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);

        // The toast shows the built layout in place of a standard text toast, with the chosen
        // duration.
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }
}

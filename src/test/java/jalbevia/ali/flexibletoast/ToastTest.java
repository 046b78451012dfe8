/*
 * These tests build toasts under Robolectric and read them back through their views. They check
 * ToastBuilder's text, size, colour, style, duration and optional icon, and that EasyToast gives
 * different backgrounds for different types. They also check that FA.addTo puts the same Typeface
 * instance on nested views and on views added after the call.
 */
package jalbevia.ali.flexibletoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// ToastBuilder, EasyToast and FA
@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    /**
     * Robolectric's application is the context for every view and toast built here.
     */
    final Application app = RuntimeEnvironment.getApplication();

    // FA's font, as FA.addTo sets it
    Typeface faFont() {
        // A bare TextView captures the Typeface that FA.addTo sets, to compare by identity with
        // other views.
        TextView probe = new TextView(app);
        FA.addTo(probe);
        assertNotNull(probe.getTypeface());
        return probe.getTypeface();
    }

    @Test
    public void toastBuilderShowsTheTextInItsLookWithTheIconOnlyWhenAsked() {
        // The icon is turned on here, so the icon comes first and the text second in the layout.
        ToastBuilder builder = new ToastBuilder(app).textSize(16).duration(Toast.LENGTH_LONG).textColor(Color.RED)
                .type(Typeface.BOLD).showTopIcon(true).topIcon(FA.FA_BAN).text("salam");
        Toast toast = builder.build();
        ViewGroup view = (ViewGroup) toast.getView();
        TextView icon = (TextView) view.getChildAt(0);
        TextView text = (TextView) view.getChildAt(1);
        assertEquals(FA.FA_BAN, icon.getText().toString());
        // assertSame expects FA.addTo to hand out one shared Typeface instance, not an equal copy.
        assertSame(faFont(), icon.getTypeface());
        assertEquals("salam", text.getText().toString());
        // Size was set as 16 sp, so the expected pixel size comes from the display metrics, with a
        // 0.01 tolerance.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, app.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01);
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        toast.show();
        // Showing the toast records it as the one Robolectric returns as the latest toast.
        assertSame(toast, ShadowToast.getLatestToast());

        // The same builder is reused with the icon turned off; the text stays "salam" and the
        // layout now has only one child.
        view = (ViewGroup) builder.showTopIcon(false).duration(Toast.LENGTH_SHORT).build().getView();
        assertEquals(1, view.getChildCount());
        assertEquals("salam", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void easyToastLooksByType() {
        // Type 2 (warning) and type 0 (info) pick different entries in EasyToast's COLORS.
        Toast warning = EasyToast.makeText(app, "warning", Toast.LENGTH_LONG, 2);
        Toast info = EasyToast.makeText(app, "info", Toast.LENGTH_SHORT, 0);
        ViewGroup view = (ViewGroup) warning.getView();
        // The message is the last child whether or not an icon is shown.
        assertEquals("warning", ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, warning.getDuration());
        assertEquals(Toast.LENGTH_SHORT, info.getDuration());
        assertNotEquals(((ColorDrawable) view.getBackground()).getColor(),
                ((ColorDrawable) info.getView().getBackground()).getColor());
    }

    @Test
    public void faSetsItsFontOnAGroupAndOnViewsAddedLater() {
        // FA is initialized before faFont captures the font, to match the way ToastBuilder calls
        // it.
        FA.with(app).initialize();
        Typeface font = faFont();
        LinearLayout group = new LinearLayout(app);
        LinearLayout inner = new LinearLayout(app);
        TextView text = new TextView(app);
        EditText edit = new EditText(app);
        group.addView(text);
        group.addView(inner);
        inner.addView(edit);
        // addTo is called after the text and the nested edit field are in place; "later" is added
        // afterwards, and all three must share the font.
        FA.addTo(group);
        Button later = new Button(app);
        group.addView(later);
        assertSame(font, text.getTypeface());
        assertSame(font, edit.getTypeface());
        assertSame(font, later.getTypeface());
    }
}

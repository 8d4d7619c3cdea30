/*
 * Builds a TextView for a message's rich text. Newlines become HTML line breaks, the HTML is
 * parsed in legacy mode, the theme's text colour is applied and links are made tappable.
 */
package net.garrimex.data.model.rpa.msg.utils;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.utils.Styles;

/** Turns a message's rich text (simple HTML, links tappable) into a view. */
public class RichSlicer {
    private final Context context;

    public RichSlicer(Context context) {
        this.context = context;
    }

    public interface OnRichTextEventListener {
        void onTextWidthCalculated(int sampleWidth, int reportedWidth);
    }

    public View getRichTextMsg(Message message) {
        TextView textView = new TextView(context);
        String content = message.getContent() == null ? "" : message.getContent();
        // Html.fromHtml treats a raw newline as plain whitespace, so each "\n" is swapped for
        // "<br>" first: "a\nb" then shows on two lines. Null content shows as empty text.
        textView.setText(Html.fromHtml(content.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
        textView.setTextColor(Styles.getColor(ThemeColors.Palette.textColor));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }
}

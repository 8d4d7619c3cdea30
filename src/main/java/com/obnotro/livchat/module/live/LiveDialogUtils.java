/*
 * Static helpers for dialogs and styled text. One makes an AlertDialog fill its window with no
 * padding and a transparent background. One colours and bolds an @-mention and draws an icon over
 * the @. One colours the text between the first and last double quote of a string resource.
 */
package com.obnotro.livchat.module.live;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.App;

public abstract class LiveDialogUtils {
    public static void setFullScreen(AlertDialog dialog) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current attributes first, so that only the width and height change.
        params.copyFrom(dialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT, so the window spans the full width and height.
        params.width = -1;
        params.height = -1;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // A ColorDrawable created without a colour is transparent, which removes the dialog's
        // default framed background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public static CharSequence highlightMention(FragmentActivity activity, String text, String mentioned) {
        // Only the first @ in the text is considered.
        int mention = text.indexOf("@");
        if (mention >= 0) {
            // start is the first occurrence of mentioned at or after the @.
            int start = text.indexOf(String.valueOf(mentioned), mention);
            if (start < 0) {
                return new SpannableString(text);
            }
            // Example: text "hi @Ann" with mentioned "Ann" gives mention 3, start 4 and end 7.
            // Bold covers 3..7, the colour covers 4..7, and the icon replaces the @ at 3..4.
            int end = start + String.valueOf(mentioned).length();
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFF54A6F"));
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start of the span takes the
            // style and text inserted at its end does not.
            spannable.setSpan(colorSpan, start, end, 17);
            // Style 1 is Typeface.BOLD; the bold range starts at the @, whereas the colour range
            // starts at the name.
            StyleSpan styleSpan = new StyleSpan(1);
            spannable.setSpan(styleSpan, mention, end, 17);
            // Alignment 0 is ALIGN_BOTTOM; the span covers only the @ character, so the icon is
            // drawn in its place.
            ImageSpan icon = new ImageSpan(activity, 2131232195, 0);
            spannable.setSpan(icon, mention, mention + 1, 17);
            return spannable;
        }
        else {
            return new SpannableString(text);
        }
    }

    /**
     * 高亮第一个与最后一个双引号之间的文字
     */
    public static SpannableStringBuilder highlightQuotedText(int stringResId) {
        String text = App.instance.getString(stringResId);
        // 获取双引号的位置
        int end = text.lastIndexOf("\"");
        int start = text.indexOf("\"");
        // 没有双引号则不需要处理了
        if (end < 0 || start < 0) {
            return new SpannableStringBuilder(text);
        }
        // 获取双引号里面的值
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFF54A6F"));
        // Starts after the first quote and ends before the last, so both quote marks keep their
        // normal colour. Example: in Tap "Go" now, the quotes are at 4 and 7, so 5..7 colours Go.
        spanBuilder.setSpan(colorSpan, start + 1, end, 17);
        return spanBuilder;
    }
}

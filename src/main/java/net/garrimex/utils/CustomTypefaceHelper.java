/*
 * Applies the typeface from FontAssetHelper to a TextView, and switches to per-run spans when bold
 * or italic text mixes Latin with other scripts. apply reads the style the view shows now, from
 * its typeface or from fake bold and skew on its paint, and merges it with the custom face's own
 * style. Unstyled text and all-Latin text get a plain setTypeface. Otherwise
 * applyMixedScriptCustomTypeface splits the text into runs of Latin and non-Latin code points.
 * Latin runs get the custom face and other runs a sans-serif face, and the view's synthetic bold
 * and skew are reset so the spans alone decide the look.
 */
package net.garrimex.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.garrimex.data.localize.config.FontAssetHelper;

public final class CustomTypefaceHelper {
    private CustomTypefaceHelper() {
    }

    /**
     * Does nothing when either the view or the custom typeface is null. The typeface lookup comes
     * first, so it runs even for a null view.
     */
    public static void apply(@Nullable TextView textView) {
        Typeface customTypeface = FontAssetHelper.INSTANCE.getTypeface();
        if (textView == null || customTypeface == null) {
            return;
        }
        int requestedStyle = resolveRequestedStyle(textView);
        // requestedStyle is what the view shows now, and appliedStyle also ORs in the custom
        // face's own style. A face that is itself BOLD on a NORMAL view therefore still counts as
        // styled, and non-Latin text then takes the span path.
        int appliedStyle = requestedStyle | customTypeface.getStyle();
        CharSequence text = textView.getText();
        // Splitting is done only when bold or italic is involved and at least one code point lies
        // outside the Latin blocks. Empty text skips it.
        if (hasTypographyStyle(appliedStyle) && text != null && text.length() > 0 && containsNonLatinScriptForCustomFont(text)) {
            applyMixedScriptCustomTypeface(textView, customTypeface, requestedStyle);
            return;
        }
        textView.setTypeface(customTypeface, requestedStyle);
    }

    /**
     * Sets one typeface on both the measure paint and the draw paint, so the run is measured and
     * drawn with the same face. When neutralizeSyntheticBoldItalic is true, it also clears any
     * fake bold and skew already on that paint.
     */
    public static final class GarriMexTypefaceRunSpan extends MetricAffectingSpan {
        private final Typeface typeface;
        private final boolean neutralizeSyntheticBoldItalic;

        public GarriMexTypefaceRunSpan(Typeface typeface, boolean neutralizeSyntheticBoldItalic) {
            this.typeface = typeface;
            this.neutralizeSyntheticBoldItalic = neutralizeSyntheticBoldItalic;
        }

        private void apply(TextPaint paint) {
            paint.setTypeface(typeface);
            if (neutralizeSyntheticBoldItalic) {
                paint.setFakeBoldText(false);
                paint.setTextSkewX(0f);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            apply(ds);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            apply(p);
        }
    }

    /**
     * Copies the text into a SpannableStringBuilder and adds one span for each maximal run of
     * same-class code points. It then puts the result back on the view.
     */
    private static void applyMixedScriptCustomTypeface(
            @NonNull TextView textView,
            @NonNull Typeface customTypeface,
            int requestedStyle) {
        CharSequence sourceText = textView.getText();
        if (sourceText == null) {
            textView.setTypeface(customTypeface, requestedStyle);
            return;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(sourceText);
        // Spans left by an earlier call are removed first, so applying again does not stack
        // overlapping runs.
        removeGarriMexTypefaceRunSpans(spannable);

        // Typeface.create derives the requested style from the custom face. NORMAL keeps the face
        // itself.
        Typeface latinTypeface = requestedStyle != Typeface.NORMAL
                ? Typeface.create(customTypeface, requestedStyle)
                : customTypeface;
        Typeface fallbackTypeface = Typeface.create(Typeface.SANS_SERIF, requestedStyle);

        int index = 0;
        int textLength = spannable.length();
        // The loop walks by code point, not by char, so a surrogate pair is classified once and is
        // never split across runs. For example, "Ab日本c" gives [0,2) Latin, [2,4) fallback and
        // [4,5) Latin.
        while (index < textLength) {
            int codePoint = Character.codePointAt(spannable, index);
            int codePointLength = Character.charCount(codePoint);
            boolean latinScript = isLatinScriptForCustomFont(codePoint);

            int runEnd = index + codePointLength;
            while (runEnd < textLength) {
                int nextCodePoint = Character.codePointAt(spannable, runEnd);
                if (isLatinScriptForCustomFont(nextCodePoint) != latinScript) {
                    break;
                }
                runEnd += Character.charCount(nextCodePoint);
            }

            // Fallback runs pass true, so synthetic bold and skew are stripped and the styled
            // sans-serif face alone renders bold or italic. Latin runs keep whatever the paint
            // already has.
            Typeface targetTypeface = latinScript ? latinTypeface : fallbackTypeface;
            spannable.setSpan(
                    new GarriMexTypefaceRunSpan(targetTypeface, !latinScript),
                    index,
                    runEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE | (1 << Spannable.SPAN_PRIORITY_SHIFT)
            );
            index = runEnd;
        }

        // setTypeface with a style can turn fake bold or skew on when the face lacks that style,
        // so both are cleared after it. The view's paint then adds no synthetic styling under the
        // spans.
        clearTextViewSyntheticStyle(textView, requestedStyle);
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    private static void clearTextViewSyntheticStyle(@NonNull TextView textView, int requestedStyle) {
        textView.setTypeface(Typeface.SANS_SERIF, requestedStyle);
        if (textView.getPaint() != null) {
            textView.getPaint().setFakeBoldText(false);
            textView.getPaint().setTextSkewX(0f);
        }
    }

    /**
     * Returns at the first non-Latin code point, and returns false for empty text.
     */
    private static boolean containsNonLatinScriptForCustomFont(@NonNull CharSequence text) {
        int index = 0;
        int textLength = text.length();
        while (index < textLength) {
            int codePoint = Character.codePointAt(text, index);
            if (!isLatinScriptForCustomFont(codePoint)) {
                return true;
            }
            index += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Code points with no block count as non-Latin. The later Latin Extended blocks are compared
     * by name, not by constant, so this compiles and runs on Java versions that lack those fields.
     */
    private static boolean isLatinScriptForCustomFont(int codePoint) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
        if (block == null) {
            return false;
        }
        if (block == Character.UnicodeBlock.BASIC_LATIN
                || block == Character.UnicodeBlock.LATIN_1_SUPPLEMENT
                || block == Character.UnicodeBlock.LATIN_EXTENDED_A
                || block == Character.UnicodeBlock.LATIN_EXTENDED_B
                || block == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL) {
            return true;
        }
        String blockName = block.toString();
        return "LATIN_EXTENDED_C".equals(blockName)
                || "LATIN_EXTENDED_D".equals(blockName)
                || "LATIN_EXTENDED_E".equals(blockName)
                || "LATIN_EXTENDED_F".equals(blockName)
                || "LATIN_EXTENDED_G".equals(blockName);
    }

    private static void removeGarriMexTypefaceRunSpans(@NonNull SpannableStringBuilder text) {
        GarriMexTypefaceRunSpan[] spans = text.getSpans(
                0,
                text.length(),
                GarriMexTypefaceRunSpan.class
        );
        for (GarriMexTypefaceRunSpan span : spans) {
            text.removeSpan(span);
        }
    }

    /**
     * A null typeface starts from NORMAL. Fake bold adds BOLD and any nonzero skew adds ITALIC, so
     * a view styled only on its paint still reports BOLD_ITALIC (3).
     */
    private static int resolveRequestedStyle(@NonNull TextView textView) {
        Typeface currentTypeface = textView.getTypeface();
        int style = currentTypeface != null ? currentTypeface.getStyle() : Typeface.NORMAL;
        if (textView.getPaint() != null) {
            if (textView.getPaint().isFakeBoldText()) {
                style |= Typeface.BOLD;
            }
            if (textView.getPaint().getTextSkewX() != 0f) {
                style |= Typeface.ITALIC;
            }
        }
        return style;
    }

    private static boolean hasTypographyStyle(int style) {
        return (style & Typeface.BOLD) != 0
                || (style & Typeface.ITALIC) != 0;
    }
}

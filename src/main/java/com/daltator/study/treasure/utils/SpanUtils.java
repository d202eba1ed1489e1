/*
 * Builds styled text fluently. Each append records where its piece starts, and each set* call
 * spans from that start to the current end, so a style covers only the piece appended last and
 * must follow its append. A set* before any append covers the empty range 0..0. create() puts the
 * text into the view and returns the same builder.
 */
package com.daltator.study.treasure.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 富文本: append pieces of text, each set* styles the piece appended last, and create() puts the
 * result into the TextView.
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;
    /**
     * Set by setClickSpan so that create() turns on link handling only when a clickable piece
     * exists.
     */
    private boolean hasClickSpan;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // For example, append("Agree ") then append("Terms") sets start to 6, so a following
        // setClickSpan covers 6..11.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils setBold() {
        return setSpan(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        hasClickSpan = true;
        return setSpan(clickSpan);
    }

    private SpanUtils setSpan(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled, so the next append does
        // not inherit this style.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        textView.setText(builder);
        if (hasClickSpan) {
            // Link taps need the movement method; the highlight would flash the whole link.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        return builder;
    }
}

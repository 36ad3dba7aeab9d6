/*
 * Adds coloured clickable spans without underlines over the text already set, then turns on
 * LinkMovementMethod so taps reach them. Each call wraps the current text and sets it back. The
 * text must therefore be set before calling, and setting new text afterwards drops the spans.
 */
package com.jalremex.gamesdk.ui.view.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose parts can be coloured and made into links.
 */
public class CSSTextView extends TextView {

    public interface OnClickSpan {
        void onClick(String text);
    }

    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colours every occurrence of part and makes it a link that calls onClickSpan with part. Spans
     * set by earlier calls are kept.
     */
    public void setTextArrColor(final String part, final int color, final OnClickSpan onClickSpan) {
        // getText may already be Spanned, and SpannableString copies its spans, which is how spans
        // from earlier calls survive.
        SpannableString text = new SpannableString(getText());
        String content = text.toString();
        // The search resumes after each match, so matches never overlap: part "aa" in "aaa" is
        // linked once, at index 0.
        for (int start = content.indexOf(part); start >= 0; start = content.indexOf(part, start + part.length())) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onClickSpan != null) {
                        onClickSpan.onClick(part);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    // The underline is removed so the link shows only as coloured text.
                    ds.setUnderlineText(false);
                }
            }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // Without a LinkMovementMethod, ClickableSpans receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

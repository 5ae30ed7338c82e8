/*
 * Colors the first case-insensitive match of a query inside a text with a span, and builds status
 * lines with an Active or Inactive suffix. highlight lowercases both strings and hands them to
 * indexOfMatch. The match mode, WORDS unless changed with setMatchMode, decides whether a match
 * may start mid-word.
 */
package com.renlavel.gps.tracker.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Locale;

public final class TextHighlighter {
    private MatchMode matchMode;
    private CharacterStyle highlightStyle;

    /**
     * Checks every start position from 0 to textLen minus queryLen character by character. Returns
     * -1 for a null text or query, an empty query, or a query longer than the text. With text "red
     * car" and query "ar", WORDS mode rejects position 5 because 'c' precedes it and returns -1,
     * while CHARACTERS mode returns 5.
     */
    private final int indexOfMatch(String text, CharSequence query) {
        if (query != null && text != null) {
            int textLen = text.length();
            int queryLen = query.length();
            if (queryLen != 0 && textLen >= queryLen) {
                int i = 0;

                for (int lastStart = textLen - queryLen; i <= lastStart; ++i) {
                    // In WORDS mode a match may only start at the beginning of a word
                    if (this.matchMode != MatchMode.WORDS || i <= 0 || text.charAt(i - 1) == ' ') {
                        int j;
                        for (j = 0; j < queryLen && text.charAt(i + j) == query.charAt(j); ++j) {
                        }

                        if (j == queryLen) {
                            return i;
                        }
                    }
                }
            }
        }

        return -1;
    }

    public final CharSequence highlight(CharSequence text, CharSequence query) {
        if (query != null) {
            // Both the text and the query are lowercased, so the match ignores case. The
            // text must be non-null whenever the query is.
            String lowerText = text.toString().toLowerCase(Locale.ROOT);
            int idx = this.indexOfMatch(lowerText, query.toString().toLowerCase(Locale.ROOT));
            if (idx != -1) {
                SpannableString sp = new SpannableString(text);
                // The span is set on the original text, so its case is kept; "Red Car" with query
                // "car" colors positions 4 to 7.
                sp.setSpan(new ForegroundColorSpan(-65536), idx, query.length() + idx, 0);
                text = sp;
            }
        }

        return text;
    }

    public final TextHighlighter setMatchMode(MatchMode mode) {
        this.matchMode = mode;
        return this;
    }

    public final void highlightInto(TextView view, CharSequence text, CharSequence query) {
        view.setText(this.highlight(text, query));
    }

    public final void setStatusText(TextView view, CharSequence text, String query, String statusForFilter, boolean isCurrentlyActive) {
        String str = this.highlight(text, query).toString();
        Spannable spannable;
        ForegroundColorSpan span;
        int start;
        int end;
        // A suffix is added only when statusForFilter is the text "null"; a real null or any other
        // value shows the plain text. The suffix span starts at the end of str and runs 9 or 11
        // characters, the lengths of " (Active)" and " (Inactive)", so only the suffix is colored.
        if (!"null".equals(statusForFilter)) {
            view.setText(str);
        } else if (isCurrentlyActive) {
            spannable = new SpannableString(str + " (Active)");
            span = new ForegroundColorSpan(-16711936);
            start = str.length();
            end = str.length() + 9;
            spannable.setSpan(span, start, end, 33);
            view.setText(spannable);
        } else {
            spannable = new SpannableString(str + " (Inactive)");
            span = new ForegroundColorSpan(-65536);
            start = str.length();
            end = str.length() + 11;
            spannable.setSpan(span, start, end, 33);
            view.setText(spannable);
        }

    }

    public TextHighlighter() {
        this.highlightStyle = new StyleSpan(Typeface.BOLD);
        this.matchMode = MatchMode.WORDS;
    }

    public static enum MatchMode {
        CHARACTERS,
        WORDS;
    }
}

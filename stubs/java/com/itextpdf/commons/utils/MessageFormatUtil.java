/*
 * Stand-in for iText 7's com.itextpdf.commons.utils.MessageFormatUtil (iText's licence rules it
 * out here). iText's messages are formatted by java.text.MessageFormat; the PDF work of this
 * stand-in goes to OpenPDF.
 */
package com.itextpdf.commons.utils;

import java.text.MessageFormat;
import java.util.Locale;

public final class MessageFormatUtil {
    private MessageFormatUtil() {
    }

    /** Fills {0}, {1} ... with the arguments; a single quote in the pattern stays a quote. */
    public static String format(String pattern, Object... arguments) {
        return new MessageFormat(pattern.replace("'", "''"), Locale.ROOT).format(arguments);
    }
}

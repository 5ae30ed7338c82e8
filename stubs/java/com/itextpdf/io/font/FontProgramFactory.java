/*
 * Stand-in for iText 7's com.itextpdf.io.font.FontProgramFactory (iText's licence rules it out
 * here). It reads the font file; OpenPDF parses it when PdfFontFactory makes the font.
 */
package com.itextpdf.io.font;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FontProgramFactory {
    private FontProgramFactory() {
    }

    /**
     * Reads the font from a file path or, failing that, from a class-path resource of that name
     * (an APK's assets/ folder is on its class path).
     */
    public static FontProgram createFont(String fontProgram) throws IOException {
        File file = new File(fontProgram);
        InputStream in;
        if (file.isFile()) {
            in = new FileInputStream(file);
        } else {
            in = FontProgramFactory.class.getClassLoader().getResourceAsStream(fontProgram);
            if (in == null) {
                throw new IOException("Font file " + fontProgram + " not found.");
            }
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new FontProgram(fontProgram, out.toByteArray());
        }
    }
}

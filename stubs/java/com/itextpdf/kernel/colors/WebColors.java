/*
 * Stand-in for iText 7's com.itextpdf.kernel.colors.WebColors (iText's licence rules it out here).
 * It reads CSS colour text; OpenPDF draws the colour.
 */
package com.itextpdf.kernel.colors;

import java.util.Locale;

public class WebColors {
    /**
     * Reads "#rgb", "#rrggbb" (the "#" may be left out) or "rgb(r, g, b)" with 0-255 or percent
     * components. Text it can't read gives black.
     */
    public static DeviceRgb getRGBColor(String name) {
        float[] rgb = getRGB(name);
        return rgb == null ? new DeviceRgb(0, 0, 0) : new DeviceRgb(rgb[0], rgb[1], rgb[2]);
    }

    private static float[] getRGB(String name) {
        if (name == null) {
            return null;
        }
        String text = name.trim().toLowerCase(Locale.ROOT);
        try {
            if (text.startsWith("rgb(") || text.startsWith("rgba(")) {
                String[] parts = text.substring(text.indexOf('(') + 1, text.lastIndexOf(')')).split(",");
                if (parts.length < 3) {
                    return null;
                }
                float[] rgb = new float[3];
                for (int i = 0; i < 3; i++) {
                    String part = parts[i].trim();
                    rgb[i] = part.endsWith("%")
                            ? Float.parseFloat(part.substring(0, part.length() - 1)) / 100f
                            : Float.parseFloat(part) / 255f;
                }
                return rgb;
            }
            String hex = text.startsWith("#") ? text.substring(1) : text;
            if (hex.length() == 3) {
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1)
                        + hex.charAt(2) + hex.charAt(2);
            }
            if (hex.length() != 6) {
                return null;
            }
            int value = Integer.parseInt(hex, 16);
            return new float[] {
                    ((value >> 16) & 0xff) / 255f, ((value >> 8) & 0xff) / 255f, (value & 0xff) / 255f};
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }
}

package com.renlavel.gps.tracker.util;

import android.util.Base64;

import java.util.Collection;

public final class EncodedParams {
    private String decodedString;
    private String[] parts;
    private byte[] bytes;

    /**
     * This is the value before the first '&' in the decoded text.
     */
    public final String getFirstPart() {
        return this.parts[0];
    }

    /**
     * The value at this position of the '&'-separated text, or null when there are fewer values.
     */
    public final String getPart(int index) {
        return index < this.parts.length ? this.parts[index] : null;
    }

    public EncodedParams(String encodedString) {
        // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] decoded = Base64.decode(encodedString, 0);
        this.bytes = decoded;
        this.decodedString = new String(this.bytes, kotlin.text.Charsets.UTF_8);
        // The decoded text holds '&'-separated values
        Collection pieces = (Collection) new kotlin.text.Regex("&").split(this.decodedString, 0);
        this.parts = (String[]) pieces.toArray(new String[0]);
    }
}

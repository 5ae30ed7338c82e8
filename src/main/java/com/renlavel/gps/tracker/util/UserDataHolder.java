/*
 * Reads the stored client detail JSON once at construction and parses it with Gson into a
 * UserClientData. A holder that already exists does not see later preference changes.
 */
package com.renlavel.gps.tracker.util;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.UserClientData;

public final class UserDataHolder {
    private UserClientData userClientData;

    public UserClientData getUserClientData() {
        return userClientData;
    }

    public UserDataHolder() {
        String data = PrefUtils.Companion.getClientDetail();
        Gson gson = new Gson();
        userClientData = gson.fromJson(data, UserClientData.class);
    }
}

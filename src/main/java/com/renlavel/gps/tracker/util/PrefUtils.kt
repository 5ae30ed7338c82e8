package com.renlavel.gps.tracker.util

import android.content.Context

/*
 * PrefUtils is a preference manager class to store some configuration data
 */
class PrefUtils(context: Context) {

    /**
     * Every instance points the shared static pref and editor at the same "wedding_pref" file.
     * Each construction replaces the editor, so changes staged on an earlier editor without a
     * commit are not written by later commits. At least one PrefUtils must be constructed before
     * any Companion method runs, or pref and editor are still null and every call throws
     * NullPointerException.
     */
    init {
        PrefStore.pref = context.getSharedPreferences("wedding_pref", Context.MODE_PRIVATE)
        PrefStore.editor = PrefStore.pref.edit()
        // The editor was just created, so this commit has no staged changes to write.
        PrefStore.editor.commit()
    }

    /**
     * Single holder for all accessors.
     */
    companion object : PrefStore() {
        @JvmField
        val clientDetailKey = "clientDetail"
        @JvmField
        val coinUserKey = "coin_user"
        @JvmField
        val roleKey = "role"
    }
}

/*
 * Applies a language code to an Android Context and keeps it in PrefUtils: setAppLanguage stores
 * the code and then applies it, while wrapContext reads the stored code back and applies that.
 */
package app.home;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Locale;

public final class LocaleHelper {

    public static final LocaleHelper INSTANCE = new LocaleHelper();
    private LocaleHelper() { }
    private void saveLanguage(String language) {
        PrefUtils.Companion.setLanguage(language);
    }

    public static Context setAppLanguage(Context mContext, String language) {
        LocaleHelper localeHelper = LocaleHelper.INSTANCE;
        localeHelper.saveLanguage(language);
        return localeHelper.updateLocale(mContext, language);
    }

    public Context wrapContext(Context mContext) {
        String language = getLanguage();
        return updateLocale(mContext, language);
    }

    public Context updateLocale(Context mContext, String language) {
        Locale locale;

        locale = new Locale(language);
        Locale.setDefault(locale);

        Context context = mContext;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLayoutDirection(locale);

        // From API 27 a new context carrying the locale is returned, and callers must use it; on
        // older versions the shared Resources are updated in place and the same context comes
        // back.
        if (Build.VERSION.SDK_INT >= 27) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        return context;
    }

    public String getLanguage() {
        // String.valueOf turns a null stored value into the text null rather than returning null.
        return String.valueOf(PrefUtils.Companion.getLanguage());
    }

}

/*
 * When a language tag is saved, makes it the JVM default locale and returns a context configured
 * for it. init pushes that configuration into the application's own resources.
 */
package com.jalrelor.shuidi.util.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the language saved under "language" in LocalPrefs; with none saved the system's stays.
 */
public final class LanguageHelper {

    public static final String KEY_LANGUAGE = "language";

    private LanguageHelper() {
    }

    public static void init(Application application) {
        Context configured = applyLanguage(application);
        // This is an identity comparison: applyLanguage returns the same context only when no
        // language is saved.
        if (configured != application) {
            application.getResources().updateConfiguration(
                    configured.getResources().getConfiguration(),
                    application.getResources().getDisplayMetrics());
        }
    }

    public static Context applyLanguage(Context context) {
        String language = LocalPrefs.getInstance(context).getString(KEY_LANGUAGE);
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale changes, while the passed
        // context keeps its own.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}

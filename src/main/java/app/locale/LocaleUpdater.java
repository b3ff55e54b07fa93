/*
 * Converts locale tags to Locale objects and sends the device's locale list over a method channel.
 * The constructor attaches a DispatchHandler to the ResultHolder. pushLocales reads a
 * Configuration's locales and invokes "setLocale" on the holder's channel.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

import channels.ResultHolder;
import handlers.DispatchHandler;
import channel.MethodChannel;

public final class LocaleUpdater{
    public final ResultHolder configHolder;
    public final Context context;

    public LocaleUpdater(Context context,ResultHolder configHolder){
        this.context=context;
        this.configHolder=configHolder;
        configHolder.handler = new DispatchHandler(this, 10);
    }

    /**
     * Underscores become hyphens and the first field is the language. A 4-character second field
     * becomes the variant, and the next field counts as the country only if it is 2 or 3
     * characters long: "zh_Hant_TW" gives zh, TW, Hant; "en-posix" gives en with no country.
     */
    public static Locale toLocale(
            String lang) {
        final char separator = '-';
        final String _lang;
        _lang = lang.replace('_', separator);
        // The -1 limit keeps trailing empty fields, so "en-" yields an empty second field, which
        // is too short to become a country.
        String[] langTags = _lang.split("-", -1);
        String language = langTags[0];
        String country = "";
        String variant = "";
        int origTagLength = langTags.length;
        int langTagIdx = 1;
        if (origTagLength > 1 && langTags[1].length() == 4) {
            variant = langTags[1];
            langTagIdx++;
        }
        if (origTagLength > langTagIdx) {
            String maybeCountry = langTags[langTagIdx];
            if (maybeCountry.length() >= 2 && maybeCountry.length() <= 3) {
                country = maybeCountry;
            }
        }
        return new Locale(language, country, variant);
    }

    public void pushLocales(Configuration config){
        ArrayList localesList = new ArrayList();
        LocaleList locales = config.getLocales();
        for (int i = 0; i < locales.size(); i++) {
            localesList.add(locales.get(i));
        }
        // Each locale is sent as language, country, script and variant.
        ArrayList localeParts = new ArrayList();
        for (Object o : localesList) {
            Locale locale = (Locale) o;
            localeParts.add(locale.getLanguage());
            localeParts.add(locale.getCountry());
            localeParts.add(locale.getScript());
            localeParts.add(locale.getVariant());
        }
        ((MethodChannel) this.configHolder.channel).invokeMethod("setLocale", localeParts, null);
    }
}

/*
 * Saves the chosen locale to the "user_locale" preference and then reports the choice to
 * analytics.
 */
package app.user.edit;

import android.text.TextUtils;
import android.view.View;

import com.obnotro.livchat.module.mine.edit.LanguageEditActivity;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import androidx.collection.ArrayMap;

public final class LanguageSaveClickListener implements View.OnClickListener {
    public final LanguageEditActivity activity;

    public LanguageSaveClickListener(LanguageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfigurationPreferences.getInstance().setString("user_locale", this.activity.selectedLocale);

        String locale = this.activity.selectedLocale;
        ArrayMap params = AnalyticsEvents.newParams();
        // A null or empty locale is reported as "system", but the preference above still receives
        // the locale as it is.
        String language = TextUtils.isEmpty(locale) ? "system" : locale;
        params.put("language", language);
        AnalyticsEvents.sendEvent("event_set_language_save", params);
    }
}

/*
 * Builds a single-choice list of app languages and applies the choice through shared
 * configuration. initViews fills contentLayout with one row per option, stores each row's locale
 * tag as its view tag, and checks the row whose tag equals selectedLocale. Row clicks and the
 * toolbar confirm go to separate listener classes that receive this activity. Once initViews
 * registers the activity with ConfigurationPreferences, a change to the "user_locale" key applies
 * the locale, sets it on the current user, calls ApiHelper.updateUser() and restarts from
 * HomeActivity; onDestroy unregisters it.
 */
package com.obnotro.livchat.module.mine.edit;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.RadioItemBinding2;
import app.databinding.ToolbarBinding;

import taskcallbacks.DefaultCallback;
import taskcallbacks.ThreadListLoader;

import co.weldania.core.dao.User;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.UIHelper;

import app.config.ConfigurationChange;
import app.config.ConfigurationPreferences;
import app.config.OnConfigurationChangeListener;

import java.util.ArrayList;
import java.util.Locale;

import app.tasks.SdkTaskRunner;

import app.analytics.AppDataStore;

import app.user.edit.LanguageOptionClickListener;
import app.user.edit.LanguageSaveClickListener;

public class LanguageEditActivity extends VideoChatActivity<ToolbarBinding> implements OnConfigurationChangeListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * One binding per row in the order added, with the system-language row first;
     * updateCheckedItems walks this list to set each check box.
     */
    public ArrayList<RadioItemBinding2> radioItems;
    /**
     * Locale tag read from "user_locale" when the screen opens; selectedLocale starts equal to it,
     * and a row is checked when its tag equals selectedLocale.
     */
    public String originalLocale;
    public String selectedLocale;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_language_edit;
    }

    @Override
    public final void initViews() {
        radioItems = new ArrayList<>();

        UIHelper.applyBottomSystemBarInsetPadding(binding.getRoot());
        binding.toolbar.setOnConfirmClickListener(new LanguageSaveClickListener(this));
        binding.toolbar.setTbTitle(R.string.language);

        // The first row stands for the system language: its tag is the empty string, it is drawn
        // in medium weight, and divide is false, so a divider follows it.
        addLanguageItem(true, false, "", getString(R.string.system_language));

        String[] languages = getResources().getStringArray(R.array.setting_languages);
        for (String value : languages) {
            // Each entry must have the form "tag|label", so "en|English" gives tag "en" and label
            // "English"; an entry without "|" makes the [1] lookup throw
            // ArrayIndexOutOfBoundsException.
            String tag = value.split("\\|")[0];
            String label = value.split("\\|")[1];
            boolean divide;
            // Last position of this entry in the array, -1 if absent
            int index = -1;
            for (int i = languages.length - 1; i >= 0; i--) {
                if (value.equals(languages[i])) {
                    index = i;
                    break;
                }
            }
            // divide is true only for the final entry, or for an earlier exact duplicate of it;
            // with three distinct entries, only index 2 gets no divider beneath it.
            divide = languages.length - 1 == index;

            addLanguageItem(false, divide, tag, label);
        }

        originalLocale = ConfigurationPreferences.getInstance().readString("user_locale");
        selectedLocale = originalLocale;

        // Runs after every row exists so that each row gets its initial checked state.
        updateCheckedItems();

        ConfigurationPreferences.getInstance().addListener(this);
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        // Both bars get a transparent style in light and dark mode so content draws edge to edge;
        // the bottom inset is covered by the padding set in initViews.
        SystemBarStyle onBackPressedDispatcher = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, onBackPressedDispatcher, onBackPressedDispatcher);
    }

    public final void addLanguageItem(boolean newItem, boolean divide, String tag, String value) {
        // Inflated with attachToParent false so the row can be tagged and given its listener
        // before addView places it in contentLayout.
        RadioItemBinding2 itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_radio, binding.contentLayout, false);
        radioItems.add(itemBinding);

        itemBinding.titleText.setText(value);
        if (newItem) {
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            itemBinding.titleText.setTypeface(typeface);
        }

        View view = itemBinding.getRoot();
        // This tag is the locale key that updateCheckedItems compares with selectedLocale.
        view.setTag(tag);
        view.setOnClickListener(new LanguageOptionClickListener(this));
        binding.contentLayout.addView(view);

        // divide true marks the last row, which gets no divider; every other row gets a divider
        // inset 16dp on the left and right.
        if (!divide) {
            ImageView divider = new ImageView(binding.contentLayout.getContext());
            divider.setImageDrawable(ContextCompat.getDrawable(App.instance, R.drawable.item_divider));
            divider.setPadding(DeviceUtils.dipToPixels(App.instance, 16), 0, DeviceUtils.dipToPixels(App.instance, 16), 0);
            binding.contentLayout.addView(divider);
        }
    }

    public final void updateCheckedItems() {
        for (RadioItemBinding2 itemBinding : radioItems) {
            boolean checked = selectedLocale.equals(itemBinding.getRoot().getTag());
            itemBinding.checkBox.setChecked(checked);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onConfigurationChange(ConfigurationChange configurationChange) {
        // Any other key is ignored, so only a locale change triggers the user update and the
        // restart.
        if (TextUtils.equals(configurationChange.changedKey, "user_locale")) {
            LocaleManager.getInstance().applyLocale();
            // Read after applyLocale so that the user record gets the locale just applied.
            String lang = LocaleManager.getInstance().getAppLocale().toString();
            User user = AppDataStore.getCurrentUser();
            if (user != null) {
                user.setLang(lang);
                app.rx.RxUtils.subscribeOnMain(ApiHelper.updateUser(),
                        new DefaultCallback(13),
                        new ThreadListLoader(13));
            }

            // Restart from the home screen
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, this one
            // included, so all screens are rebuilt under the new locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("userName", (String) null);
            intent.putExtra("channel", (String) null);
            startActivity(intent);
            new Thread(new SdkTaskRunner(19)).start();
            Locale.getDefault().getLanguage();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ConfigurationPreferences.getInstance().removeListener(this);
    }
}

/*
 * Sends a chat message's text to the translation API and records the outcome on the message. A
 * single lazily created instance caches the user's translate switch, keeping it current through a
 * preference listener, along with one configured entity id whose messages are never translated.
 * translate filters the message, marks it Translating and makes the request. onTranslated handles
 * the answer, and TranslateFallback handles a failed request. Every preference change of the
 * switch also sends an analytics event.
 */
package app.translate;

import android.content.SharedPreferences;
import android.text.TextUtils;


import app.rx.RxUtils;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.analytics2.AnalyticsEvents;
import app.chat.message2.TranslatableMessageBase;
import app.chat.message2.TranslateState;
import app.config.ConfigurationPreferences;
import app.settings.ServiceConfig;

public final class TranslationManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static TranslationManager instance;

    public boolean translateEnabled;
    public String selfEntityId;

    /**
     * Double-checked creation: the manager gets its listener, the switch value and the entity id
     * before it is published in instance.
     */
    public static TranslationManager getInstance() {
        if (instance == null) {
            synchronized (TranslationManager.class) {
                if (instance == null) {
                    TranslationManager manager = new TranslationManager();
                    // Registered first, so later changes to the switch reach translateEnabled.
                    ConfigurationPreferences.getInstance().registerOnSharedPreferenceChangeListener(manager);
                    manager.translateEnabled = ConfigurationPreferences.getInstance().readBoolean("is_open_translate");
                    manager.selfEntityId = ServiceConfig.instance.getXmppHelpService();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public final void translate(TranslatableMessageBase translatableMessage) {
        // Nothing happens while the switch is off or once a translation has succeeded; Translating
        // and TranslateFailed messages are requested again.
        if (translateEnabled && translatableMessage.translateState != TranslateState.TranslateSuccess) {
            String text = translatableMessage.getTitle();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Skip messages from the configured entity and messages without a sender
            String eid0 = null;
            if (translatableMessage.getMessage() != null &&
                    translatableMessage.getMessage().getSender() != null) {
                eid0 = translatableMessage.getMessage().getSender().getEntityID();
            }
            // When selfEntityId is null, a message with no sender also stops here, since
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(eid0, selfEntityId))
                return;
            String eid1 = null;
            if (translatableMessage.getMessage() != null &&
                    translatableMessage.getMessage().getSender() != null) {
                eid1 = translatableMessage.getMessage().getSender().getEntityID();
            }
            if (TextUtils.isEmpty(eid1)) {
                return;
            }
            // Set before the request, so the bubble shows progress until onTranslated or
            // TranslateFallback changes the state.
            translatableMessage.updateTranslateState(TranslateState.Translating);
            // The formatted text is sent as the target language, and an empty one omits the
            // parameter.
            String targetLang = translatableMessage.getFormattedText();
            RequestParams params = RequestParams.create();
            params.put("sourceText", text);
            if (!TextUtils.isEmpty(targetLang)) {
                params.put("targetLang", targetLang);
            }
            // The callback captures the requested text, which onTranslated compares with the
            // message's current title to drop stale answers.
            RxUtils.subscribeOnMain(ApiProvider.requestTranslate(params),
                    response -> onTranslated(response, text, translatableMessage),
                    new TranslateFallback(translatableMessage));
        }
    }

    /**
     * The translate request's answer: with status 1 and a text, the message keeps the translation
     * of the text it was asked for and shows it (TranslateSuccess, stored with the message);
     * otherwise it shows the failure, as a failed request does (TranslateFallback). An answer for
     * a text the message no longer holds is dropped.
     */
    public static void onTranslated(VCProto.TranslateResponse response, String text, TranslatableMessageBase translatableMessage) {
        if (!TextUtils.equals(text, translatableMessage.getTitle())) {
            return;
        }
        if (response != null && response.status == 1 && !TextUtils.isEmpty(response.targetText)) {
            translatableMessage.translatedText = response.targetText;
            translatableMessage.updateTranslateState(TranslateState.TranslateSuccess);
        } else {
            translatableMessage.updateTranslateState(TranslateState.TranslateFailed);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (TextUtils.equals(key, "is_open_translate")) {
            // A key missing from the preferences reads as false, so the switch then turns off.
            translateEnabled = sharedPreferences.getBoolean(key, false);
            // The event reports the new state as "on" or "off".
            AnalyticsEvents.sendEvent("event_chatroom_use_translate", AnalyticsEvents.params("af_status", translateEnabled ? "on" : "off"));
        }
    }
}

package net.garrimex.ui.wrapper;

import net.garrimex.data.model.faq.FaqListEntity;

/** Hears an FAQ chosen in a list; does nothing unless overridden. */
public abstract class FaqSelectedListenerWrapper {
    public void onIntentToQuestionContent(FaqListEntity faqListEntity) {
    }
}

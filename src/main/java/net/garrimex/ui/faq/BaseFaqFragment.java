package net.garrimex.ui.faq;

import android.os.Bundle;
import android.view.View;

import net.garrimex.core.mvp.AbsPresenter;
import net.garrimex.core.ui.BaseFragment;
import net.garrimex.data.event.HomeIconVisibilityEvent;
import net.garrimex.data.event.UpdateTitleEvent;
import net.garrimex.data.model.faq.FaqContentEntity;
import net.garrimex.ui.widget.GarriMexServiceEntrance;
import net.garrimex.utils.ResResolver;

import org.greenrobot.eventbus.EventBus;

/**
 * An FAQ page: reads how it was entered ("intent_mode"; 4 from an FAQ notification), loads its
 * data once its views are bound (getBundleAfterDataPrepared), titles the screen, and leads on
 * through the host screen (IFaqFlowListener).
 */
public abstract class BaseFaqFragment<P extends AbsPresenter> extends BaseFragment<P> {
    protected int intentMode;
    /** The screen's title; when unset, the article's own title. */
    protected String titleText;
    protected GarriMexServiceEntrance csEntrance;

    public abstract void getBundleAfterDataPrepared(Bundle bundle);

    @Override
    public void getBundleBeforeDataPrepared(Bundle bundle) {
        intentMode = bundle.getInt("intent_mode");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        csEntrance = view.findViewById(ResResolver.getViewId("garrimex_cs_entrance"));
        getBundleAfterDataPrepared(getMergedBundle());
    }

    public IFaqFlowListener getFaqFlowListener() {
        return getActivity() instanceof IFaqFlowListener ? (IFaqFlowListener) getActivity() : null;
    }

    public void refreshQuestionContent(FaqContentEntity faqContentEntity, String sectionId, String matchStr) {
        restoreViewState();
        if (faqContentEntity != null) {
            EventBus.getDefault().post(new UpdateTitleEvent(0, null, titleText != null ? titleText : faqContentEntity.getFaqTitle()));
        }
    }

    public void showEmpty() {
        showEmpty(View.inflate(getContext(), ResResolver.getLayoutId("garrimex_layout_list_empty"), null));
    }

    /** The home icon shows while there is a page to go back to. */
    public void updateHomeIconVisibility() {
        EventBus.getDefault().post(new HomeIconVisibilityEvent(isAdded() && getParentFragmentManager().getBackStackEntryCount() > 0));
    }
}

package net.garrimex.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.garrimex.ui.faq.BaseFaqFragment;
import net.garrimex.ui.faq.IFaqFlowListener;
import net.garrimex.utils.ResResolver;

/** "Contact us" under an FAQ: leads to customer service. Hidden until the page shows it. */
public class GarriMexServiceEntrance extends LinearLayout {
    private Bundle bundle;
    private IFaqFlowListener flowListener;

    public GarriMexServiceEntrance(Context context, AttributeSet attrs) {
        super(context, attrs);
        GarriMexButton button = new GarriMexButton(context).setText(ResResolver.getString("garrimex_contact_us"));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown by its page itself (after a "not useful" answer): the page's arguments and way on.
                Fragment page = flowListener == null ? FragmentManager.findFragment(GarriMexServiceEntrance.this) : null;
                if (page instanceof BaseFaqFragment) {
                    bundle = ((BaseFaqFragment<?>) page).getMergedBundle();
                    flowListener = ((BaseFaqFragment<?>) page).getFaqFlowListener();
                }
                if (flowListener != null) {
                    flowListener.onIntentToCustomerService(bundle);
                }
            }
        });
        addView(button);
    }

    /** Goes to customer service now, and on a tap later, with these arguments. */
    public void onIntentToCustomerService(Bundle bundle, IFaqFlowListener flowListener, Fragment fragment) {
        this.bundle = bundle;
        this.flowListener = flowListener;
        if (flowListener != null) {
            flowListener.onIntentToCustomerService(bundle);
        }
    }
}

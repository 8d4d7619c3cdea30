/*
 * Forwards each click to the toService method of the activity held in the public activity field,
 * passing the clicked view along.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.about.AboutUsActivity;

public final class AboutUsClickListener implements View.OnClickListener {

        public AboutUsActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.toService(view);
        }
    }

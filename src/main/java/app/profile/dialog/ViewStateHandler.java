/*
 * Reacts to the age screen's view-model states, picked by kind. The error state either shows a
 * save-failure toast or closes the activity with RESULT_OK, and the loading state shows or hides
 * the fragment's loading view. The check result drives saving: only a passing check sets the view
 * model's loading state to true and sends updateUserInfoV2, with the result handled on the main
 * thread while the fragment's lifecycle lasts.
 */
package app.profile.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.utility.UIHelper;

import java.util.LinkedHashMap;

import app.account.AccountManager;
import app.chat.ui.TaskDispatcher;
import app.databinding.ProfileBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Pair;

/**
 * Observer of the age screen's view model; kind 0 the error state (true: the profile was not saved,
 * false: saved, the screen closes), 1 the loading state, 2 the check result posted by the continue
 * button (the nickname is allowed, the age lies between 18 and 60): an illegal nickname shows its
 * tip, an age outside the range the age notice, else the nickname, avatar and age are saved.
 */
public final class ViewStateHandler implements Observer<Object> {
    private final FillAgeFragment fragment;
    private final int kind;

    public ViewStateHandler(FillAgeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                // Boolean.TRUE.equals keeps a null value from throwing; null counts as false, so
                // it finishes the activity just as false does.
                if (Boolean.TRUE.equals(value)) {
                    UIHelper.showToast(fragment.getString(R.string.save_fail));
                } else if (activity != null) {
                    // -1 is Activity.RESULT_OK, which tells the caller that the profile was saved.
                    activity.setResult(-1);
                    activity.finish();
                }
                break;
            }
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    fragment.showLoading(false);
                } else {
                    fragment.hideLoading();
                }
                break;
            default: {
                // Every kind other than 0 and 1 lands here, and the unchecked cast throws
                // ClassCastException for a value that is not a Pair.
                Pair<Boolean, Boolean> result = (Pair<Boolean, Boolean>) value;
                ProfileBinding binding = fragment.binding;
                // A null binding skips only the hint; the checks below still run.
                if (binding != null) {
                    binding.tvHint.setVisibility(result.getFirst() ? View.GONE : View.VISIBLE);
                }
                // A rejected nickname returns before the age is looked at, so an out-of-range age
                // shows no notice until the nickname passes.
                if (!result.getFirst()) {
                    return;
                }
                if (!result.getSecond()) {
                    AgeWarningDialog dialog = new AgeWarningDialog();
                    Bundle args = new Bundle();
                    args.putString("source", fragment.getSource());
                    dialog.setArguments(args);
                    dialog.show(fragment.getChildFragmentManager(), "AgeWarningDialog");
                    return;
                }
                AgeViewModel viewModel = fragment.viewModel;
                viewModel.loadingState.setValue(true);
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("source", fragment.getSource());
                ResetStateAction onFailure = new ResetStateAction(viewModel, 0);
                // Without a stored profile, the gender is sent as 0 and the about text as null.
                UserProfile profile = AccountManager.getInstance().userProfile;
                ApiProvider.updateUserInfoV2(fragment.getNickname(), fragment.getAvatarUrl(),
                                profile == null ? 0 : profile.getGender(), fragment.getAge(),
                                profile == null ? null : profile.getAbout())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(fragment.bindToLifecycle())
                        .subscribe(new TaskDispatcher(params, new ResetStateAction(viewModel, 1), onFailure, 7),
                                error -> onFailure.invoke());
            }
        }
    }
}

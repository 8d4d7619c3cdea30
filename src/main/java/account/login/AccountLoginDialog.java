/*
 * Bottom-sheet login dialog that collects an account and a password and keeps their trimmed values
 * in public fields. onCreateView wires text watchers, focus listeners and click listeners that all
 * call back into this instance, and the shared text watcher enables numView only when both values
 * are non-empty. onCreateView also registers a keyboard layout listener on the root view, and
 * onDestroyView must detach it. show and dismissAllowingStateLoss both catch IllegalStateException
 * instead of letting it propagate.
 */
package account.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.databinding.EditProfileBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.mine.SheetLayoutRunnable;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.KeyboardHeightListener;

import dialog.BaseBottomSheetDialogFragment;
import presenter.LoginPresenter;

public class AccountLoginDialog extends BaseBottomSheetDialogFragment {
    /**
     * Trimmed account text, rewritten on every edit by the kind 0 text watcher and read with
     * password to decide whether numView is enabled.
     */
    public String account;
    public EditProfileBinding binding;
    /**
     * Read once when the dialog is constructed; when true, onCreateView gives both input fields
     * gravity 21.
     */
    public final boolean isRtl = DeviceUtils.isRtl();
    /**
     * Kept so onDestroyView detaches the same listener instance that onCreateView registered.
     */
    public KeyboardHeightListener layoutListener;
    public boolean passwordVisible;
    /**
     * Trimmed password text, rewritten on every edit by the kind 1 text watcher.
     */
    public String password;
    public LoginPresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the binding is stored first because every listener set up
        // below reads views through it.
        View root = (this.binding = (EditProfileBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_account_login, null, false)).getRoot();
        KeyboardHeightListener keyboardListener = new KeyboardHeightListener();
        if (root != null) {
            // The listener remembers the root so it can later be removed from that same
            // ViewTreeObserver.
            keyboardListener.cont = root;
            root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
        this.layoutListener = keyboardListener;
        // Back-reference that onDestroyView clears, so the listener no longer points at this
        // dialog once the view is gone.
        keyboardListener.loginDialog = this;
        this.binding.close.setOnClickListener(new DialogClickListener(this, 0));
        // Starts disabled; only the text watchers enable it, once both the account and the
        // password are non-empty.
        this.binding.numView.setEnabled(false);
        this.binding.numView.setOnClickListener(new DialogClickListener(this, 1));
        // Reset on every view creation, together with the input type set on content below.
        this.passwordVisible = false;
        this.binding.content.setInputType(129);
        this.binding.avatarView.setOnClickListener(new DialogClickListener(this, 2));
        // Kind 0 of the watcher and focus listener serves this account field; kind 1 below serves
        // content, which is the password field.
        this.binding.avatarInput.addTextChangedListener(new LoginTextWatcher(this, 0));
        this.binding.avatarInput.setOnFocusChangeListener(new LoginFocusListener(this, 0));
        if (this.isRtl) {
            this.binding.avatarInput.setGravity(21);
            this.binding.content.setGravity(21);
        }
        this.binding.content.setTypeface(Typeface.create("sans-serif", 0));
        this.binding.content.addTextChangedListener(new LoginTextWatcher(this, 1));
        this.binding.content.setOnFocusChangeListener(new LoginFocusListener(this, 1));
        this.binding.backgroundsImg.setOnClickListener(new DialogClickListener(this, 3));
        this.binding.backgroundView.setOnClickListener(new DialogClickListener(this, 4));
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Assumes onCreateView has run, because layoutListener is dereferenced without a null
        // check.
        KeyboardHeightListener keyboardListener = this.layoutListener;
        keyboardListener.loginDialog = null;
        View view = keyboardListener.cont;
        if (view != null) {
            // Unregistering before super.onDestroyView stops the listener from receiving layout
            // callbacks for a view being torn down.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener.cont = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sets the bottom-sheet container's layout height to -1 each time the dialog starts.
        getDialog().findViewById(R.id.design_bottom_sheet).getLayoutParams().height = -1;
        View view = getView();
        if (view != null) {
            // Posted rather than run directly, so the runnable runs on a later turn of the main
            // thread's message queue.
            view.post(new SheetLayoutRunnable(1, view));
        }
        if (getDialog().getWindow() != null) {
            // A dim amount of 0.0 leaves the content behind the sheet undimmed.
            getDialog().getWindow().setDimAmount(0.0f);
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        try {
            // If the dismissal throws IllegalStateException, the exception is ignored and the
            // dialog may stay on screen.
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException unused) {
            // Falls back to a state-loss commit when the dialog is not yet added
            if (!isAdded()) {
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // Container id 0 adds the dialog fragment without placing it in any view
                // container, and it is added under the same tag that show received.
                transaction.add(0, this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}

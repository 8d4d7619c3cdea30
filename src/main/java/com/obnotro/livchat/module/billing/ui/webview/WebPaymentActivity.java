/*
 * Hosts a web payment page whose URL comes from the "EXTRA_URL" key of the nested "extra_bundle"
 * intent extra. With a URL it shows a PaymentFragment in the container; without one it finishes at
 * once with result code 2. A back press goes through showCancelDialog instead of leaving directly.
 * finishWithResult is how the activity reports back to its caller, nesting any bundle under
 * "extra_data".
 */
package com.obnotro.livchat.module.billing.ui.webview;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.activity.OnBackPressedCallback;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

import java.util.Locale;

import app.jalrito.CardLikeClickListener;

import app.payment2.DialogClickListener;
import app.payment2.PaymentFragment;
import app.payment2.PaymentHost;

import app.databinding.FrameSlotBinding;

public class WebPaymentActivity extends AppCompatActivity implements PaymentHost {
    public static final int DEFAULT_CODE = 0;

    public FrameSlotBinding binding;
    public String url;
    /**
     * Holds the most recent cancel dialog; each showCancelDialog call builds a new one and
     * replaces this reference.
     */
    public AlertDialog dialog;
    public Bundle extras;

    /**
     * Synchronized on the activity. The Yes and No buttons get DialogClickListener instances built
     * with this activity and the codes 0 and 1 respectively.
     */
    public final synchronized void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle("Cancel Transaction");
        builder.setMessage("Are you sure you want to cancel transaction");
        builder.setPositiveButton("Yes", new DialogClickListener(this, 0));
        builder.setNegativeButton("No", new DialogClickListener(this, 1));
        this.dialog = builder.create();
        // Touching outside does not dismiss the dialog, so the user has to pick a button.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    /**
     * A result intent is always set, even with a null bundle; finishWithResult(2, null) returns
     * code 2 with an intent that carries no "extra_data".
     */
    public final void finishWithResult(int i, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtra("extra_data", bundle);
        }
        setResult(i, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Transparent status and navigation bars in both light and dark mode let the layout draw
        // behind them, which is why insets are applied to the top slot and the container below.
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
        // allow screenshots (clear FLAG_SECURE)
        if (getWindow() != null) {
            getWindow().clearFlags(8192);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The URL is read only from this nested bundle, never from the intent's top-level
            // extras.
            this.extras = intent.getBundleExtra("extra_bundle");
            Bundle bundle2 = this.extras;
            if (bundle2 != null && bundle2.containsKey("EXTRA_URL")) {
                this.url = this.extras.getString("EXTRA_URL");
            }
        }
        // Covers both a null and an empty URL; either returns code 2 with the received extras
        // before setContentView runs, so binding stays null.
        if (TextUtils.isEmpty(this.url)) {
            finishWithResult(2, this.extras);
            return;
        }
        this.binding = (FrameSlotBinding) DataBindingUtil.setContentView(this, R.layout.web_payment_layout);
        UIHelper.applyTopSystemBarInsets(this.binding.bottomSlot.getRoot());
        UIHelper.applyBottomSystemBarInsetPadding(this.binding.container);
        this.binding.bottomSlot.subtitleView.setText("Payments");
        // INVISIBLE hides the title but keeps its space in the layout, unlike GONE.
        this.binding.bottomSlot.titleView.setVisibility(4);
        this.binding.bottomSlot.iconView.setOnClickListener(new CardLikeClickListener(this, 5));
        Bundle arguments = new Bundle();
        // The fragment gets the URL, progress display turned off, and "extra_data" set explicitly
        // to null.
        arguments.putString("EXTRA_URL", this.url);
        arguments.putBoolean("EXTRA_SHOW_PROGRESS", false);
        arguments.putByteArray("extra_data", null);
        Fragment fragment = new PaymentFragment();
        fragment.setArguments(arguments);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String.format(Locale.US, "fragment_tag_%s", new Object[]{"WebPaymentActivity"});
        // add the payment fragment to the container and commit
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // A recreated activity gets its payment fragment back from the saved state.
        if (bundle == null) {
            transaction.add(R.id.fragment_container, fragment, "fragment_tag_WebPaymentActivity");
        }
        // commitAllowingStateLoss still commits if the activity's state has already been saved, at
        // the cost of the transaction possibly being lost on restore.
        transaction.commitAllowingStateLoss();
        // The back callback is registered only after the fragment is committed, and it is tied to
        // this activity's lifecycle.
        // Back asks before leaving, as the close icon does.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back never finishes directly; it always shows the confirmation dialog, because
                // the callback is created enabled.
                showCancelDialog();
            }
        });
    }
}

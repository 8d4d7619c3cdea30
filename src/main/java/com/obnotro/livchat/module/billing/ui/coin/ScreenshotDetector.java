/*
 * Screen-capture callback shared by three dialog types. The kind given to the constructor chooses
 * which class the stored host is cast to. onScreenCaptured forwards the event to that host's
 * supportView only while the host is added and still has both its binding and its view.
 * BuyCoinFragment creates it with kind 0 and registers it on its activity in onStart.
 */
package com.obnotro.livchat.module.billing.ui.coin;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.obnotro.livchat.module.billing.ui.intent.BaseInvokeFragment;

import payment.PaymentResultDialog;

/** Forwards a screen capture to the screenshot view of the host dialog; {@code kind} selects the host type. */
public final class ScreenshotDetector implements Activity.ScreenCaptureCallback {
    public final int kind;
    public final DialogFragment host;

    public ScreenshotDetector(DialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onScreenCaptured() {
        // Kind 0 casts to BuyCoinFragment, 1 to BaseInvokeFragment, and any other value to
        // PaymentResultDialog; a host that does not match its kind throws ClassCastException.
        switch (kind) {
            case 0: // BuyCoinFragment
                BuyCoinFragment bc = (BuyCoinFragment) host;
                // BuyCoinFragment nulls binding at the start of onDestroyView, so a capture
                // reported during teardown is dropped here.
                if (bc.isAdded() && bc.binding != null && bc.getView() != null)
                    ((app.databinding.ChatDetailBinding) bc.binding).supportView.onScreenshotDetected();
                return;
            case 1: // BaseInvokeFragment
                BaseInvokeFragment bif = (BaseInvokeFragment) host;
                if (bif.isAdded() && bif.binding != null && bif.getView() != null)
                    bif.binding.supportView.onScreenshotDetected();
                return;
            default: // PaymentResultDialog
                PaymentResultDialog prd = (PaymentResultDialog) host;
                if (prd.isAdded() && prd.binding != null && prd.getView() != null)
                    prd.binding.supportView.onScreenshotDetected();
                return;
        }
    }
}

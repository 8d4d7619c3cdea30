/*
 * Converts a protocol gift array into the form DetailGiftsView shows. Mode 0 reads a SentGift
 * array and any other mode reads a ReceivedGift array.
 */
package com.obnotro.livchat.ui.widgets;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.ObjFunction;

public class DetailGiftsMapper implements ObjFunction {

    private final DetailGiftsView view;

    private final int mode;

    public DetailGiftsMapper(DetailGiftsView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public Object apply(Object o) {
        // The input's runtime type must match the mode, or the cast throws ClassCastException.
        if (mode == 0) {
            return DetailGiftsView.convertSentGifts(view, (VCProto.SentGift[]) o);
        }
        return DetailGiftsView.convertReceivedGifts(view, (VCProto.ReceivedGift[]) o);
    }
}

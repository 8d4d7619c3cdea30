package com.obnotro.livchat.utility;

import android.view.View;

import app.account.AccountManager;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class ActionCallback implements OnApplyWindowInsetsListener, io.reactivex.functions.Consumer, io.reactivex.functions.Function, com.google.android.exoplayer2.util.g_2 {
    public final int actionId;

    @Override
    public void accept(Object obj) {
        String str = (String) obj;
        AtomicBoolean atomicBoolean = WordFilterUtils.busy;
    }

    public ActionCallback(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        com.obnotro.livchat.protocol.nano.VCProto.MainInfoResponse mainInfoResponse = AccountManager.getInstance().getMainInfoCopy();
        if (mainInfoResponse != null) {
            WordFilterUtils.applyWordFilter(mainInfoResponse.sensitiveInfo);
            WordFilterUtils.prefetchWordFilter(mainInfoResponse.sensitiveInfo);
        }
        return "";
    }

    @Override
    public void invoke(Object obj) {
        switch (this.actionId) {
            case 3:
                mi.c_2 playerRef4 = (mi.c_2) obj;
                playerRef4.getClass();
                return;
            case 4:
                mi.c_2 playerRef5 = (mi.c_2) obj;
                playerRef5.getClass();
                return;
            case 5:
                mi.c_2 playerRef6 = (mi.c_2) obj;
                playerRef6.getClass();
                return;
            case 6:
                mi.c_2 playerRef7 = (mi.c_2) obj;
                playerRef7.getClass();
                return;
            case 7:
                mi.c_2 playerRef8 = (mi.c_2) obj;
                playerRef8.getClass();
                return;
            case 8:
                mi.c_2 playerRef9 = (mi.c_2) obj;
                playerRef9.getClass();
                return;
            case 9:
                mi.c_2 playerRef10 = (mi.c_2) obj;
                playerRef10.getClass();
                return;
            case 10:
                mi.c_2 playerRef11 = (mi.c_2) obj;
                playerRef11.getClass();
                return;
            case 11:
                mi.c_2 playerRef12 = (mi.c_2) obj;
                playerRef12.getClass();
                return;
            case 12:
                mi.c_2 playerRef13 = (mi.c_2) obj;
                playerRef13.getClass();
                return;
            case 13:
                mi.c_2 playerRef14 = (mi.c_2) obj;
                playerRef14.getClass();
                return;
            case 14:
                mi.c_2 playerRef15 = (mi.c_2) obj;
                playerRef15.getClass();
                return;
            case 15:
                mi.c_2 playerRef16 = (mi.c_2) obj;
                playerRef16.getClass();
                return;
            case 16:
                mi.c_2 playerRef17 = (mi.c_2) obj;
                playerRef17.getClass();
                return;
            case 17:
                mi.c_2 playerRef18 = (mi.c_2) obj;
                playerRef18.getClass();
                return;
            case 18:
                mi.c_2 playerRef19 = (mi.c_2) obj;
                playerRef19.getClass();
                return;
            case 19:
                mi.c_2 playerRef20 = (mi.c_2) obj;
                playerRef20.getClass();
                return;
            case 20:
                mi.c_2 playerRef21 = (mi.c_2) obj;
                playerRef21.getClass();
                return;
            case 21:
                mi.c_2 playerRef22 = (mi.c_2) obj;
                playerRef22.getClass();
                return;
            case 22:
                mi.c_2 playerRef23 = (mi.c_2) obj;
                playerRef23.getClass();
                return;
            case 23:
                mi.c_2 playerRef24 = (mi.c_2) obj;
                playerRef24.getClass();
                return;
            case 24:
                mi.c_2 playerRef25 = (mi.c_2) obj;
                playerRef25.getClass();
                return;
            case 25:
                mi.c_2 playerRef26 = (mi.c_2) obj;
                playerRef26.getClass();
                return;
            case 26:
                mi.c_2 playerRef27 = (mi.c_2) obj;
                playerRef27.getClass();
                return;
            case 27:
                mi.c_2 playerRef28 = (mi.c_2) obj;
                playerRef28.getClass();
                return;
            case 28:
                mi.c_2 playerRef29 = (mi.c_2) obj;
                playerRef29.getClass();
                return;
            default:
                mi.c_2 playerRef30 = (mi.c_2) obj;
                playerRef30.getClass();
                return;
        }
    }

    public ActionCallback(d6.g_2 source, vh.a_2 payload, int actionId) {
        this.actionId = actionId;
    }

    public ActionCallback(d6.g_2 source, String str, long startTime, long endTime, int actionId) {
        this.actionId = actionId;
    }

    @Override // n0.z_2
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return UIHelper.applyWindowInsets(view, insets);
    }
}

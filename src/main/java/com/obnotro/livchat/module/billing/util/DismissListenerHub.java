/*
 * Keeps one shared hub that holds a list of DismissListener objects and a status code.
 * notifyDismiss calls onDismiss on each listener in list order. getListeners hands out a read-only
 * snapshot copy. Status is tied to BillingManager: setStatus only stores while it reports
 * connected, and isReady also needs that connection.
 */
package com.obnotro.livchat.module.billing.util;

import com.obnotro.livchat.module.live.fragment.DismissListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DismissListenerHub {
    public static volatile DismissListenerHub instance = null;
    public int status;

    public ArrayList listeners;

    /**
     * Double-checked lazy creation; the list is assigned before the volatile field publishes the
     * hub, so other threads never see a hub with a null list.
     */
    public static DismissListenerHub getInstance() {
        if (instance == null) {
            synchronized (DismissListenerHub.class) {
                if (instance == null) {
                    DismissListenerHub hub = new DismissListenerHub();
                    hub.listeners = new ArrayList();
                    instance = hub;
                }
            }
        }


        return instance;
    }




    public void removeListener(DismissListener listener) {

        if (listeners.indexOf(listener) != -1) {
            listeners.remove(listener);
        }
    }


    /**
     * The copy is taken under the hub's monitor, so callers can iterate the result while the live
     * list changes.
     */
    public synchronized List getListeners() {
        return Collections.unmodifiableList(new ArrayList(listeners));
    }

    /**
     * While BillingManager is disconnected the call is dropped and status keeps its previous
     * value.
     */
    public void setStatus(int status){

        if (!BillingManager.getInstance().isConnected()){
            return;
        }
        this.status = status;
    }


    public boolean isReady() {

        // Both parts must hold: a stale 258 stored earlier still reads false once the connection
        // drops.
        return this.status == 258 && BillingManager.getInstance().isConnected();



    }



    public void notifyDismiss(String type) {

        if (!listeners.isEmpty()) {
            for (DismissListener listener : (ArrayList<DismissListener>) listeners) {
                listener.onDismiss();
            }
        }
    }


}

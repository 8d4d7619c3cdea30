package ui.activity;

import app.gift.GiftData;

/**
 * onData receives the loaded GiftData, and onError receives the failure.
 */
public interface LoadCallback {

  void onData(GiftData data);

  void onError(Throwable t);
}

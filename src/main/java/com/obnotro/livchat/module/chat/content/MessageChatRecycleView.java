/*
 * A RecyclerView that sets itself up with a vertical LinearLayoutManager and can be told to
 * consume touches. While setAllowDispatcher(false) is in effect, a finger-down calls
 * finishGiftSend on the registered listener and the gesture is consumed. The flag resets itself to
 * true on the next up or cancel.
 */
package com.obnotro.livchat.module.chat.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.chat.footer.sticker.StickerListener;

import com.obnotro.livchat.module.chat.content.user.InputStateController;

public class MessageChatRecycleView extends RecyclerView {

   /**
    * True by default. When it is false, events are consumed here instead of reaching
    * RecyclerView's own touch handling.
    */
   private boolean isAllowDispatcher = true;
   /**
    * Must be an InputStateController, because the down branch casts it to that type.
    */
   private StickerListener onFooterOutSideTouchListener;

   public MessageChatRecycleView(Context context) {
      super(context);
      init();
   }

   public MessageChatRecycleView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public MessageChatRecycleView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

   private void init() {
      LayoutManager manager = new LinearLayoutManager(getContext());
      setLayoutManager(manager);
   }

   @Override public boolean onTouchEvent(MotionEvent e) {
      switch (e.getAction()) {
         // The flag is reset before the return below, so the up or cancel event that ends a
         // blocked gesture already goes to super.onTouchEvent.
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            if (!isAllowDispatcher) {
               isAllowDispatcher = true;
            }
            break;
         case MotionEvent.ACTION_DOWN:
            // Fires only for a down that starts while blocked and with a listener set. A null
            // listener just consumes the event.
            if (!isAllowDispatcher && onFooterOutSideTouchListener != null) {
               ((InputStateController) onFooterOutSideTouchListener).finishGiftSend();
            }
            break;
      }
      // While dispatching is blocked the event is consumed here.
      return !isAllowDispatcher || super.onTouchEvent(e);
   }

   public void setAllowDispatcher(boolean isAllowDispatcher) {
      this.isAllowDispatcher = isAllowDispatcher;
   }

   /**
    * The listener is only read on ACTION_DOWN while dispatching is blocked.
    */
   public void setTouchEventListener(StickerListener onFooterOutSideTouchListener) {
      this.onFooterOutSideTouchListener = onFooterOutSideTouchListener;
   }
}

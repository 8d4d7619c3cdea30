package app.playlist;


import events.ChatEvent;
import events.ChatEventType;
import app.functional.JsonConsumer;
import app.functional.ObjPredicate;

import com.obnotro.livchat.protocol.nano.VCProto;


import org.webrtc.EglThread;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour.
 */
public final class MultiAdapter  implements JsonConsumer,
        ObjPredicate,
        EglThread.ReleaseMonitor {
  /**
   * Fixed at construction; every interface method switches on it, so one instance only ever takes
   * one branch of each method.
   */
  public final int kind;

  public MultiAdapter(int kind) {
    this.kind = kind;
  }

  // No-op handlers.
  private final void ignore(Object value) {}

  /**
   * The release monitor of a shared EGL thread: the thread may always be released.
   */
  @Override public boolean onRelease(EglThread eglThread) {
    return true;
  }

  @Override
  public final boolean test(Object obj) {
    // The cast runs before the switch, so a non-ChatEvent throws for every kind. A null passes the
    // cast and makes kinds 12, 18 and the default return false.
    ChatEvent event = (ChatEvent) obj;
    switch (kind) {
      case 12:
        return event != null;
      case 13:
        // Kinds 13 and 19 read fields of the event directly and need it to be non-null.
        return event.type == ChatEventType.MessageAdded && event.message.getType().intValue() == 23;
      case 18:
        return event != null;
      case 19:
        // The constant is on the left, so a null action gives false instead of throwing.
        return "attributionRefresh".equals(event.action);
      default:
        return event != null;
    }
  }

  @Override
  public final void accept(Object obj) {
    // Only kind 2 does anything, a cast that throws ClassCastException for other types. All other
    // kinds ignore the value.
    switch (this.kind) {
      case 2:
        VCProto.StoryQuestionTextResponse storyQuestionTextResponse = (VCProto.StoryQuestionTextResponse) obj;
    }
  }

}

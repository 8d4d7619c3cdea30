package chatthread;

import android.widget.ImageView;

import com.obnotro.livchat.module.chat.content.MessageChatEmpty;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.billing.channel.DispatchingCallback;
import chat.conversation.ConfirmCallback;
import effects.EffectPlayer;
import image.loader.ImageLoadTask;
import propertyutil.PropUtils;

/**
 * Plays a gift's effect in the chat screen's animation view. The effect is the prop's stored
 * animation file, shown by an ImageLoadTask whose callback (DispatchingCallback kind 21) shows the
 * view while it plays and hides it when it ends or fails to load.
 */
public final class PropAnimationHelper {

    private PropAnimationHelper() {
    }

    /**
     * A prop whose effect file is not stored yet has nothing to play; the caller shows the prop's
     * text in that case. Errors reach the caller, which hides the view.
     */
    public static void play(ImageView view, VCProto.VPBProp prop, MessageChatEmpty holder) {
        ConfirmCallback request = PropUtils.buildFileRequest(prop);
        if (request == null) {
            return;
        }
        ImageLoadTask task = new ImageLoadTask(0);
        task.src = request.file;
        task.callback = new DispatchingCallback(view, holder);
        // The effect player follows this effect until its view hides.
        EffectPlayer.getInstance().setListener(task.callback);
        task.loadInto(view);
    }
}

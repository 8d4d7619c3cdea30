package app.chat;

import app.link.LinkInfo;
import app.signup.CreateAccountClickListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obnotro.livchat.utility.MultiTypeHandler;

/**
 * Left out of the build (README): TextPayload's roles that R8 merged in from libraries, moved here word for word:
 * then(Object) from Firebase Messaging (the topics subscriber's subscribe operation "S") and handleLink(boolean), the
 * Facebook SDK feature-enabled callback (as in MultiAdapterLibraryRoles). Nothing in the app builds these roles.
 */
final class TextPayloadLibraryRoles implements SuccessContinuation, CreateAccountClickListener {
    public String value;

    @Override
    public final void handleLink(boolean z10) {
        // Does nothing unless z10 is true. A link without a host or path is ignored, and parse
        // exceptions are swallowed.
        String str = this.value;
        if (z10) {
            try {
                LinkInfo linkInfo = new LinkInfo(str);
                if (!(linkInfo.host != null && linkInfo.path != null)) {
                    return;
                }
                com.bumptech.glide.d_2.D(linkInfo.name, linkInfo.toString());
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final Task then(Object obj) {
        // The returned task completes through the source handed to uVar.a. The sVar update is made
        // while holding its lock.
        String str = this.value;
        com.google.firebase.messaging.u_2 uVar = (com.google.firebase.messaging.u_2) obj;
        MultiTypeHandler multiTypeHandler = FirebaseMessaging.l;
        uVar.getClass();
        com.google.firebase.messaging.r_2 rVar = new com.google.firebase.messaging.r_2("S", str);
        com.google.firebase.messaging.s_2 sVar = uVar.h;
        synchronized (sVar) {
            sVar.b.i(rVar.c);
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        uVar.a(rVar, taskCompletionSource);
        Task task = taskCompletionSource.getTask();
        uVar.h();
        return task;
    }
}

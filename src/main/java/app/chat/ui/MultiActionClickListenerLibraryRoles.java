package app.chat.ui;

import android.view.View;

import net.garrimex.data.model.rpa.msg.BotMessage;
import net.garrimex.data.model.rpa.msg.bot.Faq;
import net.garrimex.ui.adapter.cs.agent.AgentFaqAdapter;

/**
 * Left out of the build (README): MultiActionClickListener's kind 5, the help centre's agent FAQ click, moved here
 * word for word. Its classes (AgentFaqAdapter, BotMessage, Faq) are absent from the first commit and nothing in the
 * tree builds kind 5.
 */
final class MultiActionClickListenerLibraryRoles {
    public Object owner;
    public Object host;
    public Object extra;

    public final void onClick(View view) {
        switch (5) {
            case 5:
                AgentFaqAdapter.b((AgentFaqAdapter) this.owner, (BotMessage) this.host, (Faq.FaqData) this.extra, view);
                return;
        }
    }
}

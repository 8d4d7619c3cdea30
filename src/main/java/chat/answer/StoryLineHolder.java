package chat.answer;

import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;

import app.databinding.ChatActivityBinding;

/**
 * The chat screen behind a story-line question: its fragment (where a chosen answer is shown, see
 * QuestionSender) and the gap kept between the question card and the newest message. As the
 * question's hide action it gives the message list back the room the card took.
 */
public final class StoryLineHolder implements Runnable {
    public final MessageUserFragment fragment;
    public final int offset;

    public StoryLineHolder(MessageUserFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    /** While a question shows, the list keeps the card's height plus offset free at its bottom. */
    public void makeRoom(int cardHeight) {
        if (fragment.binding == null) {
            return;
        }
        ChatActivityBinding binding = fragment.binding;
        binding.messageList.setPadding(binding.messageList.getPaddingStart(), binding.messageList.getPaddingTop(),
                binding.messageList.getPaddingEnd(), cardHeight + offset);
        if (fragment.adapter != null && fragment.adapter.items.size() > 0) {
            binding.messageList.scrollToPosition(fragment.adapter.items.size() - 1);
        }
    }

    @Override
    public void run() {
        if (fragment.binding == null) {
            return;
        }
        ChatActivityBinding binding = fragment.binding;
        binding.messageList.setPadding(binding.messageList.getPaddingStart(), binding.messageList.getPaddingTop(),
                binding.messageList.getPaddingEnd(), 0);
    }
}

/*
 * Runs the reply dialog for the task screen and keeps one draft of text and attachments across
 * openings. Each dialog gets a new ReplyInputView bound to that draft. Confirmed attachments
 * become draft items that start uploading once the draft accepts them. A send turns the draft into
 * request params and a pending UserMessage, hands it to the listener and closes the dialog. The
 * host reports the outcome through onSubmitSuccess or onSubmitFailure, which update the draft and
 * rebind the input view if one exists. setOnUserReplyListener must be called before sends take
 * effect.
 */
package net.garrimex.ui.task.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;

import net.garrimex.core.ui.dialog.AlertDialog;
import net.garrimex.core.util.permission.GarriMexPermissions;
import net.garrimex.data.logic.cs.rpa.factory.UserMessageFactory;
import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.ui.task.ITaskEventListener;
import net.garrimex.ui.task.widget.ReplyInputView;

import org.json.JSONObject;

public class TaskReplyComposer implements DialogInterface.OnDismissListener, ReplyInputView.OnUserInputListener {
    private AlertDialog dialog;
    private ITaskEventListener taskEventListener;
    /**
     * Final and created with the composer, so its contents survive dismissing and reopening the
     * dialog until cleared.
     */
    private final TaskReplyDraft draft = new TaskReplyDraft();
    private ReplyInputView replyInputView;

    /**
     * Type 201 maps to IMAGE and 202 to VIDEO; every other type is treated as FILE.
     */
    private TaskReplyDraft.DraftKind kindOf(int msgType) {
        switch (msgType) {
            case 201:
                return TaskReplyDraft.DraftKind.IMAGE;
            case 202:
                return TaskReplyDraft.DraftKind.VIDEO;
            default:
                return TaskReplyDraft.DraftKind.FILE;
        }
    }

    public void clearUnsentDraft() {
        draft.clearUnsent();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases permission state held for the dialog's pickers whenever the dialog closes, by
        // any route.
        GarriMexPermissions.getInstance().recycle();
    }

    /** Submit failed; the draft stays intact so the user can retry. */
    public void onSubmitFailure() {
        draft.endSubmit();
        if (null != replyInputView) {
            replyInputView.bind(draft);
        }
    }

    /** Submit accepted; clear the submitted draft. */
    public void onSubmitSuccess() {
        draft.clearSubmitted();
        if (null != replyInputView) {
            replyInputView.bind(draft);
        }
    }

    @Override
    public void onUserConfirmAttachment(int msgType, File file) {
        // A null file is ignored, as when nothing was picked.
        if (null == file) {
            return;
        }
        TaskReplyDraft.DraftItem item = new TaskReplyDraft.DraftItem();
        item.kind = kindOf(msgType);
        item.msgType = msgType;
        item.localFile = file;
        item.filename = file.getName();
        // Name and size are read from the file itself; for a missing file File.length returns 0.
        item.size = file.length();
        item.status = TaskReplyDraft.DraftStatus.UPLOADING;
        // Items the draft refuses are neither shown nor uploaded.
        if (!draft.tryAdd(item)) {
            return;
        }
        if (null != replyInputView) {
            replyInputView.startItemUpload(item);
        }
    }

    @Override
    public void onUserSend(String content) {
        // Nothing is sent without a listener or when the draft says this content cannot be sent.
        if (null == taskEventListener || !draft.canSend(content)) {
            return;
        }
        // Submit starts before the request params are built; it is ended by either onSubmitSuccess
        // or onSubmitFailure.
        draft.beginSubmit();
        JSONObject requestParams = draft.toRequestParams(content);
        UserMessage userReplyMessage = (UserMessage) UserMessageFactory.getUserTaskReplyMessage(
                TaskReplyDraft.toDisplayContent(content, requestParams.optJSONArray("attachments")),
                System.currentTimeMillis());
        userReplyMessage.setRequestParams(requestParams);
        // Status 2 makes the fragment forward the message to the presenter instead of marking it
        // failed.
        userReplyMessage.setMsgStatus(2);
        userReplyMessage.setSource(2);
        taskEventListener.onUserReply(userReplyMessage);
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public void setOnUserReplyListener(ITaskEventListener taskEventListener) {
        this.taskEventListener = taskEventListener;
    }

    /**
     * A new input view is created on each call but bound to the same draft, so earlier text and
     * attachments reappear.
     */
    public void showReplyComposer(TaskDetailFragment taskDetailFragment, Context context) {
        replyInputView = new ReplyInputView(context);
        replyInputView.setHostFragment(taskDetailFragment);
        replyInputView.setOnUserInputListener(this);
        replyInputView.bind(draft);
        int composerBackground = replyInputView.applyComposerBarBackground();

        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(composerBackground);
        container.addView(replyInputView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context)
                .setContentView(container)
                .fromBottom(true)
                .setCancelableOntheOutside(true)
                .fullWidth()
                .create();
        dialog.setOnDismissListener(this);
        dialog.show();
        // The window exists only after show, so the background and focus changes are made here.
        Window window = dialog.getWindow();
        if (window != null) {
            // The window, its content root and the container all share the composer bar color, so
            // no other color shows around the input bar.
            window.setBackgroundDrawable(new ColorDrawable(composerBackground));
            View dialogContent = window.findViewById(android.R.id.content);
            if (dialogContent != null) {
                dialogContent.setBackgroundColor(composerBackground);
            }
            // Let the dialog take focus and show the soft keyboard
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}

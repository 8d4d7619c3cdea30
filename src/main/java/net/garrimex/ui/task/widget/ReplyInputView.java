/*
 * Builds the task-reply composer bar: a text field with a horizontal row of draft attachments
 * stacked above it, all backed by a bound TaskReplyDraft. bind pushes the draft's text into the
 * field and redraws the row, and onInputTextChanged writes each edit back into the draft.
 * Attachments come in through requestPermission, then the permission callback opens the picker,
 * and confirmed files go to the listener's onUserConfirmAttachment. startItemUpload moves an item
 * through UPLOADING to SUCCESS or FAILED. Every change to the draft items is followed by
 * rebuildDraftRows and refreshSendButtonStatus, so the row and the send state are always redrawn
 * together.
 */
package net.garrimex.ui.task.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

import net.garrimex.common.ThemeColors;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.core.util.permission.IPermissionCallback;
import net.garrimex.core.util.permission.Permission;
import net.garrimex.core.util.permission.RequestAlertHelper;
import net.garrimex.data.attachment.AttachmentPicker;
import net.garrimex.data.attachment.IAttachmentPickerListener;
import net.garrimex.ui.cs.bottom.BottomManualInputView;
import net.garrimex.ui.preview.PreviewActivity;
import net.garrimex.ui.preview.data.PreviewInfo;
import net.garrimex.ui.task.detail.TaskReplyDraft;
import net.garrimex.utils.FileUtil;
import net.garrimex.utils.MediaUtils;
import net.garrimex.utils.RegexUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;
import net.garrimex.utils.ToastUtil;
import net.garrimex.utils.UploadFileHelper;
import net.garrimex.utils.VisualPolishTokens;

import org.json.JSONObject;

public class ReplyInputView extends BottomManualInputView implements IAttachmentPickerListener {

    /**
     * One corner radius is used both for clipping media thumbnails and for the stroked background
     * of file cards.
     */
    private static final int DRAFT_CORNER_DP = 8;
    /**
     * Media tiles are square, while file cards are wider (120 by 64 dp) so that the name and size
     * fit.
     */
    private static final int DRAFT_MEDIA_SIZE_DP = 64;
    private static final int DRAFT_FILE_WIDTH_DP = 120;
    private static final int DRAFT_FILE_HEIGHT_DP = 64;

    private Fragment hostFragment;
    private OnUserInputListener listener;

    /**
     * The draft is held by reference and is not copied. While it is null, the row is hidden and
     * isSendEnabled returns false.
     */
    private TaskReplyDraft draft;

    /**
     * These three views stay null when the superclass layout has no garrimex_ll_input container,
     * and every later use checks for null first.
     */
    private View draftRoot;
    private LinearLayout draftRow;
    private HorizontalScrollView draftScroll;

    public ReplyInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, Styles.dpToPx(context, 10));
        // Clears any focus listener that is already set on the input.
        etInput.setOnFocusChangeListener(null);
        // The draft views must be inflated before applyComposerBarBackground runs, because it
        // paints draftRoot and would skip it while that is still null.
        inflateDraftRows(context);
        applyComposerBarBackground();
        restyleInput(context);
    }

    public interface OnUserInputListener {
        void onUserSend(String sendText);

        void onUserConfirmAttachment(int msgType, File file);
    }

    public void setOnUserInputListener(OnUserInputListener l) {
        this.listener = l;
    }

    public void setHostFragment(Fragment fragment) {
        this.hostFragment = fragment;
    }

    /**
     * A null draft clears the field. The text is set only when it differs, because setText puts
     * the cursor at the start. For example, binding a draft with "hello" while the field already
     * shows "hello" leaves the cursor where the user put it.
     */
    public void bind(TaskReplyDraft replyDraft) {
        this.draft = replyDraft;
        if (etInput != null) {
            String body = replyDraft == null ? "" : replyDraft.getText();
            if (!TextUtils.equals(etInput.getText(), body)) {
                etInput.setText(body);
                etInput.setSelection(etInput.getText().length());
            }
        }
        rebuildDraftRows();
        refreshSendButtonStatus();
    }

    private void inflateDraftRows(Context context) {
        // Everything below depends on the superclass layout holding garrimex_ll_input. Without it,
        // the view works with no draft row.
        ViewGroup input = findViewById(ResResolver.getViewId("garrimex_ll_input"));
        if (input == null) {
            return;
        }

        // The draft layout is attached as a child of the input container, so the lookups below
        // find its views inside this bar.
        View.inflate(context, ResResolver.getLayoutId("garrimex_layout_task_reply_draft"), input);
        draftRoot = findViewById(ResResolver.getViewId("garrimex_ll_task_reply_draft"));
        draftRow = findViewById(ResResolver.getViewId("garrimex_ll_task_reply_items"));
        draftScroll = findViewById(ResResolver.getViewId("garrimex_hsv_task_reply_draft"));

        // The rules below are RelativeLayout rules, so any other container keeps its default
        // placement.
        if (draftRoot == null || !(input instanceof RelativeLayout) || etInput == null) {
            return;
        }

        RelativeLayout.LayoutParams draftParams =
                (RelativeLayout.LayoutParams) draftRoot.getLayoutParams();
        // The draft row is stretched across the whole top of the container, above the text field.
        draftParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        draftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        draftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        draftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        draftRoot.setLayoutParams(draftParams);

        alignDraftWithInputIcons();

        RelativeLayout.LayoutParams inputParams =
                (RelativeLayout.LayoutParams) etInput.getLayoutParams();
        // Passing 0 removes the CENTER_VERTICAL rule. Without this, the field would stay centred
        // in the taller container instead of sitting below the draft row.
        inputParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        inputParams.addRule(RelativeLayout.BELOW, ResResolver.getViewId("garrimex_ll_task_reply_draft"));
        etInput.setLayoutParams(inputParams);

        // Pins the attach and send buttons to the bottom edge of the text field, so they stay
        // level with it when the draft row makes the container taller.
        pinToInputBottom(findViewById(ResResolver.getViewId("garrimex_iv_attach")));
        pinToInputBottom(findViewById(ResResolver.getViewId("garrimex_btn_send")));
    }

    /**
     * Prefers the relative start or end margin, then the absolute left or right margin, then a 10
     * dp fallback. For example, an icon with marginStart 0 and leftMargin 12 px gives 12 px.
     */
    private int horizontalMarginOf(View edge, boolean startSide) {
        int fallback = Styles.dpToPx(getContext(), 10);
        if (edge != null && edge.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams legs =
                    (ViewGroup.MarginLayoutParams) edge.getLayoutParams();
            int four = startSide ? legs.getMarginStart() : legs.getMarginEnd();
            if (four > 0) {
                return four;
            }
            int two = startSide ? legs.leftMargin : legs.rightMargin;
            if (two > 0) {
                return two;
            }
        }
        return fallback;
    }

    private void alignDraftWithInputIcons() {
        if (draftRoot == null) {
            return;
        }
        int startGap = horizontalMarginOf(findViewById(ResResolver.getViewId("garrimex_iv_attach")), true);
        int endGap = horizontalMarginOf(findViewById(ResResolver.getViewId("garrimex_btn_send")), false);
        // Padding the row with the icons' margins makes the first thumbnail line up with the
        // attach icon and the last one with the send button.
        draftRoot.setPadding(startGap, draftRoot.getPaddingTop(), endGap, draftRoot.getPaddingBottom());
    }

    /**
     * Only changes the params object, so the caller must apply it with setLayoutParams.
     */
    public static void pinButtonsToInput(RelativeLayout.LayoutParams buttonParams, int inputId) {
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        buttonParams.addRule(RelativeLayout.ALIGN_BOTTOM, inputId);
    }

    private void pinToInputBottom(View button) {
        if (button == null || !(button.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) button.getLayoutParams();
        pinButtonsToInput(params, ResResolver.getViewId("garrimex_et_input"));
        button.setLayoutParams(params);
    }

    /**
     * Removes and recreates every item view on each call instead of updating views in place. The
     * row is hidden when the draft is null or has no items.
     */
    private void rebuildDraftRows() {
        if (draftRoot == null || draftRow == null) {
            return;
        }
        draftRow.removeAllViews();
        boolean visible = draft != null && !draft.getItems().isEmpty();
        draftRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (draft == null) {
            return;
        }

        for (int index = 0; index < draft.getItems().size(); index++) {
            TaskReplyDraft.DraftItem entry = draft.getItems().get(index);
            View block;
            if (entry.kind == TaskReplyDraft.DraftKind.FILE) {
                // Only the last item gets no right margin. With three items, the first two each
                // get an 8 dp gap after them.
                block = createFileItem(entry, index == draft.getItems().size() - 1);
            } else {
                block = createMediaItem(entry, index == draft.getItems().size() - 1);
            }
            draftRow.addView(block);
        }

        if (visible) {
            // Scrolling to the end makes the newest attachment visible.
            scrollDraftToEnd();
        }
    }

    /**
     * Builds a tile for any item whose kind is not FILE.
     */
    private View createMediaItem(TaskReplyDraft.DraftItem entry, boolean last) {
        View block = View.inflate(getContext(),
                ResResolver.getLayoutId("garrimex_item_task_reply_draft_media"), null);
        ImageView preview = block.findViewById(ResResolver.getViewId("garrimex_iv_draft_thumb"));
        View shade = block.findViewById(ResResolver.getViewId("garrimex_v_draft_mask"));
        View progress = block.findViewById(ResResolver.getViewId("garrimex_loading_draft"));
        View glyph = block.findViewById(ResResolver.getViewId("garrimex_iv_draft_play"));
        View failIcon = block.findViewById(ResResolver.getViewId("garrimex_iv_draft_fail"));
        View removeBtn = block.findViewById(ResResolver.getViewId("garrimex_iv_draft_delete"));

        loadThumbnail(preview, entry);

        boolean uploading = entry.status == TaskReplyDraft.DraftStatus.UPLOADING;
        boolean failed = entry.status == TaskReplyDraft.DraftStatus.FAILED;
        // A failed item is dimmed to 0.4 alpha. An uploading item shows the mask and the spinner.
        // The play glyph appears only for a VIDEO that is neither uploading nor failed.
        preview.setAlpha(failed ? 0.4f : 1f);
        shade.setVisibility(uploading ? View.VISIBLE : View.GONE);
        progress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        glyph.setVisibility(entry.kind == TaskReplyDraft.DraftKind.VIDEO
                && !uploading && !failed ? View.VISIBLE : View.GONE);
        failIcon.setVisibility(failed ? View.VISIBLE : View.GONE);

        block.setLayoutParams(rowItemParams(DRAFT_MEDIA_SIZE_DP, DRAFT_MEDIA_SIZE_DP, last));
        int corner = Styles.dpToPx(getContext(), DRAFT_CORNER_DP);
        // The thumbnail and its mask are clipped to the same radius so the mask covers the rounded
        // image exactly.
        applyRoundClip(preview, corner);
        applyRoundClip(shade, corner);
        wireDraftItemClicks(block, removeBtn, failIcon, entry);
        return block;
    }

    private View createFileItem(TaskReplyDraft.DraftItem entry, boolean last) {
        View block = View.inflate(getContext(),
                ResResolver.getLayoutId("garrimex_item_task_reply_draft_file"), null);
        block.setLayoutParams(rowItemParams(DRAFT_FILE_WIDTH_DP, DRAFT_FILE_HEIGHT_DP, last));
        // The card fill and its stroke both use 0.72 alpha, and the icon and the text use the full
        // text colour.
        int overlay = Styles.getColorWithAlpha(
                ThemeColors.Palette.fillColor,
                0.72f);
        int line = Styles.getColor(ThemeColors.Palette.textColor);
        int edge = Styles.getColorWithAlpha(
                ThemeColors.Palette.textColor,
                0.72f);
        block.setBackground(Styles.getFilledDrawableWithStroke(getContext(), overlay, edge,
                DRAFT_CORNER_DP, 1));

        View body = block.findViewById(ResResolver.getViewId("garrimex_ll_draft_file_content"));
        TextView title = block.findViewById(ResResolver.getViewId("garrimex_tv_draft_file_name"));
        TextView weight = block.findViewById(ResResolver.getViewId("garrimex_tv_draft_file_size"));
        View progress = block.findViewById(ResResolver.getViewId("garrimex_loading_draft"));
        View failIcon = block.findViewById(ResResolver.getViewId("garrimex_iv_draft_fail"));
        View removeBtn = block.findViewById(ResResolver.getViewId("garrimex_iv_draft_delete"));
        ImageView typeGlyph = block.findViewById(ResResolver.getViewId("garrimex_iv_draft_file"));

        if (typeGlyph != null) {
            typeGlyph.setImageDrawable(Styles.getClickableDrawable(getContext(),
                    "garrimex_svg_ic_file", line, false));
        }

        // The local file's name is used only when filename is empty and a local file exists. If
        // both are missing, the empty filename is shown as it is.
        String name = !TextUtils.isEmpty(entry.filename) || entry.localFile == null
                ? entry.filename
                : entry.localFile.getName();
        Styles.reRenderTextView(title, name, line, true, 12);
        Styles.reRenderTextView(weight, FileUtil.getFormattedSize(entry.size), line, true, 11);

        boolean uploading = entry.status == TaskReplyDraft.DraftStatus.UPLOADING;
        boolean failed = entry.status == TaskReplyDraft.DraftStatus.FAILED;
        if (body != null) {
            body.setAlpha(failed ? 0.4f : 1f);
        }
        progress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        failIcon.setVisibility(failed ? View.VISIBLE : View.GONE);
        wireDraftItemClicks(block, removeBtn, failIcon, entry);
        return block;
    }

    private LinearLayout.LayoutParams rowItemParams(int widthDp, int heightDp, boolean last) {
        LinearLayout.LayoutParams geom = new LinearLayout.LayoutParams(
                Styles.dpToPx(getContext(), widthDp),
                Styles.dpToPx(getContext(), heightDp));
        geom.rightMargin = last ? 0 : Styles.dpToPx(getContext(), 8);
        return geom;
    }

    /**
     * Tapping the card opens a preview. The delete button removes the item and redraws the row.
     * The fail icon retries the upload, but only while the item is still FAILED.
     */
    private void wireDraftItemClicks(View card, View removeBtn, View failIcon,
                                     final TaskReplyDraft.DraftItem entry) {
        card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previewDraftItem(entry);
            }
        });
        if (removeBtn != null) {
            removeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (draft != null) {
                        draft.remove(entry);
                    }
                    rebuildDraftRows();
                    refreshSendButtonStatus();
                }
            });
        }
        if (failIcon != null) {
            failIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.status == TaskReplyDraft.DraftStatus.FAILED) {
                        startItemUpload(entry);
                    }
                }
            });
        }
    }

    /**
     * For a video, a frame image from MediaUtils is used as the thumbnail when it returns a
     * non-empty path, and the file itself is used otherwise. Any exception leaves the image view
     * empty.
     */
    private void loadThumbnail(ImageView target, TaskReplyDraft.DraftItem entry) {
        if (target == null || entry == null || entry.localFile == null) {
            return;
        }
        try {
            String source = entry.localFile.getAbsolutePath();
            if (entry.kind == TaskReplyDraft.DraftKind.VIDEO) {
                String frame = MediaUtils.getImageForVideoSync(entry.localFile.getPath());
                if (!TextUtils.isEmpty(frame)) {
                    source = frame;
                }
            }
            Glide.with(getContext()).load(source).into(target);
        } catch (Exception ignored) {
        }
    }

    private void applyRoundClip(View surface, final int radiusPx) {
        if (surface == null) {
            return;
        }
        // The outline is built from the view's current size each time it is requested, so the clip
        // follows later layout changes.
        surface.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline shadow) {
                shadow.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
        surface.setClipToOutline(true);
    }

    private void scrollDraftToEnd() {
        if (draftScroll == null) {
            return;
        }
        // Posting the scroll lets it run after the newly added items have been laid out. Scrolling
        // straight away would use the old width.
        draftScroll.post(new Runnable() {
            @Override
            public void run() {
                draftScroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Only uploaded items with a URL can be previewed. FILE items also pass their filename. The
     * host fragment is preferred, and the context is the fallback when no fragment is set.
     */
    private void previewDraftItem(TaskReplyDraft.DraftItem entry) {
        if (entry == null || entry.status != TaskReplyDraft.DraftStatus.SUCCESS
                || TextUtils.isEmpty(entry.url)) {
            return;
        }
        PreviewInfo preview = entry.kind == TaskReplyDraft.DraftKind.FILE
                ? PreviewInfo.get(entry.url, entry.filename)
                : PreviewInfo.get(entry.url);
        Fragment host = getHostFragment();
        if (host != null) {
            PreviewActivity.startAct(host, preview);
        } else {
            PreviewActivity.startAct(getContext(), preview);
        }
    }

    /**
     * An item without a local file cannot be uploaded and is ignored.
     */
    public void startItemUpload(final TaskReplyDraft.DraftItem entry) {
        if (entry == null || entry.localFile == null) {
            return;
        }
        if (entry.uploadCall != null) {
            // Any upload still running for this item is cancelled before a new one starts.
            entry.uploadCall.cancel();
        }
        // The item is marked UPLOADING and the row redrawn before the upload starts, so the
        // spinner shows right away.
        entry.status = TaskReplyDraft.DraftStatus.UPLOADING;
        rebuildDraftRows();
        refreshSendButtonStatus();
        entry.uploadCall = UploadFileHelper.getInstance().setOnUploadFileListener(
                new UploadFileHelper.OnUploadFileListener() {
                    @Override
                    public void onFileUploaded(String tosUrl) {
                        // An empty URL counts as a failure. On success, each descriptor field
                        // overwrites the item only when the descriptor has that key, and otherwise
                        // keeps its current value.
                        entry.status = TextUtils.isEmpty(tosUrl)
                                ? TaskReplyDraft.DraftStatus.FAILED
                                : TaskReplyDraft.DraftStatus.SUCCESS;
                        if (!TextUtils.isEmpty(tosUrl)) {
                            entry.url = tosUrl;
                            JSONObject descriptor = UploadFileHelper.getAttachmentItem(
                                    entry.msgType, tosUrl, entry.localFile);
                            if (descriptor != null) {
                                entry.filename = descriptor.optString("filename", entry.filename);
                                entry.size = descriptor.optLong("size", entry.size);
                                entry.width = descriptor.optInt("width", entry.width);
                                entry.height = descriptor.optInt("height", entry.height);
                                entry.type = descriptor.optString("type", entry.type);
                            }
                        }
                        refreshDraftAfterUpload();
                    }
                }).performUpload(entry.localFile);
    }

    /**
     * post queues the redraw on this view's UI message queue. When post returns false, the redraw
     * runs directly on the current thread instead.
     */
    private void refreshDraftAfterUpload() {
        Runnable redraw = new Runnable() {
            @Override
            public void run() {
                rebuildDraftRows();
                refreshSendButtonStatus();
            }
        };
        if (!post(redraw)) {
            redraw.run();
        }
    }

    private void restyleInput(Context context) {
        if (etInput == null) {
            return;
        }
        VisualPolishTokens.applyStandardInputField(etInput);
    }

    /**
     * The same translucent bar colour is painted on this view, its first child, the tools layout,
     * the bottom container, the input container and the draft row. The colour is returned so that
     * callers can match it.
     */
    public int applyComposerBarBackground() {
        int fill = Styles.getColorWithAlpha(
                ThemeColors.Palette.barColor,
                ThemeColors.Palette.barAlpha);
        setBackgroundColor(fill);
        if (getChildCount() > 0) {
            paintView(getChildAt(0), fill);
        }
        if (vToolsLayout != null) {
            vToolsLayout.setBackgroundColor(fill);
        }
        paintView(findViewById(ResResolver.getViewId("garrimex_bottom_view_container")), fill);
        paintView(findViewById(ResResolver.getViewId("garrimex_ll_input")), fill);
        paintView(draftRoot, fill);
        return fill;
    }

    private void paintView(View surface, int fill) {
        if (surface != null) {
            surface.setBackgroundColor(fill);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Whether sending is allowed depends entirely on the draft's canSend, so a bar with no bound
     * draft can never send.
     */
    @Override
    public boolean isSendEnabled(String text) {
        return draft != null && draft.canSend(text);
    }

    @Override
    public void onInputTextChanged(CharSequence charSequence) {
        // A null sequence is stored as an empty string, so the draft text is never null.
        if (draft != null) {
            draft.setText(charSequence == null ? "" : charSequence.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // After the superclass has handled the click, a send click passes the trimmed field text
        // to the listener. The draft is not cleared here.
        super.onClick(v);
        if (v.getId() == ResResolver.getViewId("garrimex_btn_send")) {
            String input = etInput.getText().toString().trim();
            if (listener != null) {
                listener.onUserSend(input);
            }
        }
    }

    @Override
    public Fragment getHostFragment() {
        return hostFragment;
    }

    @Override
    public void onMessageTypeConfirmed(int messageType, File attachmentFile) {
        // A null file is ignored, so it never reaches the listener.
        if (attachmentFile == null) {
            return;
        }
        if (listener != null) {
            listener.onUserConfirmAttachment(messageType, attachmentFile);
        }
    }

    @Override
    public void requestPermission(int messageType) {
        // Checks the attachment limit before asking for permission, and shows the limit in a toast
        // instead of opening the picker.
        if (draft != null && draft.isAtLimit()) {
            ToastUtil.INSTANCE.makeRawToast(getContext(),
                    String.format(ResResolver.getString("garrimex_max_file_limit_android"),
                            String.valueOf(draft.getAttachmentLimit())));
            return;
        }
        final int picker = messageType;
        // Request code 1002 must match the @Permission annotation below, so that the result is
        // routed to onPermissionResult.
        requestPermission(1002, picker);
    }

    @Permission(requestCode = 1002)
    private void onPermissionResult(Permission.Result result, final IPermissionCallback callback,
                                    final int messageType) {
        // GRANTED and NONE both open the picker with this view as its listener. Every other result
        // shows the denied-permission alert.
        switch (result) {
            case GRANTED:
            case NONE:
                AttachmentPicker.INSTANCE.setPickerHost(hostFragment)
                        .setAttachmentPickerListener(this).launchPicker(messageType);
                break;
            case DENIED:
            case RATIONAL:
            case GO_SETTING:
                RequestAlertHelper.showPermissionDeniedAlert(getContext(), result, callback);
                break;
        }
    }

    /**
     * The checks run in order (images, then videos, then files), and each one is gated by its
     * flag. Each pattern also accepts a query string after the extension. "a.JPG?x=1" returns 201,
     * "a.heic" returns 204, "c.mp4" returns 202, "b.mov" returns 204, and a path that matches
     * nothing returns -1.
     */
    @Override
    public int getMsgTypeByPath(String filePath) {
        if (ThemeColors.AttachmentFlags.imageUploadEnabled && RegexUtil.isMatch(filePath, "(?i).+\\.(png|jpg|jpeg|gif|heic|bmp)(?:\\?[^\\s\"']*)?")) {
            if (RegexUtil.isMatch(filePath, "(?i).+\\.(png|jpg|jpeg|gif)(?:\\?[^\\s\"']*)?")) {
                return 201;
            }
            return 204;
        }
        if (ThemeColors.AttachmentFlags.videoUploadEnabled && RegexUtil.isMatch(filePath, "(?i).+\\.(mp4|avi|3gp|mov|mpeg|mpg|m4v|webm|mkv|rmvb|mov|wmv|flv)(?:\\?[^\\s\"']*)?")) {
            if (RegexUtil.isMatch(filePath, "(?i).+\\.(mp4|3gp|mkv|webm)(?:\\?[^\\s\"']*)?")) {
                return 202;
            }
            return 204;
        }
        // A path rejected above, such as an image while image upload is disabled, can still get
        // 204 here when file upload is enabled and the type is supported.
        if (ThemeColors.AttachmentFlags.fileUploadEnabled && isSupportedFileType(filePath)) {
            return 204;
        }
        return -1;
    }
}

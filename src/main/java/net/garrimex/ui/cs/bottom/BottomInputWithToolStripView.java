/*
 * Abstract bottom bar that inflates a caller-supplied layout with an attach button and a
 * collapsible tool strip, and sends picked files as messages. initInputWithToolStrip must run
 * first: it fills the strip according to the attachment flags, measures it into toolHeight, then
 * calls prepareInputView. Tapping the attach button opens or closes the strip based on its current
 * height, taking turns with the soft keyboard, and a HideAttachmentMenuEvent closes it. A
 * confirmed file is sent to the listener once with status 4, uploaded, then sent again with status
 * 2 or 3 depending on whether an upload URL came back.
 */
package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import net.garrimex.common.ThemeColors;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import net.garrimex.core.util.bus.event.EventCenter;
import net.garrimex.data.event.HideAttachmentMenuEvent;
import net.garrimex.data.model.rpa.msg.base.FileMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.cs.IServiceEventListener;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.SoftInputUtil;
import net.garrimex.utils.Styles;
import net.garrimex.utils.UploadFileHelper;

public abstract class BottomInputWithToolStripView extends BottomAttachmentView implements View.OnClickListener {

    protected ImageView ivAttach;
    protected LinearLayout llToolContainer;

    /**
     * Strip that toggleToolMenu opens and closes; a height of 0 is read as closed everywhere in
     * this class.
     */
    protected View vToolsLayout;

    /**
     * Height the strip opens to, taken from the measured item container, or 0 when the layout has
     * no container.
     */
    protected int toolHeight;

    public BottomInputWithToolStripView(Context context) {
        super(context);
    }

    public void initInputWithToolStrip(int layoutId) {
        // Clearing children first keeps repeated calls from stacking one inflated layout on top of
        // another.
        this.removeAllViews();
        inflate(this.getContext(), layoutId, this);

        ivAttach = this.findViewById(ResResolver.getViewId("garrimex_iv_attach"));
        if (null != ivAttach) {
            ivAttach.setOnClickListener(this);
            Styles.reRenderImageView(ivAttach, "garrimex_svg_ic_add_attachment", true);
        }
        vToolsLayout = this.findViewById(ResResolver.getViewId("garrimex_rl_tool"));
        View vToolsDivider = this.findViewById(ResResolver.getViewId("garrimex_v_divider"));
        if (null != vToolsDivider) {
            // The divider is black on a light themed background and white on a dark one, at 10%
            // alpha, so it shows on either.
            int baseColor = Styles.getColorWithAlpha(ThemeColors.Colors.backgroundColor, ThemeColors.Colors.backgroundAlpha);
            int color = Styles.isLightColor(baseColor) ? Color.BLACK : Color.WHITE;
            vToolsDivider.setBackgroundColor(Styles.getColorWithAlpha(color, 0.1));
        }
        llToolContainer = this.findViewById(ResResolver.getViewId("garrimex_ll_tool_item"));
        if (null != llToolContainer) {
            // Item 1 is added when image or video attachments are on and item 2 when file
            // attachments are on; with all flags off the container stays empty.
            if (ThemeColors.AttachmentFlags.imageAttachmentEnabled || ThemeColors.AttachmentFlags.videoAttachmentEnabled) {
                llToolContainer.addView(getToolItemView(1));
            }
            if (ThemeColors.AttachmentFlags.fileAttachmentEnabled) {
                llToolContainer.addView(getToolItemView(2));
            }
            // A spec of 0 is MeasureSpec UNSPECIFIED, so this measures the natural height before
            // layout and toolHeight is known before the strip is first shown.
            llToolContainer.measure(0, 0);

        }
        toolHeight = null != llToolContainer ? llToolContainer.getMeasuredHeight() : 0;
        prepareInputView();
    }


    @Override
    public void onClick(View view) {
        // Clicks do nothing when there is no attach button or the network check fails.
        if (null == ivAttach || !AppInfoUtil.validateNetwork(getContext())) {

        } else if (view.getId() == ResResolver.getViewId("garrimex_iv_attach")) {
            if (null == vToolsLayout) return;
            // Opening hides the keyboard first and closing refocuses the input and shows the
            // keyboard, so keyboard and strip are not shown together.
            if (vToolsLayout.getHeight() == 0) {
                SoftInputUtil.hideSoftInput(getContext(), this);
                toggleToolMenu(vToolsLayout, toolHeight, etInput, true);
            } else {
                if (null != etInput) {
                    etInput.requestFocus();
                }
                SoftInputUtil.showSoftInput(getContext());
                toggleToolMenu(vToolsLayout, toolHeight, etInput, false);
            }
        }
    }

    /**
     * Delivered on the main thread so the view can be changed here; only an open strip is closed,
     * and other events go to the base class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventComing(EventCenter eventCenter) {
        if (eventCenter instanceof HideAttachmentMenuEvent) {
            if (null != vToolsLayout && vToolsLayout.getHeight() != 0) {
                toggleToolMenu(vToolsLayout, toolHeight, etInput, false);
            }
        } else super.onEventComing(eventCenter);
    }

    @Override
    public void onMessageTypeConfirmed(final int type, final File file) {
        // Without a listener nothing is sent and no upload starts.
        if (null == mListener) return;
        final FileMessage fileMsg = new FileMessage(type, file.getPath());
        fileMsg.setFileInfo(file.getName(), file.length());
        fileMsg.setMsgStatus(4);
        // A null bundle gives false, while a bundle lacking the key gives true.
        boolean isDuringRPAProcedure = bundle != null && bundle.getBoolean("bottom_during_procedure", true);
        fileMsg.setDuringRPAProcedure(isDuringRPAProcedure);
        // Only this first send goes through prepareFileMessageBeforeSend; the upload callback
        // sends fileMsg itself.
        Message message = prepareFileMessageBeforeSend(fileMsg);
        mListener.onUserAction(message);
        UploadFileHelper.getInstance().setOnUploadFileListener(new UploadFileHelper.OnUploadFileListener() {
            @Override
            public void onFileUploaded(String url) {
                // A null or empty URL marks the message failed (status 3); any other URL gives
                // status 2.
                boolean isStatusFailed = TextUtils.isEmpty(url);
                fileMsg.setMsgStatus(isStatusFailed ? 3 : 2);
                // The flag is read again at callback time, so a bundle change during the upload is
                // picked up.
                boolean isDuringRPAProcedure = bundle != null && bundle.getBoolean("bottom_during_procedure", true);
                fileMsg.setDuringRPAProcedure(isDuringRPAProcedure);
                fileMsg.setRequestParams(UploadFileHelper.getUploadRequestParams(type, url, file, fileMsg.getRefMsgId()));
                // The listener is checked again because it may have been cleared while the upload
                // ran.
                if (null != mListener) {
                    mListener.onUserAction(fileMsg);
                }
            }
        }).performUpload(file);
    }

    @Override
    public void onPickSuccess(File file) {
        // Picks are dropped once the bundle flags the ticket as finished; a missing key reads as
        // false.
        if ((null != bundle) && bundle.getBoolean("bottom_ticket_finished")) {
            return;
        }
        super.onPickSuccess(file);
    }

    /**
     * Hook for subclasses to replace the first outgoing message; by default it is the file message
     * itself.
     */
    public Message prepareFileMessageBeforeSend(FileMessage fileMsg) {
        return fileMsg;
    }
}

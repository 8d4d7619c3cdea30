/*
 * Shared binding for file attachment messages. convert runs the base binding first; then, only for
 * FileMessage instances, it sets up the quotation and action container, the container background
 * and preview tap, and finally the name, size and icons. The file name's maximum width is the
 * screen width minus the fixed icon and margin sizes, so the name leaves room for both icons. Icon
 * sizes and the icon parts of that width pass through getScaledSize, so the theme's size scale
 * affects both together.
 */
package net.garrimex.ui.adapter.cs.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.base.FileMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.preview.PreviewActivity;
import net.garrimex.ui.preview.data.PreviewInfo;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public abstract class BaseFileAdapter extends BaseMsgAdapter {

    public BaseFileAdapter(Context context, Fragment fragment) {
        super(context, fragment);
    }

    /**
     * Name and size use the card text colour at 80% opacity. The name's width limit is set before
     * its text, so long names are laid out within it.
     */
    private void renderAttachment(ViewHolder holder, final FileMessage message) {
        TextView tv_file_name = holder.getView(getViewId("garrimex_tv_file_name"));
        tv_file_name.setMaxWidth(getRightfulMaxWidthForFileName(message));
        Styles.reRenderTextView(tv_file_name, message.getFileName(), Styles.getColorWithAlpha(ThemeColors.BotCardColors.textColor, 0.80), true, 14);

        TextView tv_file_size = holder.getView(getViewId("garrimex_tv_file_size"));
        Styles.reRenderTextView(tv_file_size, message.getFileSize(), Styles.getColorWithAlpha(ThemeColors.BotCardColors.textColor, 0.80), true, 14);

        ImageView iv_file = holder.getView(getViewId("garrimex_iv_file"));
        renderImageViewWithFixedWidthAndHeight(iv_file, "garrimex_svg_ic_file", 36, 45);

        ImageView iv_download = holder.getView(getViewId("garrimex_iv_download"));
        renderImageViewWithFixedWidthAndHeight(iv_download, "garrimex_svg_ic_download", 23, 20);

        // The download icon passes the message content to the browser, so for this action the
        // content is used as the file's address.
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfoUtil.openWithBrowser(mContext, message.getContent());
            }
        });
    }

    private void setupAttachmentContainer(ViewHolder holder, final FileMessage message) {
        RelativeLayout rl_container = holder.getView(ResResolver.getViewId("garrimex_rl_file_container"));

        // A quoted message gets the translucent colour even if it is also an agent or user
        // message. A message that is none of these keeps its current background.
        if (isCarriedQuotedMessage(message)) {
            rl_container.setBackgroundColor(Styles.getColorWithAlpha(ThemeColors.BotCardColors.textColor, 0.2f));
        } else if (message.isAgentMessage()) {
            rl_container.setBackground(getAdminBackgroundDrawable(isCurrentRtl, false));
        } else if (message.isUserMessage()) {
            rl_container.setBackground(getUserBackgroundDrawable(isCurrentRtl, false));
        }

        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only when the message status equals 1; a tap with any other
                // status does nothing.
                if (message.getMsgStatus() == 1) {
                    PreviewInfo info = PreviewInfo.get(message.getContent(), message.getFileName());
                    PreviewActivity.startAct(mFragment, info);
                }
            }
        });
    }

    /**
     * Example at sizeScale 1.0: the deductions are 10 + 20 + 36 + 20 + 23 + 60 = 169 dp. A visible
     * portrait adds 50 dp and a carried quote adds 20 dp, for up to 239 dp taken from the screen
     * width.
     */
    public int getRightfulMaxWidthForFileName(Message message) {
        int maxWidth = Styles.getScreenWidth(mContext) -
                dip2px(mContext, 10) -
                dip2px(mContext, 10 * 2) /*margins*/ -
                dip2px(mContext, getScaledSize(36)) /*file icon*/ -
                dip2px(mContext, 10 * 2) /*margins*/ -
                dip2px(mContext, getScaledSize(23)) /*download icon*/ -
                dip2px(mContext, 30 * 2); /*margins*/

        if (isPortraitVisible()) {
            maxWidth -= dip2px(mContext, 20 * 2);
            maxWidth -= dip2px(mContext, 5 * 2);
        }

        if (isCarriedQuotedMessage(message)) {
            maxWidth -= Styles.dpToPx(mContext, 10 * 2);
        }

        return maxWidth;
    }

    /**
     * The scale is capped at 1.3 but has no lower bound. With sizeScale 2.0, a 36 dp icon becomes
     * 46.8 dp; with 0.8 it becomes 28.8 dp.
     */
    public float getScaledSize(float size) {
        return size * Math.min(1.3f, ThemeColors.BotCardColors.sizeScale);
    }

    /**
     * Width and height are given in dp before scaling. The view's existing layout params are
     * edited in place and set back, so the view must already have params.
     */
    public void renderImageViewWithFixedWidthAndHeight(ImageView imageView, String resName, final int width, final int height) {
        imageView.setImageDrawable(
                Styles.getClickableDrawable(mContext, resName, Styles.getColor(ThemeColors.BotCardColors.iconColor), false)
        );
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = dip2px(mContext, getScaledSize(width));
        params.height = dip2px(mContext, getScaledSize(height));
        imageView.setLayoutParams(params);
    }

    @Override
    public void convert(ViewHolder holder, Message msg, int position) {
        super.convert(holder, msg, position);

        // Any other message class gets only the base binding.
        if (msg instanceof FileMessage) {
            FileMessage fileMsg = (FileMessage) msg;

            setupContainerWithActionAndQuotation(holder, msg);
            setupAttachmentContainer(holder, fileMsg);
            renderAttachment(holder, fileMsg);
        }
    }
}

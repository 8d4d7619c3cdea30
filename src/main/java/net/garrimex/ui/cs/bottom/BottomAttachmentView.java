package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.util.permission.GarriMexPermissions;
import net.garrimex.data.attachment.IAttachmentPickerListener;
import net.garrimex.utils.RegexUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;
import net.garrimex.utils.ToastUtil;

/**
 * A bottom bar with a text field that can also attach files: its tool items (1 photo or video, 2
 * file) ask for the picker's permission, and a picked file goes on by the message type its name
 * gives (-1: not supported).
 */
public abstract class BottomAttachmentView extends BottomBaseView implements IAttachmentPickerListener {
    protected EditText etInput;

    public BottomAttachmentView(Context context) {
        super(context);
    }

    public abstract Fragment getHostFragment();

    /** Binds the text field and its buttons once the bar's layout is in. */
    public abstract void prepareInputView();

    public abstract void requestPermission(int messageType);

    public abstract int getMsgTypeByPath(String filePath);

    public abstract void onMessageTypeConfirmed(int messageType, File file);

    public void requestPermission(int requestCode, int messageType) {
        GarriMexPermissions.getInstance().request(getHostFragment(), this, requestCode, messageType);
    }

    public View getToolItemView(final int kind) {
        TextView item = new TextView(getContext());
        int pad = Styles.dpToPx(getContext(), 12);
        item.setPadding(pad, pad, pad, pad);
        Styles.reRenderTextView(item, ResResolver.getString(kind == 1 ? "garrimex_photo_video" : "garrimex_file"),
                Styles.getColor(ThemeColors.Palette.textColor));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(kind);
            }
        });
        return item;
    }

    /** Opens (to height) or closes the tool strip under the text field. */
    public void toggleToolMenu(View toolsLayout, int height, EditText input, boolean open) {
        ViewGroup.LayoutParams params = toolsLayout.getLayoutParams();
        params.height = open ? height : 0;
        toolsLayout.setLayoutParams(params);
    }

    public boolean isSupportedFileType(String filePath) {
        return RegexUtil.isMatch(filePath, "(?i).+\\.(pdf|txt|doc|docx|xls|xlsx|ppt|pptx|csv|zip|rar|7z)(?:\\?[^\\s\"']*)?");
    }

    @Override
    public void onPickSuccess(File file) {
        int messageType = getMsgTypeByPath(file.getPath());
        if (messageType == -1) {
            ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_unsupported_file"));
            return;
        }
        onMessageTypeConfirmed(messageType, file);
    }
}

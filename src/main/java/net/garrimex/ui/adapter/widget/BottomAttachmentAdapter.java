/*
 * Shows one row per attachment with its file name, an upload spinner, a retry icon and a close
 * icon. The upload itself is started from inside convert. Status 1 means uploading, 2 uploaded and
 * 3 failed, and these values drive which icons are visible. The model keeps the in-flight okhttp
 * Call, for two reasons: rebinding a row does not start a second upload, and closing the row can
 * cancel the upload. Retry sets the status back to 1 and rebinds, and that rebind runs the upload
 * block again.
 */
package net.garrimex.ui.adapter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import net.garrimex.core.ui.adapter.CommonAdapter;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.widget.AttachmentUploadModel;
import net.garrimex.ui.preview.PreviewActivity;
import net.garrimex.ui.preview.data.PreviewInfo;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;
import net.garrimex.utils.UploadFileHelper;

import okhttp3.Call;

public class BottomAttachmentAdapter extends CommonAdapter<AttachmentUploadModel> {

    public BottomAttachmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutId() {
        return ResResolver.getLayoutId("garrimex_layout_attachment_item");
    }

    @Override
    public void convert(ViewHolder holder, final AttachmentUploadModel model, final int position) {
        // init data
        final String filePath = model.getFilePath();
        final String fileName = model.getFileName();
        final TextView tvAttachment = holder.getView(ResResolver.getViewId("garrimex_tv_attachment"));
        final View pbLoading = holder.getView(ResResolver.getViewId("garrimex_iv_uploading"));
        final ImageView ivRetry = holder.getView(ResResolver.getViewId("garrimex_iv_upload_retry"));
        final ImageView ivClose = holder.getView(ResResolver.getViewId("garrimex_iv_close"));

        //init fileName
        Styles.reRenderTextView(tvAttachment, fileName);
        tvAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name opens a preview built from the local file path and the file
                // name.
                PreviewActivity.startAct(mContext, PreviewInfo.get(filePath, fileName));
            }
        });

        //init attachment item status: 1 uploading, 2 uploaded, 3 failed
        pbLoading.setVisibility(model.getStatus() == 1 ? View.VISIBLE : View.GONE);
        ivRetry.setVisibility(model.getStatus() == 3 ? View.VISIBLE : View.GONE);
        ivRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing when there is no network. Otherwise status 1 plus the rebind
                // shows the spinner and hides the retry icon. The rebind also reaches the upload
                // block below, because the finished upload cleared the stored call.
                if (AppInfoUtil.validateNetwork(mContext)) {
                    model.setStatus(1);
                    notifyItemChanged(position);
                }
            }
        });
        Styles.reRenderImageView(ivClose, "garrimex_svg_ic_close", true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored call is cancelled only when it is not cancelled yet. The row
                // is removed either way.
                Call call = model.getCall();
                if (call != null) {
                    Call realCall = call;
                    if (!realCall.isCanceled()) {
                        realCall.cancel();
                    }
                }
                // The row is removed whatever the upload state, using the position captured when
                // it was bound.
                remove(position);
            }
        });

        // An upload starts only when there is a path, the status is uploading and no call is
        // stored. For example, rebinding a row that is still uploading finds its call and starts
        // nothing. A row at status 2 or 3 never uploads until retry moves it back to 1.
        if (!TextUtils.isEmpty(filePath) && model.getStatus() == 1 && model.getCall() == null){
            Call call = UploadFileHelper.getInstance().setOnUploadFileListener(new UploadFileHelper.OnUploadFileListener() {
                @Override
                public void onFileUploaded(String fileUrl) {
                    // Clearing the call first lets a later retry pass the guard above. A null or
                    // empty URL counts as a failure and sets status 3, which shows the retry icon.
                    // A non-empty URL sets status 2 and keeps that URL.
                    model.setCall(null);
                    if (!TextUtils.isEmpty(fileUrl)) {
                        model.setStatus(2);
                        model.setFileUrl(fileUrl);
                    } else {
                        model.setStatus(3);
                    }

                    notifyItemChanged(position);
                }
            }).performUpload(new File(filePath));
            // Storing the returned call lets close cancel it and stops repeated binds from
            // uploading twice.
            model.setCall(call);
        }
    }
}

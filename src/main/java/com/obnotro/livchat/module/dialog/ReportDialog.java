/*
 * Dialog fragment in which the user picks a report reason, can attach picked images, and reports
 * or reports-and-blocks a target. onCreateView builds the reason list from the account's server
 * config, falling back to string resources, and reads the target and source that newInstance
 * stored as arguments. submitReport optionally blocks, then uploads each image in turn as a cached
 * JPEG before sending the report with the collected URLs; onReportResult hides loading, logs
 * analytics, shows a toast and closes on success. setImages must run before the view is created
 * for thumbnails to appear, since add renders them only during onCreateView.
 */
package com.obnotro.livchat.module.dialog;

import app.analytics2.AnalyticsEvents;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.module.notify.ErrorNotifier;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;

import app.account.AccountManager;
import adapter.BaseListAdapter;
import app.jalrito.ReportDismissListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.chat.ui.MultiActionClickListener;
import app.databinding.ImageAvatarBaseBinding;
import app.databinding.ProfileBinding2;
import app.analytics.AppDataStore;
import io.reactivex.Completable;
import io.reactivex.Observable;
import app.report.ReportAdapter;
import taskcallbacks.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class ReportDialog extends LiveDialogFragment {
    public ProfileBinding2 binding;

    /**
     * Analytics source read from the arguments; passed to the show event and to both result
     * events.
     */
    public String source;
    /**
     * Jid being reported; submitReport overwrites it with a comma-joined list of the image
     * entries' jids when images are selected.
     */
    public String targetJid;
    /**
     * Optional text; when set before onCreateView it reveals nameText and ageText.
     */
    public String subtitleText;
    /**
     * Optional image URL; when set before onCreateView it reveals and loads coverImage.
     */
    public String headerImageUrl;
    /**
     * Reasons shown by the adapter; cleared and refilled on each onCreateView, and the adapter
     * holds this same list.
     */
    public final ArrayList<VCProto.ReportInfo> reportInfos = new ArrayList<>();
    /**
     * Picked entries with jid and bitmap; uploadImage fills in each entry's imageUrl.
     */
    public final ArrayList<ReportEntry> selectedImages = new ArrayList<>();
    /**
     * Told after either dismiss path, with null passed as the dialog.
     */
    public ReportDismissListener dismissListener;
    /**
     * Reason being reported; onCreateView sets it to the first entry, and submitReport reads its
     * reportType, so it must be set before submitting.
     */
    public VCProto.ReportInfo selectedReport;

    /**
     * Stores target jid and source as fragment arguments, which survive re-creation and are read
     * back in onCreateView.
     */
    public static ReportDialog newInstance(String targetJid, String source) {
        ReportDialog dialog = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("target_jid", targetJid);
        bundle.putString("source", source);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Pairs keys with bitmaps by index and replaces any earlier selection; the longer list's
     * extras are dropped, e.g. 3 keys and 2 bitmaps give 2 entries, each key becoming the entry's
     * jid.
     */
    public final void setImages(ArrayList<String> imageKeys, ArrayList<Bitmap> bitmaps) {
        int minSize = Math.min(imageKeys.size(), bitmaps.size());
        this.selectedImages.clear();
        for (int i2 = 0; i2 < minSize; i2++) {
            String imageKey = imageKeys.get(i2);
            Bitmap bitmap = bitmaps.get(i2);
            ReportEntry basePickData = new ReportEntry();
            basePickData.jid = imageKey;
            basePickData.bitmap = bitmap;
            this.selectedImages.add(basePickData);
        }
    }

    @Override
    public final void dismiss() {
        // The listener is told only after the fragment's own dismissal; dismissAllowingStateLoss
        // below does the same.
        super.dismiss();
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(null);
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(null);
        }
    }

    /**
     * Shows loading, optionally blocks, then sends the report; onReportResult hides loading on
     * either outcome. Without images a single report for targetJid is sent; with images every
     * bitmap is uploaded first and the report carries their URLs.
     */
    public final void submitReport(boolean block) {
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).showLoading();
        }
        if (block) {
            // With images selected, each entry's jid is blocked instead of targetJid.
            if (this.selectedImages.isEmpty()) {
                blockUser(this.targetJid);
            } else {
                for (ReportEntry basePickData : this.selectedImages) {
                    blockUser(basePickData.jid);
                }
            }
            // Local broadcast telling in-process receivers of this action to refresh discovery
            // after blocking.
            LocalBroadcastManager.getInstance(App.instance).sendBroadcast(new Intent("com.obnotro.livchat.ACTION_REFRESH_DISCOVERY"));
        }
        Completable uploadImages;
        // Default request: plain report of targetJid with an empty string and no image keys; only
        // the final value of uploadImages is subscribed, so this one is unused when images exist.
        uploadImages = AppDataStore.getReportApi().reportYou(this.targetJid, this.selectedReport.reportType, "", null);

        // With selected images, every listed jid is reported after the images are processed
        if (!this.selectedImages.isEmpty()) {
            // Example: entries with jids a and b give targetJid "a,b," with a trailing comma,
            // which is also what onReportResult logs.
            StringBuilder sb = new StringBuilder();
            for (ReportEntry entry : this.selectedImages) {
                sb.append(entry.jid).append(",");
            }
            this.targetJid = sb.toString();
            Preconditions.requireNonNull(this.selectedImages, "source is null");
            // concatMap uploads one image at a time in list order; an IOException or failed upload
            // ends the stream and reaches the failure callback.
            Observable<ReportEntry> imageStream = Observable.fromIterable(this.selectedImages).concatMap(ReportDialog::uploadImage);
            // 16 is the initial capacity of the list that toList buffers, checked here to be
            // positive.
            Preconditions.verifyPositive(16, "capacityHint");
            // Once every upload is done the report is sent once, with buildImageKeys reading the
            // URLs uploadImage stored on the entries.
            uploadImages = imageStream.toList(16).flatMapCompletable(uploaded -> AppDataStore.getReportApi()
                    .reportYou(this.targetJid, this.selectedReport.reportType, "", buildImageKeys(this)));
        }
        // Both outcomes end in onReportResult with the matching success flag, keeping the block
        // choice.
        app.rx.RxUtils.subscribeOnMain(uploadImages, () -> onReportResult(block, true), e -> onReportResult(block, false));
    }

    /** Saves the entry's bitmap as a JPEG in the cache and uploads it; the entry keeps its URL. */
    public static Observable<ReportEntry> uploadImage(ReportEntry entry) throws IOException {
        // Each call gets its own uniquely named temp file in the cache dir, so repeated uploads do
        // not overwrite one another.
        File file = File.createTempFile("report_", ".jpg", App.instance.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100; try-with-resources closes the stream before the upload
            // starts.
            entry.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return ApiHelper.uploadFile(file, null).map(wrapper -> {
            entry.imageUrl = wrapper.getUrl;
            return entry;
        }).doFinally(file::delete);
    }

    /** Ends a report: the loading view goes, the result is logged and shown, and a sent report closes the dialog. */
    public final void onReportResult(boolean block, boolean success) {
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).hideLoading();
        }
        // reason is null when no reason is selected; targetJid here is the comma-joined list when
        // images were sent.
        String reason = selectedReport == null ? null : selectedReport.reportType;
        if (block) {
            AnalyticsEvents.logReportAndBlockResult(reason, targetJid, buildImageKeys(this), source, success);
        } else {
            AnalyticsEvents.logReportDialogResult(reason, targetJid, buildImageKeys(this), source, success);
        }
        android.widget.Toast.makeText(App.instance, success ? R.string.report_sent : R.string.report_failed,
                android.widget.Toast.LENGTH_SHORT).show();
        if (success) {
            // The state-loss variant lets this close the dialog even if the activity has already
            // saved its state when the result arrives.
            dismissAllowingStateLoss();
            // A peer blocked from a running call's screen ends that call (the call screen's onUserBlocked).
            if (block && getActivity() instanceof com.obnotro.livchat.module.live.LiveActivity
                    && ((com.obnotro.livchat.module.live.LiveActivity) getActivity()).currentFragment instanceof com.obnotro.livchat.module.live.fragment.VideoCallFragment) {
                ((com.obnotro.livchat.module.live.fragment.VideoCallFragment) ((com.obnotro.livchat.module.live.LiveActivity) getActivity()).currentFragment).onUserBlocked();
            }
        }
    }

    /**
     * Joins each entry's imageUrl with a trailing comma, e.g. u1 and u2 give "u1,u2,"; no images
     * give an empty string, and an entry not yet uploaded adds "null,".
     */
    public static String buildImageKeys(ReportDialog reportDialog) {
        StringBuilder sb = new StringBuilder();
        ArrayList<ReportEntry> arrayList = reportDialog.selectedImages;
        Iterator<ReportEntry> it = arrayList.iterator();
        while (it.hasNext()) {
            sb.append(it.next().imageUrl).append(",");
        }
        return sb.toString();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the inflated layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // 1 is Window.FEATURE_NO_TITLE; requestFeature has to come before the dialog's content
            // is set, hence before show.
            window.requestFeature(1);
            window.setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        dialog.setCancelable(true);
        // Back closes the dialog but outside taps do not; onCreateView later calls
        // setCancelable(false) on the fragment as well.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Any exception while sizing is swallowed and the dialog keeps its default size.
        try {
            Window window2 = dialog.getWindow();
            int padding = DeviceUtils.dipToPixels(App.instance, 30);
            window2.getDecorView().setPadding(padding, 0, padding, 0);
            WindowManager.LayoutParams attributes = window2.getAttributes();
            // -1 is MATCH_PARENT and -2 WRAP_CONTENT: full width less the 30dp padding on each
            // side, height fitted to content.
            attributes.width = -1;
            attributes.height = -2;
            window2.setAttributes(attributes);
        } catch (Exception unused) {
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ArrayList<VCProto.ReportInfo> reportInfos = this.reportInfos;
        reportInfos.clear();
        ArrayList<VCProto.ReportInfo> arrayList = new ArrayList<>();
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        // Server-configured reasons take priority; any missing level leaves the list empty and
        // triggers the fallback.
        if (mainInfo != null && mainInfo.commonConfig != null && mainInfo.commonConfig.reportInfo != null) {
            arrayList.addAll(Arrays.asList(mainInfo.commonConfig.reportInfo));
        }
        if (arrayList.isEmpty()) {
            Resources resources = App.instance.getResources();
            String[] stringArray = resources.getStringArray(R.array.report_type_array);
            // Fallback pairs report_type_array codes with these nine labels by index, so the array
            // must have at most nine entries or the loop throws.
            String[] strArr = {resources.getString(R.string.underage),resources.getString(R.string.child_abuse),resources.getString(R.string.report_sex_content),resources.getString(R.string.report_hate_speech),resources.getString(R.string.report_violent_content),resources.getString(R.string.report_spam_rumors),resources.getString(R.string.report_harmful_content),resources.getString(R.string.report_ip_infrigement),resources.getString(R.string.report_breaching_content)};
            for (int i2 = 0; i2 < stringArray.length; i2++) {
                VCProto.ReportInfo reportInfo = new VCProto.ReportInfo();
                reportInfo.reportType = stringArray[i2];
                reportInfo.content = strArr[i2];
                arrayList.add(reportInfo);
            }
        }
        reportInfos.addAll(arrayList);
        // The first reason is preselected, so the list must not be empty here.
        this.selectedReport = (VCProto.ReportInfo) reportInfos.get(0);
        if (getArguments() != null) {
            this.targetJid = getArguments().getString("target_jid");
            this.source = getArguments().getString("source");
            // The show event fires only when arguments exist.
            AnalyticsEvents.sendEvent("event_report_dialog_show", AnalyticsEvents.params("source", this.source));
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_report, viewGroup, false);
        // The three click targets share ReportClickListener, told apart by 0, 1 and 2.
        binding.avatar.setOnClickListener(new ReportClickListener(this, 0));

        binding.descText.setOnClickListener(new ReportClickListener(this,1));

        binding.countText.setOnClickListener(new ReportClickListener(this,2));
        // Thumbnails are rendered only here, after binding exists, so images set later are not
        // shown.
        add(this.selectedImages);
        setCancelable(false);
        // Either header field also makes ageText visible.
        if (!TextUtils.isEmpty(this.headerImageUrl)) {
            binding.ageText.setVisibility(View.VISIBLE);
            binding.coverImage.setVisibility(View.VISIBLE);

            AppUtils.loadImage(binding.coverImage, this.headerImageUrl);
        }
        if (!TextUtils.isEmpty(this.subtitleText)) {
            binding.ageText.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setText(this.subtitleText);
        }
        BaseListAdapter baseListAdapter = new BaseListAdapter();
        // Each ReportInfo row is drawn by a ReportAdapter that receives this dialog.
        baseListAdapter.register(VCProto.ReportInfo.class, new ReportAdapter(this));
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseListAdapter.items = reportInfos;
        this.binding.recyclerView.setAdapter(baseListAdapter);

        return binding.getRoot();
    }

    /**
     * Inflates one thumbnail row per entry into container and shows it; does nothing for an empty
     * collection or while binding is null.
     */
    private void add(Collection<? extends ReportEntry> collection) {
        if (!collection.isEmpty() && this.binding!= null) {
            this.binding.container.setVisibility(View.VISIBLE);
            for (ReportEntry basePickData : collection) {
                ImageAvatarBaseBinding layoutImagesBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_images, this.binding.container, true);
                RoundedImageView imageView = layoutImagesBinding.imageView;
                Bitmap bitmap = basePickData.bitmap;
                // Missing or recycled bitmaps are skipped but the row still gets its remove
                // button; Glide errors are swallowed.
                if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
                    try {
                        Glide.with(imageView.getContext()).load(bitmap).apply(AppUtils.getDefaultOptions()).into(imageView);
                    } catch (Exception unused) {
                    }
                }

                // Remove taps go to MultiActionClickListener with this dialog, the entry and its
                // row binding.
                MultiActionClickListener multiActionClickListener = new MultiActionClickListener(this,basePickData, layoutImagesBinding, 2);
                layoutImagesBinding.removeView.setOnClickListener(multiActionClickListener);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutImagesBinding.getRoot().getLayoutParams();
                // 17 is Gravity.CENTER, centring each thumbnail in the container.
                layoutParams.gravity = 17;
                layoutImagesBinding.getRoot().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Static and independent of the dialog's state; empty jids are skipped, and errors go to
     * ErrorNotifier with 14.
     */
    public static void blockUser(String jid) {
        if (TextUtils.isEmpty(jid)) {
            return;
        }
        // The user is stored (named from its vCard) before the block, after which the server answers nothing about it.
        Completable stored = Completable.fromAction(() -> AppDataStore.getUserService().loadUserFromJid(jid));
        // andThen starts the block only after the load action completes; if the load throws, the
        // block is not sent.
        app.rx.RxUtils.subscribeOnMain(stored.andThen(AppDataStore.getUserApi().blockUser(jid)), () -> { }, new ErrorNotifier(14));
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        super.show(fragmentManager, tag);
    }
}

/*
 * Full-screen pager over an anchor's optional video followed by album photos, both taken from
 * intent extras. setupViews builds the pages once into photoFragments and reverses them for
 * right-to-left layouts, and an inner FragmentPagerAdapter serves them. The previous and next
 * buttons get click listeners, and their top margins follow the system bar inset.
 */
package com.obnotro.livchat.module.live;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.live.fragment.VideoFragment;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.databinding.ImagePagerBinding;
import app.chat.ui.ActionClickListener;
import app.chat.ui.DispatchingClickListener;

public class VideoPhotoActivity extends VideoChatActivity<ImagePagerBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Page list read by the adapter. It is filled before the adapter is set and not changed
     * afterwards.
     */
    public ArrayList<Fragment> photoFragments;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_video_photo;
    }

    @Override
    public final void setupViews() {
        UIHelper.applyTopSystemBarInsetMargin(((ImagePagerBinding) this.binding).previousButton);
        UIHelper.applyTopSystemBarInsetMargin(((ImagePagerBinding) this.binding).nextButton);
        this.photoFragments = new ArrayList<>();
        // Stays -1 without an intent, which skips the initial page selection. With an intent, it
        // defaults to 0.
        int defaultPositon = -1;
        if (getIntent() != null) {
            defaultPositon = getIntent().getIntExtra("index", 0);
            String targetJid = getIntent().getStringExtra("targetJid");
            AnchorVideoInfo videoInfo = (AnchorVideoInfo) getIntent().getParcelableExtra("anchorVideoInfo");
            ArrayList<String> photos = getIntent().getStringArrayListExtra("album");
            // The video page, when present, comes first, so index 0 is the video and the photos
            // start at 1.
            if (videoInfo != null) {
                this.photoFragments.add(VideoFragment.newInstance(videoInfo, targetJid, "details", this.root));
            }
            if (photos != null) {
                Iterator<String> it = photos.iterator();
                while (it.hasNext()) {
                    this.photoFragments.add(ImagePreviewFragment.newInstance(it.next()));
                }
            }
            ((ImagePagerBinding) this.binding).nextButton.setOnClickListener(new ActionClickListener(5, this, targetJid));
        }
        if (DeviceUtils.isRtl()) {
            // The start index is not mirrored. With a video and two photos in right-to-left, the
            // list becomes photo 2, photo 1, video, so index 0 selects photo 2.
            Collections.reverse(this.photoFragments);
        }
        ((ImagePagerBinding) this.binding).viewPager.setAdapter(new VideoPhotoAdapter(getSupportFragmentManager()));
        if (defaultPositon >= 0) {
            ((ImagePagerBinding) this.binding).viewPager.setCurrentItem(defaultPositon);
        }
        ((ImagePagerBinding) this.binding).previousButton.setOnClickListener(new DispatchingClickListener(this, 21));
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    /**
     * Adapter over photoFragments. FragmentPagerAdapter keeps each created page in the fragment
     * manager and calls getItem only when a page is first needed.
     */
    public class VideoPhotoAdapter extends FragmentPagerAdapter {
        public VideoPhotoAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return VideoPhotoActivity.this.photoFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) VideoPhotoActivity.this.photoFragments.get(position);
        }
    }
}

/*
 * Handles a click by capturing an image of the current match card and passing it to
 * ReportBitmapCallback.showReportDialog(). It acts only when the fragment has an adapter, a card
 * and a top anchor item, and the adapter has a current card holder. With prepared video, it builds
 * the content layout's drawing cache and draws the current video frame onto a copy. Otherwise it
 * uses UIHelper's capture of the content view.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.jalrito.DiscoverFragment;
import app.jalrito.MatchAdapter;
import app.jalrito.MatchCardHolder;
import app.jalrito.ReportBitmapCallback;

public final class ScreenshotClickListener implements View.OnClickListener {

    /**
     * Must be assigned before the first click, because onClick() dereferences it directly.
     */
    public DiscoverFragment discoverFragment;

    @Override
    public void onClick(View view) {
        DiscoverFragment discoverFragment = this.discoverFragment;
        if(discoverFragment.cardAdapter != null && discoverFragment.hasCard() && discoverFragment.getTopAnchorItem() != null) {
            MatchAdapter cardAdapter = discoverFragment.cardAdapter;
            ReportBitmapCallback callback = new ReportBitmapCallback(discoverFragment);
            MatchCardHolder cardHolder = cardAdapter.currentCard;
            if(cardHolder != null) {
                try {
                    // Stays null when the video surface is not a TextureView, and that null is
                    // still passed to showReportDialog().
                    Bitmap chatIntroBitmap = null;
                    View userInfoView = cardHolder.contentLayout;
                    if(cardHolder.videoPrepared) {
                        userInfoView.buildDrawingCache();
                        View streamView = cardAdapter.videoView.getVideoSurfaceView();
                        if(streamView instanceof TextureView) {
                            Bitmap streamBitmap = ((TextureView)streamView).getBitmap();
                            Bitmap userInfoBitmap = cardAdapter.currentCard.contentLayout.getDrawingCache();
                            // RGB_565 keeps no alpha and uses two bytes per pixel. The copy has
                            // the size of the content layout's cache.
                            chatIntroBitmap = Bitmap.createBitmap(userInfoBitmap.getWidth(), userInfoBitmap.getHeight(), Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(chatIntroBitmap);
                            canvas.save();
                            canvas.drawBitmap(userInfoBitmap, 0.0F, 0.0F, new Paint());
                            // Places the video frame so that its bottom ends 66 dp above the
                            // bottom of the card image. For example, a 1800 px card, a 1200 px
                            // frame and 66 dp = 198 px at 3x density give a top of 1800 - 1200 -
                            // 198 = 402.
                            int topMargin = userInfoBitmap.getHeight() - streamBitmap.getHeight();
                            topMargin -= DeviceUtils.dipToPixels(App.instance, 66);
                            canvas.drawBitmap(streamBitmap, 0.0F, (float)topMargin, new Paint());
                            canvas.restore();
                        }
                    } else {
                        chatIntroBitmap = UIHelper.buildViewDrawCache(userInfoView);
                    }

                    callback.showReportDialog(chatIntroBitmap);
                } catch (Exception e) {
                    // Any exception from capturing or opening the dialog is logged, and the click
                    // ends there.
                    Log.e("ScreenshotClickListener", "Could not open report dialog", e);
                    return;
                }

            }
        }
    }
}

/*
 * Opens one attachment full screen from a PreviewInfo passed in the start intent under EXTRA_INFO.
 * With no file name, the address is loaded into an ImageView through Glide. With a name, only the
 * name is shown, and a tap hands the address to AppInfoUtil.openWithBrowser.
 */
package net.garrimex.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import net.garrimex.ui.preview.data.PreviewInfo;
import net.garrimex.utils.AppInfoUtil;

/** Shows an attachment full screen: a picture (or a video's first frame), or a file's name that opens it. */
public class PreviewActivity extends Activity {
    static final String EXTRA_INFO = "garrimex_preview_info";

    public static void startAct(Fragment fragment, PreviewInfo info) {
        fragment.startActivity(new Intent(fragment.requireContext(), PreviewActivity.class).putExtra(EXTRA_INFO, info));
    }

    public static void startAct(Context context, PreviewInfo info) {
        Intent intent = new Intent(context, PreviewActivity.class).putExtra(EXTRA_INFO, info);
        // A context that is not an Activity has no task to start into, so the new activity must
        // open in a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PreviewInfo info = (PreviewInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // With no info there is nothing to show, so the screen closes at once.
        if (info == null) {
            finish();
            return;
        }
        // The file name, not the address, picks the mode: a null name means a picture.
        if (info.filename == null) {
            ImageView image = new ImageView(this);
            setContentView(image);
            Glide.with(this).load(info.url).into(image);
        } else {
            TextView name = new TextView(this);
            name.setText(info.filename);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppInfoUtil.openWithBrowser(PreviewActivity.this, info.url);
                }
            });
            setContentView(name);
        }
    }
}

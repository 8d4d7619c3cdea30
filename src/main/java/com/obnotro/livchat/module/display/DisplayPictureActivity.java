package com.obnotro.livchat.module.display;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


import com.obnotro.livchat.utility.AppUtils;

/**
 * Shows one picture (an album photo, an avatar or a chat image) on a black screen; a tap closes
 * it. Opened from the tapped view, which it grows out of where the caller is an activity.
 */
public class DisplayPictureActivity extends Activity {
    public static final String EXTRA_URL = "picture_url";

    public static void start(Context context, View from, String url) {
        Intent intent = new Intent(context, DisplayPictureActivity.class).putExtra(EXTRA_URL, url);
        if (context instanceof Activity && from != null) {
            from.setTransitionName("picture");
            context.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation((Activity) context, from, "picture").toBundle());
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void show(Context context, View from, String url) {
        start(context, from, url);
    }

    public static void launch(Activity activity, View from, String url) {
        start(activity, from, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        picture.setTransitionName("picture");
        picture.setBackgroundColor(Color.BLACK);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setOnClickListener(v -> finishAfterTransition());
        setContentView(picture);
        AppUtils.loadImage(picture, getIntent().getStringExtra(EXTRA_URL));
    }
}

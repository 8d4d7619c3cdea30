/*
 * Abstract binding for a video player screen that exposes the player view, a close image, an
 * avatar and six text views inside a constraint root, with no observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

public abstract class VideoPlayerBinding2 extends ViewDataBinding {
	
	public final TextView titleView;
	
	public final ImageView avatarView;
	
	public final TextView subtitleView;
	
	public final TextView timeView;
	
	public final TextView countView;
	
	public final TextView nameView;
	
	public final TextView descView;
	
	public final ImageView closeView;
	
	public final ExoVideoView videoView;
	
	public final ConstraintLayout rootLayout;
	
	public VideoPlayerBinding2(DataBindingComponent parent, View root,
			ConstraintLayout rootLayout, TextView titleView, ImageView avatarView,
			TextView subtitleView, TextView timeView,
			TextView countView,
			TextView nameView,
			TextView descView,
			ImageView closeView,
			ExoVideoView videoView) {
		// The constructor takes rootLayout first though the field is declared last, so subclasses
		// must pass views in constructor order.
		super(parent, root, 0);
		this.rootLayout = rootLayout;
		this.titleView = titleView;
		this.avatarView = avatarView;
		this.subtitleView = subtitleView;
		this.timeView = timeView;
		this.countView = countView;
		this.nameView = nameView;
		this.descView = descView;
		this.closeView = closeView;
		this.videoView = videoView;
	}
}

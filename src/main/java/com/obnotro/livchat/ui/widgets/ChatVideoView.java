/*
 * Plays a video from a path string on a TextureView by building a MediaPlayer and a Surface
 * whenever the view's surface texture becomes available. The path can be set before or after that
 * moment: onSurfaceTextureAvailable loads a path that was stored earlier, and setSource resets and
 * reloads a player that already exists. Preparation is asynchronous and onPrepared does nothing,
 * so playback begins only through start(). On completion the player either restarts or is
 * released, depending on the looping flag, and errors release it. Detaching the view and calling
 * stop() both reset, stop and release the player and its Surface.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A view for playing video.
 */

public class ChatVideoView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private PlayListener playListener;
    private String sourcePath;
    private MediaPlayer player;
    private Surface surface;

    /**
     * Defaults to true. It is passed to the player only when a player is built, and onCompletion
     * reads it again to choose between restarting and releasing.
     */
    private boolean mLooping = true;
    /**
     * Expects player to be non-null, and both callers check this first. Any exception is printed
     * and swallowed so that teardown never throws out of the view.
     */
    private void release(){
        try {
            player.release();
            if(surface != null) surface.release();
            setSurfaceTextureListener(null);
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public ChatVideoView(Context context) {
        this(context, null, 0);
    }
	
	public ChatVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
    public ChatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering this view as its own texture listener is what makes
        // onSurfaceTextureAvailable create the player.
        setSurfaceTextureListener(this);
    }
	
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void onCompletion(MediaPlayer mp) {
        if (mLooping) {
            start();
        } else {
			if (mp != null) {
				try {
					mp.reset();
					mp.release();
					// Clears the field only when the finished player is the current one, so later
					// start() or pause() calls see null and do nothing.
					if (mp == player) player = null;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // release() clears the texture listener on detach, so it is registered again here to let a
        // re-attached view build a new player.
        setSurfaceTextureListener(this);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
		try {	
			if (player != null) {
				player.reset();
				player.stop();
				release();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mp != null) {
			try {
				mp.reset();
				mp.release();
				if (mp == player) player = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
        }
        return false;
    }

    public void onPrepared(MediaPlayer mp) {
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// This callback can run more than once, so any earlier player and Surface are released
		// before new ones replace them.
		if (this.player != null) this.player.release();
		if (this.surface != null) this.surface.release();
		this.surface = new Surface(surface);		
        try {		
			this.player = new MediaPlayer();
            this.player.setOnCompletionListener(this);
            this.player.setOnPreparedListener(this);
            this.player.setOnErrorListener(this);
            this.player.setSurface(this.surface);
            // With no path yet, the player is wired to the Surface but left idle until setSource
            // loads a path.
            if (sourcePath != null) {
				this.player.setDataSource(this.sourcePath);
				this.player.setLooping(mLooping);
				this.player.prepareAsync();
			}
        } catch (IllegalArgumentException ex) {
			ex.printStackTrace();
        } catch (SecurityException ex) {
			ex.printStackTrace();
        } catch (IllegalStateException ex) {
			ex.printStackTrace();
			player.reset();
        } catch (IOException ex) {
			ex.printStackTrace();
        }
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surface.release();
        return true;
    }
	
	/**
	 * Pause the video playback
	 */
	public void pause() {
		try {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

	/**
	 * @param source the video source to set to this view
	 */
    public void setSource(String source) {
        this.sourcePath = source;
		// If no player exists yet, the path is only stored and is loaded once the surface texture
		// becomes available.
		if (this.player != null && this.sourcePath != null) {
			try {
				this.player.reset();
				this.player.setSurface(this.surface);
				this.player.setDataSource(sourcePath);
				this.player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    public void setPlayListener(PlayListener playListener) {

    }
	
	/**
	 * Start playing the video
	 */
	public void start() {
		try {
			// The isPlaying check makes start a no-op while the video is already running, and a
			// null player is skipped.
			if (player != null && !player.isPlaying()) {
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

    /**
     * Stop the video playback
     */
    public void stop() {
        try {
            if (player != null) {
                // The listeners are cleared before reset so this player no longer calls back into
                // the view while it is torn down.
                player.setOnCompletionListener(null);
                player.setOnPreparedListener(null);
                player.setOnErrorListener(null);
                player.reset();
                player.stop();
                release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}

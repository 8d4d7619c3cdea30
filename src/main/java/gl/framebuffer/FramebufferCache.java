/*
 * Pools offscreen texture framebuffers per thread so passes can reuse targets of equal size.
 * getInstance gives each thread its own cache keyed by thread id. obtainFramebuffer reuses a free
 * framebuffer of matching size, or creates and pools a new one. detachTexture frees a filter's
 * hold, and release deletes every pooled GL object and drops only the calling thread's entry.
 */
package gl.framebuffer;

import android.opengl.GLES20;
import android.util.LongSparseArray;

import app.nortarex.GlFilter;
import app.web.TaggedLogger;

import java.util.ArrayList;

public final class FramebufferCache {

  public TaggedLogger logger;
  public ArrayList<TextureFramebuffer> framebuffers;

  public static final LongSparseArray<FramebufferCache> instances = new LongSparseArray<>();

  public FramebufferCache() {
    this.logger = new TaggedLogger(FramebufferCache.class.getSimpleName());
    this.framebuffers = new ArrayList<>();
  }

  public static FramebufferCache getInstance() {
    Thread t = Thread.currentThread();
    long key = t.getId();

    FramebufferCache instance;
    // LongSparseArray is not thread-safe, so every read and write of the shared map holds the
    // class lock.
    synchronized (FramebufferCache.class) {
      instance = instances.get(key);
    }
    if (instance == null) {
      synchronized (FramebufferCache.class) {
        instance = instances.get(key);
        if (instance == null) {

          instance = new FramebufferCache();
          instances.put(key, instance);
        }
      }
    }
    return instance;
  }

  public synchronized TextureFramebuffer obtainFramebuffer(int w, int h) {
  	for (TextureFramebuffer framebuffer: framebuffers) {
      // A framebuffer is free only while no filters are attached to it. This method attaches none,
      // so callers must register a filter to keep it from being handed out again.
      if (framebuffer.attachedTargets.isEmpty()) {
        if (framebuffer.width == w && framebuffer.height == h) {
          if (framebuffer.framebufferId != 0 && GLES20.glIsFramebuffer(framebuffer.framebufferId)) {
            return framebuffer;
          } else {
            logger.warn("framebuffer is invalid:" + framebuffer.framebufferId);
          }
        }
      }
    }

    TextureFramebuffer framebuffer = new TextureFramebuffer(w, h);
    framebuffers.add(framebuffer);
    return framebuffer;
  }

  public synchronized void detachTexture(GlFilter filter) {
    for (TextureFramebuffer framebuffer : framebuffers) {
      framebuffer.attachedTargets.remove(filter);
    }
  }

  public synchronized void release() {
    for (TextureFramebuffer framebuffer: framebuffers) {
      framebuffer.delete();
    }
    framebuffers.clear();
    synchronized (FramebufferCache.class) {
      instances.remove(Thread.currentThread().getId());
    }
  }
}

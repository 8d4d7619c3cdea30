/*
 * Pairs a GL framebuffer with a fixed-size RGBA texture as its color attachment. The same object
 * serves as a draw target through makeCurrent and as an input texture through getId and getType,
 * and delete frees both.
 */
package gl.framebuffer;

import static android.opengl.GLES20.*;

import android.opengl.GLES20;

import app.nortarex.GlFilter;

import gl.GlMatrixUtil;

import java.util.HashSet;

public final class TextureFramebuffer implements TextureSource, Surface {

	public final int target;

  public final int framebufferId;
	public final int textureId;
	public final int width;
  public final int height;
	/**
	 * Filters currently using this framebuffer; FramebufferCache reuses it only while this set is
	 * empty.
	 */
	public final HashSet<GlFilter> attachedTargets;

	public TextureFramebuffer(int w, int h) {
		this.attachedTargets = new HashSet<>();
		this.width = w;
    this.height = h;
		target = GL_TEXTURE_2D;

		int[] framebuffers = new int[1];
		glGenFramebuffers(1, framebuffers, 0);
		framebufferId = framebuffers[0];
		int[] textures = new int[1];
		glGenTextures(1, textures, 0);
		textureId = textures[0];

		glBindTexture(target, textureId);
		// A null pixel buffer allocates w by h storage without uploading data, so its contents are
		// undefined until something draws into it.
		glTexImage2D(target, 0, android.opengl.GLES20.GL_RGBA, w, h, 0, android.opengl.GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
		glTexParameterf(target, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		glTexParameterf(target, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		glTexParameterf(target, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
		glTexParameterf(target, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

		glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
		glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, target, textureId, 0);

		// Unbinding afterwards leaves the texture and framebuffer bindings at 0, so later draws
		// don't hit this target by accident.
		glBindTexture(target, 0);
		glBindFramebuffer(GL_FRAMEBUFFER, 0);
	}

	@Override
	public int getId() {
		return textureId;
	}

	@Override
	public int getType() {
		return target;
	}

  @Override
  public void makeCurrent() {
    glViewport(0, 0, width, height);
    glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
  }

	public void delete() {
    GlMatrixUtil.deleteTexture(textureId);

    if (framebufferId != 0 && glIsFramebuffer(framebufferId)) {
    	int[] arrays = {framebufferId};
      glDeleteFramebuffers(1, arrays, 0);
    } else {
      GlMatrixUtil.logger.warn("delete illegal framebuffer:" + framebufferId);
    }
  }
}

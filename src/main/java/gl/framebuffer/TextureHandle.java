/*
 * Wraps an existing texture id and target as a TextureSource without creating anything. The
 * one-argument form assumes GL_TEXTURE_2D, and delete frees the texture via GlMatrixUtil.
 */
package gl.framebuffer;

import static android.opengl.GLES20.GL_TEXTURE_2D;

import gl.GlMatrixUtil;

public final class TextureHandle implements TextureSource {
	
	public final int type;
	public final int textureId;

	public TextureHandle(int textureId) {
    this(textureId, GL_TEXTURE_2D);
  }

  public TextureHandle(int textureId, int type) {
    this.textureId = textureId;
    this.type = type;
  }

	@Override
	public int getType() {
		return type;
	}

	@Override
	public int getId() {
		return textureId;
	}
  
  public void delete() {
    GlMatrixUtil.deleteTexture(textureId);
  }
}

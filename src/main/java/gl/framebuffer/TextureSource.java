package gl.framebuffer;

/**
 * A texture described by its target and its ID.
 */
public interface TextureSource {

	/**
	 * Texture type (i.e. target used {@link android.opengl.GLES20#glBindTexture(int, int)}).
	 */
	int getType();

	/**
	 * Texture ID.
	 */
	int getId();
}

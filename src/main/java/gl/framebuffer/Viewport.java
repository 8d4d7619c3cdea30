/*
 * A rectangle on the default framebuffer. makeCurrent sets the GL viewport to it and binds
 * framebuffer 0, the window surface, which ends any offscreen TextureFramebuffer pass.
 */
package gl.framebuffer;

import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glViewport;

public final class Viewport implements Surface {

	public int viewportY;
	public int viewportHeight;
	public int viewportX;
	public int viewportWidth;

	/**
	 * Places a width by height rectangle at the origin.
	 */
	public Viewport(int width, int height) {
		this.viewportX = 0;
		this.viewportY = 0;
		this.viewportWidth = width;
		this.viewportHeight = height;
	}

	/**
	 * Checks whether the difference of x and y (orientation 1) or of width and
	 * height (any other orientation) is greater than 1.
	 */
	public boolean hasSpace(int orientation) {
		if (orientation == 1 ? this.viewportX - this.viewportY > 1 : this.viewportWidth - this.viewportHeight > 1) {
			return true;
		} else {
			return false;
		}
	}

	public Viewport(int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
		this.viewportX = viewportX;
		this.viewportY = viewportY;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/**
	 * Leaves all four fields at 0, so calling makeCurrent before they are set gives an empty
	 * viewport.
	 */
	public Viewport() {
	}

	@Override
	public void makeCurrent() {
		glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
		glBindFramebuffer(GL_FRAMEBUFFER, 0);
	}
}

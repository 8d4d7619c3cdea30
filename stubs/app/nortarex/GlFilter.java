/*
 * Plain stand-in for the app's GL filter renderer (its filter graph is absent from the first commit; a
 * renderer is not rebuilt): it keeps what the callers set (shaders, uniforms, inputs, targets, output) and draws
 * nothing. Called members only. On the JVM no frame ever reaches it (the WebRTC stand-in renders none).
 */
package app.nortarex;

import java.nio.FloatBuffer;
import java.util.HashMap;

import gl.framebuffer.FramebufferCache;
import gl.framebuffer.TextureFramebuffer;
import gl.framebuffer.TextureSource;
import glsl.GlDataType;
import gl.framebuffer.Surface;
import gl.framebuffer.Viewport;
import glsl.GlUniform;

/** One shader pass: inputs by index, named uniforms, an output framebuffer, and the filters fed by it. */
public class GlFilter {
    public static final String PASS_THROUGH_VERTEX = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}\n";
    public static final String PASS_THROUGH_FRAGMENT = "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nvoid main() {\n    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}\n";

    public final String vertexShader;
    public final String fragmentShader;
    public String name;
    /** The filters that take this filter's output, each on its input index. */
    public final HashMap<GlFilter, Integer> targets = new HashMap<>();
    /** The texture target of each input (GL_TEXTURE_2D, or 36197 GL_TEXTURE_EXTERNAL_OES). */
    public final int[] textureTargets = {3553, 3553, 3553, 3553, 3553, 3553, 3553, 3553};
    /** Set when the inputs' texture targets change, so the program is built again. */
    public boolean dirty;
    public final HashMap uniforms = new HashMap();
    public int program;
    public boolean initialized;
    public FloatBuffer textureCoordinates;
    /** The input textures by index (0 is the image; the camera filters put their tables on 1 and up). */
    public final HashMap<Integer, TextureSource> inputTextures = new HashMap<>();
    public TextureFramebuffer outputFramebuffer;

    public GlFilter() {
        this(PASS_THROUGH_VERTEX, PASS_THROUGH_FRAGMENT);
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Builds the filter once (again after a texture-target change) and lets the subclass add its uniforms. */
    public void init() {
        if (!initialized || dirty) {
            initialized = true;
            dirty = false;
            onInit();
        }
    }

    public void onInit() {
    }

    public void addUniform(String name, GlDataType type, Object value) {
        GlUniform uniform = new GlUniform(type);
        uniform.value = value;
        uniforms.put(name, uniform);
    }

    /** Sets the value of a uniform already added (a matrix here). */
    public void bindMatrix(float[] matrix, String name) {
        GlUniform uniform = (GlUniform) uniforms.get(name);
        if (uniform != null) {
            uniform.value = matrix;
        }
    }

    public void setUniformMatrix(float[] matrix, String name) {
        bindMatrix(matrix, name);
    }

    public void setTextureCoordinates(FloatBuffer coordinates) {
        this.textureCoordinates = coordinates;
    }

    public void setInputTexture(int index, TextureSource texture) {
        inputTextures.put(index, texture);
    }

    public void setOutputFramebuffer(TextureFramebuffer framebuffer) {
        if (outputFramebuffer != null) {
            outputFramebuffer.attachedTargets.remove(this);
        }
        outputFramebuffer = framebuffer;
        if (framebuffer != null) {
            framebuffer.attachedTargets.add(this);
        }
    }

    /** Draws nothing (stand-in). */
    public void render() {
    }

    // ---- Members the camera's filters call (camera.preview.CameraRenderer, app.nortarex.*) ----

    /** A disabled filter is skipped by its chain. */
    public boolean enabled = true;
    public int outputWidth;
    public int outputHeight;
    /** Vertex positions of the quad (null: the full screen). */
    public FloatBuffer vertexBuffer;
    /** The primary texture coordinates (the same buffer as textureCoordinates). */
    public FloatBuffer textureCoordBuffer;
    /** Extra attribute buffers by slot (LutFilter shares slot 1 with the primary coordinates). */
    public final HashMap<Integer, FloatBuffer> attributeBuffers = new HashMap<>();
    /** Attributes by name, with their type and buffer. */
    public final HashMap<String, GlUniform> attributes = new HashMap<>();

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    /** How many input textures the shader samples. */
    public int getTextureCount() {
        return 1;
    }

    public boolean isActive() {
        return enabled;
    }

    public boolean hasInput() {
        return inputTextures.get(0) != null;
    }

    public void setVertexBuffer(FloatBuffer buffer) {
        this.vertexBuffer = buffer;
    }

    public void bindVertexBuffer(FloatBuffer buffer) {
        this.vertexBuffer = buffer;
    }

    public void setTextureBuffer(FloatBuffer buffer) {
        this.textureCoordBuffer = buffer;
        setTextureCoordinates(buffer);
    }

    /** Input 0 is the image; the other indexes are extra textures. */
    public void apply(int index, TextureSource texture) {
        setInputTexture(index, texture);
    }

    public void bindTexture(int index, TextureSource texture) {
        setInputTexture(index, texture);
    }

    public void addUniform(String name, GlDataType type) {
        addUniform(name, type, null);
    }

    public void addUniformValue(String name, GlDataType type, Object value) {
        addUniform(name, type, value);
    }

    public void addAttribute(String name, GlDataType type) {
        attributes.put(name, new GlUniform(type));
    }

    /** Sets the value of a uniform or attribute added before; values of unknown names are dropped. */
    public void updateValue(Object value, String name) {
        GlUniform uniform = (GlUniform) uniforms.get(name);
        if (uniform == null) {
            uniform = attributes.get(name);
        }
        if (uniform != null) {
            uniform.value = value;
        }
    }

    public void setFloat(float value, String name) {
        updateValue(value, name);
    }

    /** Builds the filter if needed, then targets the surface (stand-in: draws nothing on it). */
    public void draw(Surface surface) {
        if (!initialized || dirty) {
            init();
        }
        surface.makeCurrent();
        render();
    }

    public void drawOnScreen(Viewport viewport) {
        draw(viewport);
    }

    /** Frees the filter's program; it is built again on the next init. */
    public void release() {
        initialized = false;
        program = 0;
        FramebufferCache.getInstance().detachTexture(this);
    }

    public void destroy() {
        release();
    }
}

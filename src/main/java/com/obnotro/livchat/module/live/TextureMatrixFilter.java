/*
 * GL filter that exposes a 4x4 "textureMatrix" uniform, registered in onInit in one of two ways
 * chosen by mode. Mode 0 looks up the uniform location itself, stores it as a GlUniformInt and
 * binds the matrix with bindMatrix. Any other mode registers it through addUniform as MATRIX4.
 */
package com.obnotro.livchat.module.live;

import android.opengl.GLES20;

import glsl.GlDataType;
import glsl.GlUniform;
import glsl.GlUniformInt;

import app.nortarex.GlFilter;

import java.util.HashMap;

public final class TextureMatrixFilter extends GlFilter {
    public final int mode;
    /**
     * Sixteen floats that must be set before onInit runs, since both branches pass them.
     */
    public float[] textureMatrix;

    public TextureMatrixFilter(String str, String str2, int mode) {
        super(str, str2);
        this.mode = mode;
    }

    @Override
    public final void onInit() {
        switch (this.mode) {
            default:
                super.onInit();
                addUniform("textureMatrix", GlDataType.MATRIX4, this.textureMatrix);
                return;
            case 0:
                super.onInit();
                HashMap hashMap = this.uniforms;
                int i = this.program;
                GlUniform glUniform = new GlUniformInt(2);
                // glGetUniformLocation returns -1 when the program has no active uniform of that
                // name.
                glUniform.location = GLES20.glGetUniformLocation(i, "textureMatrix");
                hashMap.put("textureMatrix", glUniform);
                bindMatrix(this.textureMatrix, "textureMatrix");
                return;
        }
    }
}

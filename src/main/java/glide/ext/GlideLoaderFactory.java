/*
 * Glide model-loader factory whose kind picks both the object held in factory and the loader that
 * build creates around it. Kinds 1 and 2 create their factory object in the constructor. Kind 0
 * casts factory to an OkHttpClient that the constructor leaves unset, so it must be assigned
 * before build is called.
 */
package glide.ext;

import app.billing.AdapterHolder;

import com.bumptech.glide.load.model.ModelLoader;
import glide.ext.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.OkHttpClient;

public final class GlideLoaderFactory implements ModelLoaderFactory {
    public static volatile OkHttpClient client;
    public Object factory;
    public final int kind;

    public GlideLoaderFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.factory = new com.bumptech.glide.load.model.c_2(3);
                return;
            case 2:
                this.factory = new AdapterHolder(2);
                return;
            default:
                return;
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (kind) {
            case 0:
                return new com.bumptech.glide.load.model.d_2((OkHttpClient) factory,3);
            case 1:
                return new com.bumptech.glide.load.model.d_2((com.bumptech.glide.load.model.c_2) factory,1);
            // Every kind other than 0 and 1 lands here and expects factory to be an AdapterHolder,
            // which only kind 2 creates.
            default:
                return new com.bumptech.glide.load.model.stream.a_2((AdapterHolder) factory);
        }
    }
}

package app.profile.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.obnotro.livchat.utility.UIHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The avatar steps of the age screen; [kind] picks the role: 0 turns the camera photo upright by its EXIF degree,
 * 1 crops the upright photo, 2 ends the loading after a failure, 3 is BottomSelectDialog's host holder.
 */
public final class FragmentCallback implements ObservableOnSubscribe, Consumer {
    public final FillAgeFragment host;
    public final int kind;

    public FragmentCallback(FillAgeFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        File file = host.getAvatarFile();
        Bitmap upright = UIHelper.rotateBitmap(host.getPhotoDegree(), BitmapFactory.decodeFile(file.getAbsolutePath()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            upright.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        emitter.onNext(file);
        emitter.onComplete();
    }

    @Override
    public void accept(Object value) {
        host.hideLoading();
        if (kind == 1) {
            Uri photo = Uri.fromFile((File) value);
            UIHelper.cropPhoto(photo, photo, 3, 3, host.requireActivity());
        }
    }
}

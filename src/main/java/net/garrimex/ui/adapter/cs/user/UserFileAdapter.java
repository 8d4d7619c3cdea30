package net.garrimex.ui.adapter.cs.user;

import android.content.Context;

import androidx.fragment.app.Fragment;

import net.garrimex.data.model.rpa.msg.base.FileMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.base.BaseFileAdapter;
import net.garrimex.utils.ResResolver;

/** A file the user sent in a live chat (an image 201, a video 202, any other file 204), on the user's side. */
public class UserFileAdapter extends BaseFileAdapter {

    public UserFileAdapter(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_msg_file");
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        return item instanceof FileMessage;
    }
}

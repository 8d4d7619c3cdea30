package chat.conversation;

import java.io.File;

import resource.ResourceInfo;

/**
 * A merged holder told apart by kind (the other parts construct it with their own kinds and targets). Kind 27 is a
 * gift prop's effect request (propertyutil.PropUtils.buildFileRequest): the resource's local file and its info, which
 * the call screen's prop player plays.
 */
public final class ConfirmCallback {
    public final int kind;
    public final boolean flag;
    public File file;
    public ResourceInfo resourceInfo;

    public ConfirmCallback(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}

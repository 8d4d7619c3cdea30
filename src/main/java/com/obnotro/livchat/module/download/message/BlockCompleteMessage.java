/*
 * Wraps a finished snapshot (status -3) in a message that reports status 4 and still exposes the
 * wrapped snapshot. Receivers can then tell a block-complete notice apart from the snapshot it
 * carries.
 */
package com.obnotro.livchat.module.download.message;

import downloader.DownloadUtils;
import validation.Checks;

public interface BlockCompleteMessage {

    MessageSnapshot getSnapshot();

    class BlockCompleteMessageImpl extends MessageSnapshot implements BlockCompleteMessage {
        public final MessageSnapshot snapshot;

        public BlockCompleteMessageImpl(MessageSnapshot snapshot) {
            // The wrapper reuses the wrapped snapshot's id, so both refer to the same download.
            super(snapshot.id);
            boolean valid = snapshot.getStatus() == -3;
            // The id and status are formatted into the message passed to Checks.check along with
            // the validity flag.
            Checks.check(DownloadUtils.formatString("can't create the block complete message for id[%d], status[%d]", snapshot.id, snapshot.getStatus()), valid);
            this.snapshot = snapshot;
        }

        @Override
        public final byte getStatus() {
            return 4;
        }

        @Override
        public final MessageSnapshot getSnapshot() {
            return this.snapshot;
        }
    }
}

/*
 * Mapped anchor list: the server status plus the anchors that passed the blocked-user filter.
 */
package app.match.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class MatchAnchorListResult {
    public ArrayList<VCProto.MatchAnchorItem> anchors;
    public int status;
}

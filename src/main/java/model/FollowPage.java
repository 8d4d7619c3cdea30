package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a follow list: the JIDs, the index after the last one, and whether more follow.
 */
public class FollowPage {
    public List<String> jids = new ArrayList<>();
    public int last;
    public boolean hasMore;
}

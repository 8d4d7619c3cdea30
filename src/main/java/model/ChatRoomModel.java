package model;

/**
 * View model of the bottom list dialog's layout (BottomListDialog); its row clicks dismiss it.
 */
public interface ChatRoomModel {
}

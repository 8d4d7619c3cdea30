package model;

/**
 * One entry of a user-list reply (UserIQProvider adds one per non-empty item).
 */
public class UserResultInfo {
}

package app.conversation.model;

/**
 * The recharge row of the conversation list (shown by RechargeSupportItem), added for paid users
 * and when manual recharge is enabled; it carries no data of its own.
 */
public final class RechargePromptItem {
}

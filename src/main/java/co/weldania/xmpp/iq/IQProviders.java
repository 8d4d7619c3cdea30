/*
 * Holds a single static method that maps each custom reply's element name and namespace to its
 * parser in Smack's global ProviderManager; the private constructor stops instantiation.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Registers the parsers of the custom services' IQ replies (XMPPModule.activate).
 */
public final class IQProviders {

    private IQProviders() {
    }

    /**
     * Must run before the matching replies arrive, since Smack chooses a parser by element name
     * and namespace when it parses; registering the same pair again replaces the earlier provider.
     */
    public static void register() {
        // One FollowIQ.Provider serves both follow and unfollow, choosing FollowIQ or UnFollowIQ
        // from the element name, so both registrations share that logic.
        FollowIQ.Provider follow = new FollowIQ.Provider();
        ProviderManager.addIQProvider(FollowIQ.ELEMENT, FollowIQ.NAMESPACE, follow);
        ProviderManager.addIQProvider(UnFollowIQ.ELEMENT, FollowIQ.NAMESPACE, follow);
        // The follow status, count and list queries share FollowIQ's namespace and are told apart
        // by element name alone.
        ProviderManager.addIQProvider(FollowStatusIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowStatusIQ.Provider());
        ProviderManager.addIQProvider(FollowCountIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowCountIQ.Provider());
        ProviderManager.addIQProvider(FollowQueryIQ.ELEMENT, FollowIQ.NAMESPACE, new FollowQueryIQ.Provider());
        ProviderManager.addIQProvider(AnchorIQ.ELEMENT, AnchorIQ.NAMESPACE, new AnchorIQ.Provider());
        ProviderManager.addIQProvider(AnchorVideoIQ.ELEMENT, AnchorVideoIQ.NAMESPACE, new AnchorVideoIQ.Provider());
        ProviderManager.addIQProvider(GiftIQ.ELEMENT, GiftIQ.NAMESPACE, new GiftIQ.Provider());
        ProviderManager.addIQProvider(CallbackIQ.ELEMENT, CallbackIQ.NAMESPACE, new CallbackIQ.Provider());
        ProviderManager.addIQProvider(WorkReportIQ.ELEMENT, WorkReportIQ.NAMESPACE, new WorkReportIQProvider());
        ProviderManager.addIQProvider(QueryReportMonitorIQ.ELEMENT, QueryReportMonitorIQ.NAMESPACE, new QueryReportMonitorIQProvider());
        ProviderManager.addIQProvider(MatchIQ.ELEMENT, MatchIQ.NAMESPACE, new MatchIQProvider());
        ProviderManager.addIQProvider(MatchExIQ.ELEMENT_EXTRA_USERS, MatchExIQ.NAMESPACE, new MatchExIQProvider());
        ProviderManager.addIQProvider(TagIQ.ELEMENT, TagIQ.NAMESPACE, new TagIQProvider());
        ProviderManager.addIQProvider(UserIQ.ELEMENT, UserIQ.NAMESPACE, new UserIQProvider());
    }
}

package matching;

/**
 * An account user offered by the match service, named by JID.
 */
public class RobotUser {
    public String jid;
}

/*
 * Drives one WebRTC chat with a remote peer over an XMPP signalling channel. Chat-control messages
 * move connectionState and queue numbered ChatTask steps, while offer, answer and candidate
 * messages become WebRTC objects handed to tasks or held in a queue. All tasks share one
 * single-thread executor, so steps run one at a time in submission order. This class and
 * LocalSdpObserver share the candidate queue and the remoteDescriptionSet flag under the client's
 * monitor, which decides whether a candidate is applied at once or held until a remote description
 * is set.
 */
package com.torletor.apprtc;

import android.util.Log;

import co.weldania.xmpp.webrtc.XmppSignalingChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.content.TaskDispatcher;
import app.task.PooledTask;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;
import rtc.RtcCallback;

public final class PeerConnectionClient
    implements RtcCallback
{

    /**
     * Static, so the most recently accepted peer id is shared by every instance.
     */
    public static String lastRemotePeerId;
    public final XmppSignalingChannel signalingChannel;
    public PeerConnection peerConnection;
    public PeerConnection.SignalingState signalingState;
    /**
     * One worker thread: ChatTask, PooledTask and RemoteDescriptionTask work queued here runs
     * strictly one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public PeerConnectionFactory peerConnectionFactory;
    public PeerConnectionObserver peerConnectionObserver = null;
    public LocalSdpObserver sdpObserver = null;
    public ConnectionState connectionState;
    public final TaskDispatcher dispatcher;
    public VideoTrack videoTrack;
    public AudioTrack audioTrack;
    public DataChannelObserver dataChannelObserver;
    public ArrayList listeners;
    public String remotePeerId;
    /** This client's own id on the signalling channel, from the channel's connect reply (DialogHelper kind 8). */
    public String uid;
    public MediaConstraints sdpConstraints;
    /**
     * Null until createPeerConnection or the first early candidate creates it, and nulled again by
     * addQueuedCandidates after a flush.
     */
    public CopyOnWriteArrayList queuedCandidates;
    public boolean negotiationPending = false;
    public boolean initiator;
    public boolean renegotiationPending;
    public boolean makingOffer;
    /**
     * False means incoming candidates are queued; true means they go straight to the executor.
     */
    public boolean remoteDescriptionSet;
    public final List pendingMessages;
    public final Object lock;

    public PeerConnectionClient(TaskDispatcher taskdispatcher, XmppSignalingChannel xmppsignalingchannel)
    {
        listeners = new ArrayList();
        connectionState = ConnectionState.READY;
        makingOffer = false;
        remoteDescriptionSet = false;
        lock = new Object();
        signalingChannel = xmppsignalingchannel;
        signalingChannel.addObserver(this);
        pendingMessages = Collections.synchronizedList(new ArrayList());
        dispatcher = taskdispatcher;
        negotiationPending = false;
        connectionState = ConnectionState.READY;
        initiator = false;
        makingOffer = false;
        renegotiationPending = false;
        remoteDescriptionSet = false;
        signalingState = null;
        queuedCandidates = null;
        peerConnectionObserver = new PeerConnectionObserver(this);
        sdpObserver = new LocalSdpObserver(this);
    }

    public static void addQueuedCandidates(PeerConnectionClient peerconnectionclient)
    {
        // Each queued candidate goes to peerConnection.addIceCandidate in insertion order, then
        // the queue is dropped; peerConnection must be non-null whenever the queue holds entries.
        if (peerconnectionclient.queuedCandidates != null)
        {
            peerconnectionclient.queuedCandidates.size();
            IceCandidate icecandidate;
            for (Iterator iterator = peerconnectionclient.queuedCandidates.iterator(); iterator.hasNext(); peerconnectionclient.peerConnection.addIceCandidate(icecandidate))
            {
                icecandidate = (IceCandidate)iterator.next();
            }

            peerconnectionclient.queuedCandidates = null;
        }
    }

    // Moves the H264 payload types to the front of the video media line.
    public static String preferH264(String s)
    {
        // Lines are split on CRLF, dropping their endings; only the first m=video line is
        // reordered.
        String as[] = s.split("\r\n");
        int i1 = -1;
        for(int k1 = 0; k1 < as.length; k1++)
        {
            if(as[k1].startsWith("m=video "))
            {
                i1 = k1;
                break;
            }
        }

        if(i1 == -1)
        {
            Log.w("PeerConnectionClient", "No mediaDescription line, so can't prefer H264");
            return s;
        }
        ArrayList arraylist = new ArrayList();
        // Every line of the SDP, not just the video section, is scanned for H264 rtpmap entries
        // with one or more /number suffixes.
        Pattern pattern = Pattern.compile("^a=rtpmap:(\\d+) H264(/\\d+)+[\r]?$");
        for(String s2 : as)
        {
            Matcher matcher = pattern.matcher(s2);
            if(matcher.matches())
                arraylist.add(matcher.group(1));
        }

        if(arraylist.isEmpty())
        {
            Log.w("PeerConnectionClient", "No payload types with name H264");
            return s;
        }
        String s1 = null;
        // Example: m=video 9 UDP/TLS/RTP/SAVPF 96 97 98 with a=rtpmap:98 H264/90000 keeps the
        // first three tokens, adds [98], then [96, 97], giving m=video 9 UDP/TLS/RTP/SAVPF 98 96
        // 97. Three or fewer tokens leave s1 null and return the input unchanged.
        List list = Arrays.asList(as[i1].split(" "));
        if(list.size() > 3)
        {
            List list1 = list.subList(0, 3);
            List list2 = list.subList(3, list.size());
            ArrayList arraylist1 = new ArrayList(list2);
            arraylist1.removeAll(arraylist);
            ArrayList arraylist2 = new ArrayList();
            arraylist2.addAll(list1);
            arraylist2.addAll(arraylist);
            arraylist2.addAll(arraylist1);
            s1 = join(" ", arraylist2, false);
        }
        if(s1 == null)
        {
            return s;
        }
        String s3 = as[i1];
        as[i1] = s1;
        // The flag adds a CRLF after the last line, so the result always ends in CRLF.
        return join("\r\n", Arrays.asList(as), true);
    }

    public static void createMediaConstraints(PeerConnectionClient peerconnectionclient)
    {
        new MediaConstraints().optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        peerconnectionclient.sdpConstraints = new MediaConstraints();
        peerconnectionclient.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        peerconnectionclient.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
    }

    public static void createPeerConnection(PeerConnectionClient peerconnectionclient)
    {
        // A fresh empty queue, so candidates queued before this call are discarded.
        peerconnectionclient.queuedCandidates = new CopyOnWriteArrayList();
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(CallMediaManager.instance.iceServers);
        // peerConnectionFactory must already be set; ICE servers come from
        // CallMediaManager.instance.
        peerconnectionclient.peerConnection = peerconnectionclient.peerConnectionFactory.createPeerConnection(configuration, peerconnectionclient.peerConnectionObserver);
        DataChannel.Init init = new DataChannel.Init();
        Object context = peerconnectionclient.dispatcher.target;
        // An ordered channel named message, announced in-band since negotiated is false; the -1
        // values match DataChannel.Init's unset defaults.
        init.ordered = true;
        init.negotiated = false;
        init.maxRetransmits = -1;
        init.maxRetransmitTimeMs = -1;
        init.id = -1;
        init.protocol = "";
        peerconnectionclient.peerConnection.createDataChannel("message", init).registerObserver(peerconnectionclient.dataChannelObserver = new DataChannelObserver(peerconnectionclient));
    }

    public static String join(String s, List list, boolean flag)
    {
        // Elements must be CharSequences; an empty list gives an empty string even when flag is
        // set. Example: join(",", [a, b], true) gives a,b,.
        Iterator iterator = list.iterator();
        if(!iterator.hasNext())
        {
            return "";
        }
        StringBuilder stringbuilder = new StringBuilder((CharSequence)iterator.next());
        while(iterator.hasNext()) 
        {
            stringbuilder.append(s);
            stringbuilder.append((CharSequence)iterator.next());
        }
        if(flag)
            stringbuilder.append(s);
        return stringbuilder.toString();
    }

    public final void closeConnection()
    {
        try
        {
            // Closing is queued as task 3, so it runs after every step already submitted; a
            // refused submission only has its exception printed.
            executor.execute(new ChatTask(this, 3));
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The signalling channel's connect reply; the chat itself starts with the invitation.
     */
    @Override
    public final void onSuccess(Object result)
    {
    }

    /**
     * The signalling channel could not connect, so any chat in progress is closed.
     */
    @Override
    public final void onFailure(Exception exception)
    {
        closeConnection();
    }

    public final void setState(ConnectionState connectionstate)
    {
        // Setting the current state again does nothing, so task 0 is queued once per entry into
        // CONNECTED.
        if(connectionState != connectionstate)
        {
            connectionState = connectionstate;
            if(connectionstate == ConnectionState.CONNECTED)
            {
                ExecutorService executorservice = executor;
                ChatTask chattask = new ChatTask(this, 0);
                executorservice.execute(chattask);
            }
        }
    }

    // While an offer is being made, further requests are only remembered for renegotiation.
    public final void tryCreateOffer()
    {
        // Only an initiator queues task 4 here; otherwise makingOffer is raised with no task
        // scheduled.
        synchronized(lock)
        {
            if(makingOffer)
            {
                renegotiationPending = true;
            } else
            {
                makingOffer = true;
                renegotiationPending = false;
                if(initiator)
                {
                    negotiationPending = true;
                    initiator = true;
                    executor.execute(new ChatTask(this, 4));
                }
            }
        }
    }

    /**
     * s is the sender's peer id; a message without a type is printed and ignored.
     */
    public final void handleChatControl(String s, JSONObject jsonobject)
    {
        String s1;
        try
        {
            s1 = jsonobject.getString("type");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            return;
        }
        if(s1.equals("chat-invitation"))
        {
            setState(ConnectionState.PENDING);
            executor.execute(new ChatTask(this, s, 9));
            return;
        }
        if(s1.equals("chat-denied"))
        {
            return;
        }
        // The peer id is stored before tasks 10 and 4 are queued, and they run in that order; the
        // state moves to CONNECTING only from MATCHED or PENDING.
        if(s1.equals("chat-accepted"))
        {
            remotePeerId = s;
            lastRemotePeerId = s;
            if(connectionState == ConnectionState.MATCHED || connectionState == ConnectionState.PENDING)
            {
                setState(ConnectionState.CONNECTING);
            }
            executor.execute(new ChatTask(this, s, 10));
            negotiationPending = true;
            initiator = true;
            executor.execute(new ChatTask(this, 4));
            return;
        }
        // Ignored in OFFERED; PENDING queues task 1, CONNECTED closes through task 3, other states
        // change nothing.
        if(s1.equals("chat-closed"))
        {
            if(connectionState != ConnectionState.OFFERED)
            {
                if(connectionState == ConnectionState.PENDING)
                {
                    executor.execute(new ChatTask(this, 1));
                }
                if(connectionState == ConnectionState.CONNECTED)
                {
                    closeConnection();
                    return;
                }
            }
        } else
        if(s1.equals("chat-negotiation-needed"))
        {
            // If signalling is not stable, the flag stays set and LocalSdpObserver.onSetSuccess
            // acts on it later.
            renegotiationPending = true;
            if(signalingState == PeerConnection.SignalingState.STABLE)
            {
                tryCreateOffer();
                return;
            }
        }
        return;
    }

    public final void handleSignalingMessage(String s)
    {
        // This runs before the empty check, so even an empty message advances MATCHED to
        // CONNECTING.
        if(connectionState == ConnectionState.MATCHED)
        {
            setState(ConnectionState.CONNECTING);
        }
        if(s.equals(""))
        {
            return;
        }
        try
        {
            // Escaped slashes are unescaped first; a missing key throws JSONException and the
            // message is printed and dropped.
            JSONObject jsonobject = new JSONObject(s.replaceAll("\\\\/", "/"));
            String s1 = jsonobject.getString("type");
            if(s1.equals("candidates"))
            {
                IceCandidate icecandidate = new IceCandidate(jsonobject.getString("sdpMid"), jsonobject.getInt("sdpMLineIndex"), jsonobject.getString("candidate"));
                synchronized (this) { // with LocalSdpObserver's flush on the signalling thread: none is left in the queue
                if(remoteDescriptionSet)
                {
                    Objects.toString(icecandidate);
                    executor.execute(new PooledTask(this, icecandidate, 8, false));
                    return;
                }
                // Candidates arriving before the remote description are held back.
                if(queuedCandidates == null)
                {
                    queuedCandidates = new CopyOnWriteArrayList();
                }
                queuedCandidates.add(icecandidate);
                return;
                }
            }
            if(s1.equals("offer") || s1.equals("answer"))
            {
                // Cleared before the new description is applied, so candidates arriving until
                // onSetSuccess raises it again are queued.
                remoteDescriptionSet = false;
                String sdp = jsonobject.getString("sdp").replaceAll("\\\\/", "/");
                SessionDescription sessiondescription = new SessionDescription(SessionDescription.Type.fromCanonicalForm(s1), sdp);
                Objects.toString(sessiondescription);
                // Any message type other than candidates, offer or answer falls through and is
                // ignored.
                executor.execute(new RemoteDescriptionTask(this, sessiondescription));
                return;
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}

/*
 * Holds one video-call history record as a persistable entity: the user id, a jId string, start
 * and end times and an int call-type code. The code is kept in step with a VideoCallStatus through
 * the two static converters, which map each listed status to its own constant and back, with
 * INITIAL and VIDEO_TYPE_UNKNOWN as fallbacks. Rows read from the database come through the
 * six-argument constructor, new records through the Builder. setCallStatus is the only method that
 * updates status and code together.
 */
package co.weldania.core.dao;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import entity.DaoEntity;

import call.VideoCallStatus;

public class VideoHistoryInfo implements DaoEntity {
    /**
     * Database key. It stays null until the row is inserted; neither the Builder nor the
     * no-argument constructor sets it.
     */
    private Long id;
    private long userId;
    private String jId;
    /**
     * The times default to 0 when unset, so getLastUpdate falls back to the start time while no
     * end is recorded.
     */
    private long videoStartTime = 0;
    private long videoEndTime = 0;
    /**
     * Persisted call-type code, one of the VIDEO_TYPE constants below, set directly or derived
     * through setCallStatus.
     */
    @VideoType
    private int videoType = VIDEO_TYPE_UNKNOWN;
    /**
     * Transient and not among the table columns, so a loaded or newly built record holds INITIAL
     * here until setCallStatus is called.
     */
    private transient VideoCallStatus callStatus = VideoCallStatus.INITIAL;

    /**
     * Codes are stored as integers in the VIDEO_TYPE column, so existing constants must keep their
     * numbers.
     */
    public static final int VIDEO_TYPE_UNKNOWN = 0;
    public static final int VIDEO_TYPE_CONNECT_INCOMING = 1;
    public static final int VIDEO_TYPE_CONNECT_OUTGOING = 2;
    public static final int VIDEO_TYPE_NO_ANSWER = 3;
    public static final int VIDEO_TYPE_SELF_CANCEL = 4;
    public static final int VIDEO_TYPE_MISSED_CALL = 5;
    public static final int VIDEO_TYPE_SELF_REJECTED = 6;
    public static final int VIDEO_TYPE_PEER_REJECTED = 7;
    public static final int VIDEO_TYPE_PEER_BUSY = 8;
    public static final int VIDEO_TYPE_PEER_OFFLINE = 9;
    public static final int VIDEO_TYPE_PEER_CANCELLED = 10;
    public static final int VIDEO_TYPE_CONNECTION_FAILED = 11;

    /**
     * SOURCE retention means the compiler drops this marker, so it adds no runtime check and any
     * int can still be passed where it appears.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {
    }

    /**
     * Maps each listed status to its matching code; any other constant, such as INITIAL, falls
     * through to VIDEO_TYPE_UNKNOWN. A null argument makes the enum switch throw
     * NullPointerException. Example: PEER_BUSY gives 8, and convertCallStatus(8) gives PEER_BUSY
     * back.
     */
    @VideoType
    public static int convertVideoType(VideoCallStatus videoCallStatus) {
        int callType = VIDEO_TYPE_UNKNOWN;
        switch (videoCallStatus) {
            case CONNECT_INCOMING:
                callType = VIDEO_TYPE_CONNECT_INCOMING;
                break;
            case CONNECT_OUTGOING:
                callType = VIDEO_TYPE_CONNECT_OUTGOING;
                break;
            case NO_ANSWER:
                callType = VIDEO_TYPE_NO_ANSWER;
                break;
            case SELF_CANCEL:
                callType = VIDEO_TYPE_SELF_CANCEL;
                break;
            case MISSED:
                callType = VIDEO_TYPE_MISSED_CALL;
                break;
            case SELF_REJECTED:
                callType = VIDEO_TYPE_SELF_REJECTED;
                break;
            case PEER_REJECTED:
                callType = VIDEO_TYPE_PEER_REJECTED;
                break;
            case PEER_BUSY:
                callType = VIDEO_TYPE_PEER_BUSY;
                break;
            case PEER_OFFLINE:
                callType = VIDEO_TYPE_PEER_OFFLINE;
                break;
            case PEER_CANCELLED:
                callType = VIDEO_TYPE_PEER_CANCELLED;
                break;
            case CONNECTION_FAILED:
                callType = VIDEO_TYPE_CONNECTION_FAILED;
                break;
        }
        return callType;
    }

    /**
     * Inverse of convertVideoType: any code outside 1 to 11, including 0 or a negative value,
     * yields INITIAL, so INITIAL round-trips through 0.
     */
    public static VideoCallStatus convertCallStatus(@VideoType int callType) {
        VideoCallStatus videoStatus = VideoCallStatus.INITIAL;
        switch (callType) {
            case VIDEO_TYPE_CONNECT_INCOMING:
                videoStatus = VideoCallStatus.CONNECT_INCOMING;
                break;
            case VIDEO_TYPE_CONNECT_OUTGOING:
                videoStatus = VideoCallStatus.CONNECT_OUTGOING;
                break;
            case VIDEO_TYPE_NO_ANSWER:
                videoStatus = VideoCallStatus.NO_ANSWER;
                break;
            case VIDEO_TYPE_SELF_CANCEL:
                videoStatus = VideoCallStatus.SELF_CANCEL;
                break;
            case VIDEO_TYPE_MISSED_CALL:
                videoStatus = VideoCallStatus.MISSED;
                break;
            case VIDEO_TYPE_SELF_REJECTED:
                videoStatus = VideoCallStatus.SELF_REJECTED;
                break;
            case VIDEO_TYPE_PEER_REJECTED:
                videoStatus = VideoCallStatus.PEER_REJECTED;
                break;
            case VIDEO_TYPE_PEER_BUSY:
                videoStatus = VideoCallStatus.PEER_BUSY;
                break;
            case VIDEO_TYPE_PEER_OFFLINE:
                videoStatus = VideoCallStatus.PEER_OFFLINE;
                break;
            case VIDEO_TYPE_PEER_CANCELLED:
                videoStatus = VideoCallStatus.PEER_CANCELLED;
                break;
            case VIDEO_TYPE_CONNECTION_FAILED:
                videoStatus = VideoCallStatus.CONNECTION_FAILED;
                break;
        }
        return videoStatus;
    }


    /**
     * Used when reading a row; leaves callStatus at INITIAL rather than deriving it from
     * videoType.
     */
    public VideoHistoryInfo(Long id, long userId, String jId, long videoStartTime, long videoEndTime, @VideoType int videoType) {
        this.id = id;
        this.userId = userId;
        this.jId = jId;
        this.videoStartTime = videoStartTime;
        this.videoEndTime = videoEndTime;
        this.videoType = videoType;
    }


    /**
     * Sets the status and derives the stored code from it in one step, keeping both fields
     * consistent; for example SELF_CANCEL stores 4.
     */
    public void setCallStatus(VideoCallStatus callStatus) {
        this.callStatus = callStatus;
        this.videoType = convertVideoType(callStatus);
    }

    public Long getId() {
        return id;
    }

    public String getJId() {
        return jId;
    }

    /**
     * Queries the user table through the shared DaoCore session on every call with no caching, so
     * that session must be set up first.
     */
    public User getUser() {
        return DaoCore.daoSession.getUserDao().load(userId);
    }

    public long getUserId() { return userId; }

    /** When the call last changed: its end, or its start while it has no end. */
    public long getLastUpdate() {
        // Example: start 1000 and end 0 give 1000; start 1000 and end 5000 give 5000.
        return Math.max(videoStartTime, videoEndTime);
    }

    public long getVideoEndTime() {
        return videoEndTime;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    @VideoType
    public int getVideoType() {
        return videoType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJId(String jId) {
        this.jId = jId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVideoEndTime(long videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * Changes only the code; callStatus keeps its old value.
     */
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public String toString() {
        return "VideoHistoryInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", jId='" + jId + '\'' +
                ", videoStartTime=" + videoStartTime +
                ", videoEndTime=" + videoEndTime +
                ", videoType=" + videoType +
                '}';
    }

    public String getEntityID() {
        return null;
    }

    @Override
    public void setEntityID(String entityID) { }

    /**
     * Copies every Builder field except id, which stays null. A Builder with no withVideoType call
     * yields 0, which is VIDEO_TYPE_UNKNOWN.
     */
    public VideoHistoryInfo(Builder builder) {
        userId = builder.userId;
        jId = builder.jId;
        videoStartTime = builder.videoStartTime;
        videoEndTime = builder.videoEndTime;
        videoType = builder.videoType;
    }
    public VideoHistoryInfo() {
    }

    /**
     * Fluent setup for new records: get one from newBuilder, chain the with-calls in any order,
     * then call build. Fields that are never set keep Java defaults, 0 or null.
     */
    public static final class Builder {
        private long userId;
        private String jId;
        private long videoStartTime;
        private long videoEndTime;
        private int videoType;

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public VideoHistoryInfo build() {
            return new VideoHistoryInfo(this);
        }

        public Builder withJId(String jId) {
            this.jId = jId;
            return this;
        }

        public Builder withUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder withVideoEndTime(long videoEndTime) {
            this.videoEndTime = videoEndTime;
            return this;
        }

        public Builder withVideoStartTime(long videoStartTime) {
            this.videoStartTime = videoStartTime;
            return this;
        }

        public Builder withVideoType(int videoType) {
            this.videoType = videoType;
            return this;
        }

    }
}

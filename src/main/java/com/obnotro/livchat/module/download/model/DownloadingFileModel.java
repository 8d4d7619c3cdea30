/*
 * Holds the state of one file download: source URL, target location, a status byte, progress
 * counters, error text, entity tag and connection count. getFullPath builds the target file path,
 * and getFullPathName derives a name from it through NetConstants. setTotal keeps the large-file
 * flag in step with the total size. toContentValues maps the fields to column keys for a database
 * row, writeToParcel flattens them into a Parcel in a fixed order, and CREATOR is a
 * MediaParcelCreator built with 15.
 */
package com.obnotro.livchat.module.download.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import network.NetConstants;

import app.media.MediaParcelCreator;

public class DownloadingFileModel implements Parcelable {

    public int rowId;
    public String url;
    public String path;
    public boolean pathAsDirectory;
    public String filename;
    public byte status;
    public long soFar;
    public long total;
    public String errMsg;
    public String eTag;
    public int connectionCount;
    public boolean isLargeFile;

    
    /**
     * Returns null when path is null, or when path is a directory and filename is null. Otherwise
     * it returns path alone, or path joined with filename by NetConstants.joinPath.
     */
    public final String getFullPath() {
        String fullPath = path;
        if (fullPath == null) return null;
        if (pathAsDirectory) {
            if (filename == null) return null;
            fullPath = NetConstants.joinPath(fullPath, filename);
        }
        return fullPath;
    }
    
    public final String getFullPathName() {
        // getFullPath is evaluated twice. The null check keeps pathNameOf from being handed null
        // when path or filename is missing.
        if (getFullPath() == null) return null;
        return NetConstants.pathNameOf(getFullPath());
    }

    public final void setTotal(long total) {
        // The flag is true only above Integer.MAX_VALUE (2147483647): 3000000000 sets it, and
        // 2000000000 clears it. Writing the public total field directly skips this update.
        isLargeFile = total > Integer.MAX_VALUE;
        this.total = total;
    }

    /**
     * isLargeFile is not written, so the row does not store it. The filename key is present only
     * when pathAsDirectory is true and filename is non-null.
     */
    public final ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("_id", rowId);
        values.put("url", url);
        values.put("path", path);
        values.put("status", status);
        values.put("sofar", soFar);
        values.put("total", total);
        values.put("errMsg", errMsg);
        values.put("etag", eTag);
        values.put("connectionCount", connectionCount);
        values.put("pathAsDirectory", pathAsDirectory);
        if (pathAsDirectory && filename != null) {
            values.put("filename", filename);
        }
        return values;
    }

    @Override
    public final String toString() {
        return "DownloadingFileModel{" +
                "id=" + rowId +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", pathAsDirectory=" + pathAsDirectory +
                ", filename='" + filename + '\'' +
                ", status=" + status +
                ", soFar=" + soFar +
                ", total=" + total +
                ", errMsg='" + errMsg + '\'' +
                ", eTag='" + eTag + '\'' +
                ", connectionCount=" + connectionCount +
                ", isLargeFile=" + isLargeFile +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Any reader must take the fields back in exactly this order. The two booleans are written
        // as bytes 1 and 0.
        dest.writeInt(this.rowId);
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeByte(this.pathAsDirectory ? (byte) 1 : (byte) 0);
        dest.writeString(this.filename);
        dest.writeByte(this.status);
        dest.writeLong(this.soFar);
        dest.writeLong(this.total);
        dest.writeString(this.errMsg);
        dest.writeString(this.eTag);
        dest.writeInt(this.connectionCount);
        dest.writeByte(this.isLargeFile ? (byte) 1 : (byte) 0);
    }

    public static final Creator<DownloadingFileModel> CREATOR = new MediaParcelCreator(15);
}

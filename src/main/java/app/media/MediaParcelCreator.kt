/*
 * Rebuilds parcelled objects of many unrelated media, sharing, download and update types through a
 * single Parcelable.Creator, where the integer type picks the class. Some branches pass the parcel
 * to the class's own CREATOR. Some read a Bundle and call fromBundle. The rest read fields one at
 * a time, in a fixed order that must match the order the writer used. newArray switches on the
 * same numbers, so that arrays and single objects agree.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import model.ReportType
import co.weldania.core.types.AnchorVideoInfo
import co.weldania.core.types.WorkReport
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.ColorInfo
import com.obnotro.livchat.module.download.model.DownloadedFileModel
import com.obnotro.livchat.module.download.model.DownloadingFileModel
import com.obnotro.livchat.module.download.model.FileDownloadHeader
import com.obnotro.livchat.module.upgrade.UpdateInfo.ServerInfo

/**
 * type is fixed at construction. Values 0 to 28 each name one class, and any other value,
 * including a negative one, falls through to TextInformationFrame in both methods. T must be
 * chosen to match type, because nothing here checks it.
 */
class MediaParcelCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        // The cast to T is erased at run time. A wrong T therefore does not fail here but as a
        // ClassCastException where the caller uses the result.
        return when (type) {
            // Each non-null assertion in this when turns a null from a library creator into a
            // NullPointerException.
            0 -> SharePhotoContent.CREATOR.createFromParcel(source)!!
            1 -> ShareStoryContent.CREATOR.createFromParcel(source)!!
            2 -> ShareVideo.CREATOR.createFromParcel(source)!!
            3 -> ShareVideoContent.CREATOR.createFromParcel(source)!!
            4 -> {
                val info = AnchorVideoInfo()
                info.d = -1
                info.e = false
                info.a = source.readString()
                info.b = source.readString()
                info.c = source.readString()
                info.d = source.readInt()
                // Only the value 1 counts as true; any other int, including 2, reads as false.
                info.e = source.readInt() == 1
                info
            }
            5 -> {
                val report = WorkReport()
                // This list is overwritten below. createTypedArrayList yields null when a null
                // list was written, so items can end up null.
                report.items = ArrayList()
                // -1 marks a missing report type
                val ordinal = source.readInt()
                // The int is used as an index into ReportType.values(), so reordering the enum
                // constants changes what earlier parcels decode to. For example, 0 gives the first
                // constant. A value outside the range, other than -1, throws
                // ArrayIndexOutOfBoundsException.
                report.type = if (ordinal == -1) null else ReportType.values()[ordinal]
                // readValue returns a boxed Long or null, so timestamp may be null.
                report.timestamp = source.readValue(Long::class.javaObjectType.classLoader) as Long?
                report.items = source.createTypedArrayList(WorkReport.reportItem.CREATOR)
                report
            }
            6 -> {
                val info = ServerInfo()
                // The read order is int, string, string, int, and the writer must use the same
                // sequence.
                info.versionCode = source.readInt()
                info.versionName = source.readString()
                info.description = source.readString()
                info.displayType = source.readInt()
                info
            }
            7 -> {
                // The string is read before the int, although AppInfoTable takes the code first. A
                // null string throws here.
                val value = source.readString()!!
                val code = source.readInt()
                AppInfoTable(code, value)
            }
            8 -> EventMessage.CREATOR.createFromParcel(source)!!
            // These types are stored as a Bundle and rebuilt with fromBundle. The bundle is read
            // with this creator's class loader, and a null bundle throws.
            9 -> Parameters.CREATOR.fromBundle(source.readBundle(javaClass.classLoader)!!)
            10 -> SelectionOverride.CREATOR.fromBundle(source.readBundle(javaClass.classLoader)!!)
            11 -> TrackSelectionParameters.CREATOR.fromBundle(source.readBundle(javaClass.classLoader)!!)
            12 -> PictureFrame.CREATOR.createFromParcel(source)!!
            13 -> VorbisComment.CREATOR.createFromParcel(source)!!
            14 -> {
                val model = DownloadedFileModel()
                model.id = source.readInt()
                model.url = source.readString()
                model.path = source.readString()
                model.fileName = source.readString()
                model
            }
            15 -> {
                val model = DownloadingFileModel()
                model.rowId = source.readInt()
                model.url = source.readString()
                model.path = source.readString()
                // Booleans in this branch are stored as bytes, and any non-zero byte is true,
                // unlike the int convention in branch 4.
                model.pathAsDirectory = source.readByte().toInt() != 0
                model.filename = source.readString()
                model.status = source.readByte()
                // soFar and total are read as longs, so they must be written with writeLong;
                // writing an int here would shift every later field.
                model.soFar = source.readLong()
                model.total = source.readLong()
                model.errMsg = source.readString()
                model.eTag = source.readString()
                model.connectionCount = source.readInt()
                model.isLargeFile = source.readByte().toInt() != 0
                model
            }
            16 -> {
                val header = FileDownloadHeader()
                // The map comes back untyped and this cast is unchecked, so values that are not
                // List<String> only fail when they are read. A null map that was written gives
                // null headers.
                header.headers = source.readHashMap(String::class.java.classLoader) as HashMap<String, List<String>>?
                header
            }
            17 -> IcyHeaders.CREATOR.createFromParcel(source)!!
            18 -> IcyInfo.CREATOR.createFromParcel(source)!!
            19 -> ColorInfo.CREATOR.fromBundle(source.readBundle(javaClass.classLoader)!!)
            20 -> ApicFrame.CREATOR.createFromParcel(source)!!
            21 -> BinaryFrame.CREATOR.createFromParcel(source)!!
            22 -> ChapterFrame.CREATOR.createFromParcel(source)!!
            23 -> ChapterTocFrame.CREATOR.createFromParcel(source)!!
            24 -> CommentFrame.CREATOR.createFromParcel(source)!!
            25 -> GeobFrame.CREATOR.createFromParcel(source)!!
            26 -> InternalFrame.CREATOR.createFromParcel(source)!!
            27 -> MlltFrame.CREATOR.createFromParcel(source)!!
            28 -> PrivFrame.CREATOR.createFromParcel(source)!!
            else -> TextInformationFrame.CREATOR.createFromParcel(source)!!
        } as T
    }

    // Each branch builds an array of its own element type; the cast only widens the static type
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        // The numbers here must stay in step with createFromParcel. A mismatch gives arrays whose
        // element type differs from the objects stored in them, which raises ArrayStoreException.
        return when (type) {
            0 -> arrayOfNulls<SharePhotoContent>(size)
            1 -> arrayOfNulls<ShareStoryContent>(size)
            2 -> arrayOfNulls<ShareVideo>(size)
            3 -> arrayOfNulls<ShareVideoContent>(size)
            4 -> arrayOfNulls<AnchorVideoInfo>(size)
            5 -> arrayOfNulls<WorkReport>(size)
            6 -> arrayOfNulls<ServerInfo>(size)
            7 -> arrayOfNulls<AppInfoTable>(size)
            8 -> arrayOfNulls<EventMessage>(size)
            9 -> arrayOfNulls<Parameters>(size)
            10 -> arrayOfNulls<SelectionOverride>(size)
            11 -> arrayOfNulls<TrackSelectionParameters>(size)
            12 -> arrayOfNulls<PictureFrame>(size)
            13 -> arrayOfNulls<VorbisComment>(size)
            14 -> arrayOfNulls<DownloadedFileModel>(size)
            15 -> arrayOfNulls<DownloadingFileModel>(size)
            16 -> arrayOfNulls<FileDownloadHeader>(size)
            17 -> arrayOfNulls<IcyHeaders>(size)
            18 -> arrayOfNulls<IcyInfo>(size)
            19 -> arrayOfNulls<ColorInfo>(size)
            20 -> arrayOfNulls<ApicFrame>(size)
            21 -> arrayOfNulls<BinaryFrame>(size)
            22 -> arrayOfNulls<ChapterFrame>(size)
            23 -> arrayOfNulls<ChapterTocFrame>(size)
            24 -> arrayOfNulls<CommentFrame>(size)
            25 -> arrayOfNulls<GeobFrame>(size)
            26 -> arrayOfNulls<InternalFrame>(size)
            27 -> arrayOfNulls<MlltFrame>(size)
            28 -> arrayOfNulls<PrivFrame>(size)
            else -> arrayOfNulls<TextInformationFrame>(size)
        } as Array<T?>
    }
}

/*
 * One class plays many unrelated roles. The kind fixed by its constructor decides which methods
 * apply, and primary and secondary hold that role's state: a path string and its cached Path,
 * formats and their caption outputs, a timestamp adjuster and its scan buffer, a key cache and a
 * digest source, or a file channel and its lock. Some roles need their calls in order:
 * initCaptionTracks must fill the outputs before parseVideoHeader hands data to them, and
 * searchForTimestamp reuses one buffer that onSeekFinished empties. The SVG parser keeps its
 * current point and subpath start in companion fields that every instance shares and that each
 * fillPath resets. The second class caches a single block dialog in secondary between
 * showBlockDialog and dismissBlockDialog, and its subscribe turns a loading failure into an empty
 * list instead of an error.
 */
package com.obnotro.livchat.module.dialog

import bindings.DialogBlockBinding
import chatrepo.MessageRepository
import chatsdk.ChatCore
import reactive.Stream
import rxblocking.BlockingObserver
import rxschedulers.SchedulerProvider
import com.obnotro.livchat.module.home.HomeActivity
import analytics.EventReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import androidx.emoji2.text.EmojiSpan
import breadcrumbs.BreadcrumbReceiver
import cea.CeaUtil
import com.facebook.login.StartActivityDelegate
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.obnotro.livchat.module.billing.util.BillingUtil
import extractor.ExtractorOutput
import extractor.SeekableInput
import extractor.TimestampSearchResult
import extractor.TimestampSeeker
import extractor.TrackOutput
import factories.PoolFactory
import failure.FailureListener
import fbinternal.FragmentWrapper
import flatbuffers.MetadataTable
import http.Call
import http.CallAdapter
import http.ExecutorCallbackCall
import imagebitmap.BitmapEncoder
import imagebitmap.BitmapResource
import imagecache.PoolableDigestContainer
import imageengine.Resource
import imageload.EncodeStrategy
import app.transform.Key
import app.transform.Options
import imagepool.BitmapPool
import mpeg.PackScanner
import paintcompat.PaintGlyphApi23
import paintcompat.PaintGlyphCheck
import pairs.ValuePair
import pools.FactoryPools
import reports.ReportController
import reports.ReportTask
import svg.SvgPoint
import svgpath.PathCommands
import ts.PsDurationReader
import ts.TrackIdGenerator
import util.HexChars
import util.LruCache
import util.PacketBuffer
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Objects
import java.util.StringTokenizer
import java.util.concurrent.Executor

/**
 * The library roles R8 merged into [DialogHelper]: the SVG path parser (kind 13), ExoPlayer's PS timestamp seeker,
 * caption tracks and H.262 user data (27, 28), Retrofit's executor call adapter, Glide's BitmapDrawable encoder and
 * safe-key generator (16), a Crashlytics report continuation and analytics breadcrumbs, the Facebook SDK's fragment
 * start-activity delegate (6), a Play-services failure listener, emoji2's glyph check and emoji-span delete (2), and
 * Firebase Installations' cross-process file lock (18). They read those libraries' internals, the libraries run
 * their own copies, and nothing in the app builds these kinds: this file is left out of the build (README).
 */
class DialogHelperLibraryKinds(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) :
    StartActivityDelegate, FailureListener, CallAdapter<Any?, Any?>,
    ResourceEncoder<BitmapDrawable>, SuccessContinuation<Any?, Any?>, RTCStatsCollectorCallback,
    SingleObserver<Any?>, TimestampSeeker {
    /**
     * Commas become spaces so that parseSvgSegment, which splits each run of numbers on spaces
     * only, reads "10,20" as two numbers. The Path itself is built later, by fillPath.
     */
    constructor(s: String) {
        this.kind = 13
        this.primary = if (s.contains(",")) s.replace(",", " ") else s
    }

    /**
     * There is one output slot per format, and all slots stay null until initCaptionTracks creates
     * the tracks. parseVideoHeader passes this same array to CeaUtil.consume.
     */
    constructor(formats: List<Format>) {
        this.kind = 28
        this.primary = formats
        this.secondary = arrayOfNulls<TrackOutput>(formats.size)
    }

    /**
     * searchForTimestamp resizes this buffer for each search, and onSeekFinished empties it again.
     */
    constructor(timestampAdjuster: TimestampAdjuster) {
        this.kind = 27
        this.primary = timestampAdjuster
        this.secondary = PacketBuffer()
    }

    /**
     * For kind 2, primary holds the messaging object and secondary the glyph checker whose paint
     * hasGlyph measures with.
     */
    constructor(
        messaging: com.google.firebase.messaging.o_2?,
        billingUtil: BillingUtil?,
        glyphChecker: androidx.emoji2.text.d_2?
    ) {
        this.kind = 2
        this.primary = messaging
        this.secondary = glyphChecker
    }

    /**
     * The activity is read once, here, so getActivityContext keeps returning it even if the
     * wrapper later reports another activity or none.
     */
    constructor(wrapper: FragmentWrapper) {
        this.kind = 6
        this.primary = wrapper
        this.secondary = wrapper.getActivity()
    }

    /**
     * Kind 16 gets an LruCache built with 1000 for getOrComputeKey and a thread-safe pool built
     * with 10 and PoolFactory(26). Any other kind passed here gets two empty Rects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                this.primary = LruCache<Key, String>(1000L)
                this.secondary = FactoryPools.threadSafe(10, PoolFactory(26))
            }
            else -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
        }
    }

    // Scans the peeked bytes pack by pack for the system clock reference nearest to the target.
    @Throws(IOException::class)
    override fun searchForTimestamp(input: SeekableInput, targetTimestamp: Long): TimestampSearchResult {
        // At most 20000 bytes past the current position are peeked, so near the end only what
        // remains is read. For example, position 95000 of a 100000-byte input peeks 5000 bytes.
        val inputPosition = input.position
        val byteArray = input.length - inputPosition
        val bytesToSearch = Math.min(20000L, byteArray).toInt()
        val packetBuffer = this.secondary as PacketBuffer
        packetBuffer.resize(bytesToSearch)
        input.peekFully(packetBuffer.data, 0, bytesToSearch, false)
        var lastPackPosition = -1
        // -9223372036854775807 means no clock reference has been seen yet. The same value is
        // returned by readScrValueFromPack when a pack has none.
        var starPosition: Long = -9223372036854775807L
        var currentPosition: Long = -1
        // Four bytes are needed to read a word. Until a word equals 442, after which
        // readScrValueFromPack is called, the scan moves forward one byte at a time.
        while (packetBuffer.bytesLeft() >= 4) {
            if (PackScanner.peekIntAtPosition(packetBuffer.position, packetBuffer.data) != 442) {
                packetBuffer.skipBytes(1)
                continue
            }
            packetBuffer.skipBytes(4)
            val scrValue: Long = PsDurationReader.readScrValueFromPack(packetBuffer)
            if (scrValue != -9223372036854775807L) {
                val scrTimeUs: Long = (this.primary as TimestampAdjuster).adjustTsTimestamp(scrValue)
                // The first reference past the target ends the search. If no reference came before
                // it, the result carries this time with kind -1 at the search start. Otherwise the
                // result has kind 0 and points at the position recorded after the previous
                // reference.
                if (scrTimeUs > targetTimestamp) {
                    return if (starPosition == -9223372036854775807L) {
                        TimestampSearchResult(scrTimeUs, -1, inputPosition)
                    } else TimestampSearchResult(-9223372036854775807L, 0, inputPosition + currentPosition)
                }
                // A reference within 100000 below the target counts as close enough. For example,
                // with a target of 1,000,000 and a reference of 950,000, the sum 1,050,000 is past
                // the target, so the search ends with kind 0 at the current buffer position.
                if (scrTimeUs + 100000L > targetTimestamp) {
                    return TimestampSearchResult(-9223372036854775807L, 0, inputPosition + packetBuffer.position)
                }
                // The position after this reference and its time are kept, so a later overshoot
                // can point back here.
                currentPosition = packetBuffer.position.toLong()
                starPosition = scrTimeUs
            }
            // The rest of the pack is stepped over so the next pass starts at the next candidate.
            // Whenever a length would run past the peeked bytes, the position jumps to the limit,
            // which ends the outer loop.
            val limit = packetBuffer.limit
            if (packetBuffer.bytesLeft() < 10) {
                packetBuffer.setPosition(limit)
            } else {
                packetBuffer.skipBytes(9)
                // Only the low three bits of this byte count stuffing bytes, so between 0 and 7
                // are skipped.
                val stuffingLength = 7 and packetBuffer.readUnsignedByte()
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit)
                } else {
                    packetBuffer.skipBytes(stuffingLength)
                    if (packetBuffer.bytesLeft() >= 4) {
                        // A word of 443 is followed by a two-byte length, and that many bytes are
                        // then skipped.
                        if (PackScanner.peekIntAtPosition(packetBuffer.position, packetBuffer.data) == 443) {
                            packetBuffer.skipBytes(4)
                            val headerLength = packetBuffer.readUnsignedShort()
                            if (packetBuffer.bytesLeft() < headerLength) {
                                packetBuffer.setPosition(limit)
                            } else {
                                packetBuffer.skipBytes(headerLength)
                            }
                        }
                        while (packetBuffer.bytesLeft() >= 4) {
                            val startCode: Int = PackScanner.peekIntAtPosition(packetBuffer.position, packetBuffer.data)
                            // Any other word whose value shifted right by 8 equals 1, except 442
                            // and 441, is treated as a packet. Its two-byte length is skipped,
                            // clamped to the buffer limit. The first word that fails this test
                            // stops the inner loop, leaving the position at the next pack
                            // candidate.
                            if (startCode != 442 && startCode != 441 && startCode ushr 8 == 1) {
                                packetBuffer.skipBytes(4)
                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setPosition(limit)
                                    break
                                }
                                val packetLength = packetBuffer.readUnsignedShort()
                                val min = Math.min(packetBuffer.limit, packetBuffer.position + packetLength)
                                packetBuffer.setPosition(min)
                            } else {
                                break
                            }
                        }
                    } else {
                        packetBuffer.setPosition(limit)
                    }
                }
            }
            // This is remembered so that a result at the end of the window can point just past the
            // last pack that was fully stepped over.
            lastPackPosition = packetBuffer.position
        }
        // When the window runs out and a reference was seen, the last one is returned with kind -2
        // at the last pack position. If none was seen, the result is that no timestamp was in
        // range.
        return if (starPosition != -9223372036854775807L) {
            TimestampSearchResult(starPosition, -2, inputPosition + lastPackPosition)
        } else TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    /**
     * In the call adapter role, primary holds the response type and secondary holds the optional
     * callback executor.
     */
    override fun responseType(): Type? {
        return this.primary as Type?
    }

    override fun getActivityContext(): Activity? {
        return this.secondary as Activity?
    }

    /**
     * Without an executor the call is returned unchanged. With one, the call is wrapped in an
     * ExecutorCallbackCall.
     */
    override fun adapt(call: Call<Any?>): Any? {
        val executor: Executor? = this.secondary as Executor?
        return if (executor == null) call else ExecutorCallbackCall(executor, call)
    }

    /**
     * Every encode in this role uses TRANSFORMED, whatever the options say.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * The continuation's Boolean input goes, possibly null, into a ReportTask submitted to the
     * ReportController's taskQueue. The value that submit returns is cast to the Task that is
     * returned.
     */
    override fun then(o: Any?): Task<Any?> {
        val result = o as Boolean?
        return (this.secondary as ReportController).taskQueue.submit(ReportTask(0, this, result)) as Task<Any?>
    }

    /**
     * Failures reported to this listener are ignored.
     */
    override fun onFailure(exc: Exception) {}

    /**
     * The drawable's bitmap is wrapped with the BitmapPool in primary so that the BitmapEncoder in
     * secondary can write it to the file. The encoder's result is returned.
     */
    override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
        val bitmapResource = BitmapResource(data.get().bitmap, this.primary as BitmapPool)
        return (this.secondary as BitmapEncoder).encode(bitmapResource, file, options)
    }

    /**
     * The peeked bytes are dropped by resetting the search buffer to an empty array.
     */
    override fun onSeekFinished() {
        val bArr = Util.EMPTY_BYTE_ARRAY
        (this.secondary as PacketBuffer).reset(bArr.size, bArr)
    }

    /**
     * The support fragment is used when there is one. Otherwise the native fragment is used, and
     * with neither the request is dropped without notice.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val wrapper = this.primary as FragmentWrapper
        val supportFragment: Fragment? = wrapper.supportFragment
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode)
            return
        }
        val nativeFragment: android.app.Fragment? = wrapper.nativeFragment
        nativeFragment?.startActivityForResult(intent, requestCode)
    }

    /**
     * For each format in list order, a new ID is generated and a track of type 3 is created under
     * it. Its format copies the source's mime type, selection flags, language, accessibility
     * channel and initialization data under the generator's formatId. The track output goes into
     * the slot with the same index.
     */
    fun initCaptionTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        var i = 0
        while (true) {
            val outputs = this.secondary as Array<TrackOutput?>
            if (i < outputs.size) {
                // generateNewId must run before trackId and formatId are read, and
                // maybeThrowUninitializedError is checked before each read.
                idGenerator.generateNewId()
                idGenerator.maybeThrowUninitializedError()
                val trackOutput: TrackOutput = output.track(idGenerator.trackId, 3)
                val mediaFormat = (this.primary as List<Format>)[i]
                val mimeType = mediaFormat.sampleMimeType
                val isCea = "application/cea-608" == mimeType || "application/cea-708" == mimeType
                val mimeText = mimeType.toString()
                Assertions.f("Invalid closed caption mime type provided: " + mimeText, isCea)
                val formatBuilder = Format.Builder()
                idGenerator.maybeThrowUninitializedError()
                formatBuilder.setId(idGenerator.formatId)
                formatBuilder.setSampleMimeType(mimeType)
                formatBuilder.setSelectionFlags(mediaFormat.selectionFlags)
                formatBuilder.setLanguage(mediaFormat.language)
                formatBuilder.setAccessibilityChannel(mediaFormat.accessibilityChannel)
                formatBuilder.setInitializationData(mediaFormat.initializationData)
                trackOutput.format(formatBuilder.build())
                outputs[i] = trackOutput
                i++
            } else {
                return
            }
        }
    }

    /**
     * The cache lock is held only for the lookup and the store. The digest is therefore computed
     * without the lock, and two threads may compute the same key at once. The value is put back
     * into the cache even on a hit.
     */
    fun getOrComputeKey(key: Key): String? {
        var hashCode: String? = null
        val obj = this.primary as LruCache<Key, String>
        synchronized(obj) {
            hashCode = obj.get(key)
        }
        if (hashCode == null) {
            hashCode = computeHashKey(key)
        }
        val obj2 = this.primary as LruCache<Key, String>
        synchronized(obj2) {
            obj2.put(key, hashCode)
            return hashCode
        }
    }

    /**
     * The key writes itself into the container's digest, and each digest byte becomes two
     * characters of the shared SHA_256_CHARS buffer, high nibble first. For example, a byte of 175
     * picks HEX_DIGITS entries 10 and 15. Every call writes the same array, so it is filled and
     * copied into the String under its own lock. The whole buffer becomes the string, so its
     * length must be twice the digest's.
     */
    fun computeHashKey(key: Key): String {
        val pool = this.secondary as androidx.appcompat.app.y0_2
        val container = pool.h() as PoolableDigestContainer
        try {
            key.updateDiskCacheKey(container.messageDigest)
            val digest = container.messageDigest.digest()
            synchronized(HexChars.SHA_256_CHARS) {
                for (i in digest.indices) {
                    val b = digest[i]
                    val cArr = HexChars.SHA_256_CHARS
                    val i2 = i * 2
                    val cArr2 = HexChars.HEX_DIGITS
                    cArr[i2] = cArr2[b.toInt() ushr 4 and 15]
                    cArr[i2 + 1] = cArr2[b.toInt() and 15]
                }
                return String(HexChars.SHA_256_CHARS)
            }
        } finally {
            // The container is passed to secondary's d in the finally block, whether or not
            // hashing threw.
            val pool2 = this.secondary as androidx.appcompat.app.y0_2
            pool2.d(container)
        }
    }

    /**
     * At least 9 bytes are needed. The start word, identifier and type byte are consumed in any
     * case. Only when all three equal the fixed values is the rest passed to CeaUtil.consume,
     * together with the outputs created by initCaptionTracks.
     */
    fun parseVideoHeader(presentationTimeUs: Long, buffer: PacketBuffer) {
        if (buffer.bytesLeft() >= 9) {
            val userDataStartCode = buffer.readInt()
            val userDataIdentifier = buffer.readInt()
            val userDataTypeCode = buffer.readUnsignedByte()
            if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
                CeaUtil.consume(presentationTimeUs, buffer, this.secondary as Array<TrackOutput?>)
            }
        }
    }

    /**
     * The answer is cached in metadata.c: 0 means not yet checked, then 2 means a glyph was found
     * and 1 means none. The paint is therefore measured only once per metadata entry.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: androidx.emoji2.text.o_2): Boolean {
        if (metadata.c == 0) {
            val glyphChecker = this.secondary as androidx.emoji2.text.d_2
            val table: MetadataTable = metadata.b()
            val offset = table.fieldOffset(8)
            // sdkAdded comes from field slot 8 of the metadata table and is 0 when that field is
            // absent. From API 23 it is not consulted. Below 23, an entry whose sdkAdded is above
            // the running SDK counts as missing without any measuring.
            val sdkAdded: Short = if (offset != 0) (table.buffer as ByteBuffer).getShort(offset + table.position) else 0
            val sdkInt = Build.VERSION.SDK_INT
            var glyphFound = false
            check@ do {
                if (sdkInt >= 23 || sdkAdded <= sdkInt) {
                    // The StringBuilder is kept per thread and reused. It is cleared before the
                    // characters from start to end are copied in.
                    val builderLocal = androidx.emoji2.text.d_2.b as ThreadLocal<StringBuilder?>
                    if (builderLocal.get() == null) {
                        builderLocal.set(StringBuilder())
                    }
                    val builder = builderLocal.get()!!
                    builder.setLength(0)
                    for (index in start until end) {
                        builder.append(sequence[index])
                    }
                    val paint: Paint = glyphChecker.a
                    val text = builder.toString()
                    if (Build.VERSION.SDK_INT >= 23) {
                        glyphFound = PaintGlyphApi23.hasGlyph(paint, text)
                    } else {
                        // Below API 23 the checks run in order. A single whitespace character
                        // counts as present, and a zero width counts as missing. Text of several
                        // code points counts as missing when it is wider than two "m" widths, or
                        // when it is not narrower than its code points measured one by one. For
                        // example, two code points of width 10 each pass at a total width of 12,
                        // because 12 is below 20, and fail at 20.
                        val length = text.length
                        if (length != 1 || !Character.isWhitespace(text[0])) {
                            val missingGlyphWidth = paint.measureText("\udb3f\udffd")
                            val letterWidth = paint.measureText("m")
                            val textWidth = paint.measureText(text)
                            var codePointsWidth = 0.0f
                            if (textWidth == 0.0f) {
                                glyphFound = false
                            } else {
                                if (text.codePointCount(0, text.length) > 1) {
                                    if (textWidth > letterWidth * 2.0f) {
                                        glyphFound = false
                                        break@check
                                    }
                                    var next: Int
                                    var charIndex = 0
                                    while (charIndex < length) {
                                        next = Character.charCount(text.codePointAt(charIndex)) + charIndex
                                        codePointsWidth += paint.measureText(text, charIndex, next)
                                        charIndex = next
                                    }
                                    if (textWidth >= codePointsWidth) {
                                        glyphFound = false
                                        break@check
                                    }
                                }
                                // A width equal to the reference string's width is not taken as
                                // final, so the text bounds are compared as well. Only bounds
                                // identical to the reference's count as missing.
                                if (textWidth == missingGlyphWidth) {
                                    // A pair of Rects is kept per thread and reused, and both are
                                    // emptied before measuring.
                                    val pairLocal = PaintGlyphCheck.rectPairs as ThreadLocal<ValuePair<Rect, Rect>?>
                                    var pair = pairLocal.get()
                                    if (pair == null) {
                                        pair = ValuePair(Rect(), Rect())
                                        pairLocal.set(pair)
                                    } else {
                                        pair.first.setEmpty()
                                        pair.second.setEmpty()
                                    }
                                    val missingBounds = pair.first
                                    paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds)
                                    val textBounds = pair.second
                                    paint.getTextBounds(text, 0, length, textBounds)
                                    glyphFound = !missingBounds.equals(textBounds)
                                } else {
                                    glyphFound = true
                                }
                            }
                        } else {
                            glyphFound = true
                        }
                    }
                } else {
                    glyphFound = false
                }
            } while (false)
            metadata.c = if (glyphFound) 2 else 1
        }
        return metadata.c == 2
    }

    /**
     * Events without a name are dropped, and missing params become an empty Bundle. Params whose
     * "_o" is "clx" go to the receiver in primary, all others to the BreadcrumbReceiver in
     * secondary. A null receiver drops the event.
     */
    fun onAnalyticsMessage(bundle: Bundle) {
        Objects.toString(bundle)
        Log.isLoggable("FirebaseCrashlytics", 2)
        val eventName = bundle.getString("name")
        if (eventName != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: EventReceiver?
            if ("clx" == params.getString("_o")) {
                receiver = this.primary as androidx.appcompat.app.y0_2?
            } else {
                receiver = this.secondary as BreadcrumbReceiver?
            }
            receiver?.onEvent(params, eventName)
        }
    }

    /**
     * The lock in secondary is released before the channel in primary is closed. An IOException
     * from either is swallowed.
     */
    fun closeFileLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
        }
    }

    /**
     * The string is parsed only once, and later calls copy the Path cached in secondary. A parse
     * resets the shared current and start points, then splits primary on command letters, keeping
     * the letters as tokens. Each run of numbers goes to parseSvgSegment with the latest letter.
     * For example, "M10 20L30 40" gives the tokens M, "10 20", L and "30 40". Z and z take no
     * numbers, so they are applied as soon as they are read.
     */
    fun fillPath(path: Path) {
        if (this.secondary != null) {
            path.set(this.secondary as Path?)
            return
        }
        val path2 = Path()
        lastX = 0.0f
        lastY = 0.0f
        startX = 0.0f
        startY = 0.0f
        val stringTokenizer =
            StringTokenizer(this.primary as String, "MLHVCSQRAZmlhvcsqraz", true)
        var str = ""
        while (stringTokenizer.hasMoreTokens()) {
            val nextToken = stringTokenizer.nextToken()
            if (!nextToken.isEmpty()) {
                if (PathCommands.LETTERS.contains(nextToken)) {
                    if (nextToken.equals("Z") || nextToken.equals("z")) {
                        parseSvgSegment(
                            path2,
                            nextToken,
                            StringTokenizer("", "")
                        )
                    }
                    str = nextToken
                } else {
                    parseSvgSegment(path2, str, StringTokenizer(nextToken, " "))
                }
            }
        }
        this.secondary = path2
        path.set(this.secondary as Path)
    }


    companion object {
        // Current point and start of the current subpath, carried between parseSvgSegment calls.
        private var lastX = 0.0f
        private var lastY = 0.0f
        private var startX = 0.0f
        private var startY = 0.0f

        /**
         * lock() blocks until the cross-process lock on generatefid.lock in filesDir is free. On
         * success, the open channel and its lock go to the returned holder and stay held. On an
         * IOException, Error or OverlappingFileLockException, whatever was opened is released and
         * closed, further IOExceptions are ignored, and null is returned.
         */
        @JvmStatic
        fun acquireFileLock(context: Context): DialogHelper? {
            var fileChannel: FileChannel? = null
            var fileLock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                fileChannel = RandomAccessFile(file, "rw").channel
                fileLock = fileChannel.lock()
                return DialogHelper(fileChannel, fileLock, 18, false)
            } catch (e: IOException) {
            } catch (e: Error) {
            } catch (e: OverlappingFileLockException) {
            }
            if (fileLock != null) {
                try {
                    fileLock.release()
                } catch (e: IOException) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        /**
         * Only keys without modifiers and a collapsed caret are handled. The first EmojiSpan
         * touching the caret is deleted whole when forward delete sits at its start, backspace
         * sits at its end, or the caret is strictly inside it. For example, a span over 4 to 6
         * with the caret at 6 and backspace deletes 4 to 6 and returns true. In every other case
         * the result is false.
         */
        @JvmStatic
        fun deleteEmojiSpan(editable: Editable, keyEvent: KeyEvent,
                            forwardDelete: Boolean): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(keyEvent.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    if (!forwardDelete || spanStart != selectionStart) {
                        if (forwardDelete || spanEnd != selectionStart) {
                            if (selectionStart <= spanStart || selectionStart >= spanEnd) {
                                continue
                            }
                        }
                    }
                    editable.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }

        /**
         * Up to six numbers are read, in order, into x1, y1, x2, y2, x3 and y3. Extra numbers are
         * ignored and missing ones stay 0. The first token that is not a float stops the reading
         * but keeps the values read before it.
         */
        @JvmStatic
        fun parseSvgSegment(path: Path, parseLetter: String, tokenizer: StringTokenizer) {
            var index = 0
            var x1 = 0.0f
            var y1 = 0F
            var x2 = 0.0f
            var y2 = 0.0f
            var x3 = 0.0f
            var y3 = 0.0f
            try {
                while (tokenizer.hasMoreTokens()) {
                    val nextToken = tokenizer.nextToken()
                    if (nextToken.isEmpty()) {
                        continue
                    }
                    if (index == 0) {
                        x1 = nextToken.toFloat()
                    }
                    if (index == 1) {
                        y1 = nextToken.toFloat()
                    }
                    if (index == 2) {
                        x2 = nextToken.toFloat()
                    }
                    if (index == 3) {
                        y2 = nextToken.toFloat()
                    }
                    if (index == 4) {
                        x3 = nextToken.toFloat()
                    }
                    if (index == 5) {
                        y3 = nextToken.toFloat()
                    }
                    index++
                }
            } catch (th: Exception) {
            }
            // lastPoint supplies the coordinate that H and V leave unchanged.
            var lastPoint = SvgPoint(lastX, lastY)
            if (parseLetter.equals("M")) {
                path.moveTo(x1, y1)
                lastPoint = SvgPoint(x1, y1)
            } else if (parseLetter.equals("m")) {
                path.rMoveTo(x1, y1)
                lastPoint = SvgPoint(0.0f + x1, 0.0f + y1)
            }
            if (parseLetter.equals("L")) {
                path.lineTo(x1, y1)
            } else if (parseLetter.equals("l")) {
                path.rLineTo(x1, y1)
            }
            if (parseLetter.equals("C")) {
                path.cubicTo(x1, y1, x2, y2, x3, y3)
            } else if (parseLetter.equals("c")) {
                path.rCubicTo(x1, y1, x2, y2, x3, y3)
            }
            if (parseLetter.equals("Q")) {
                path.quadTo(x1, y1, x2, y2)
            } else if (parseLetter.equals("q")) {
                path.rQuadTo(x1, y1, x2, y2)
            }
            // H keeps the current y and V keeps the current x. The single number of V arrives in
            // x1.
            if (parseLetter.equals("H")) {
                path.lineTo(x1, lastPoint.y)
            } else if (parseLetter.equals("h")) {
                path.rLineTo(x1, 0.0f)
            }
            if (parseLetter.equals("V")) {
                path.lineTo(lastPoint.x, x1)
            } else if (parseLetter.equals("v")) {
                path.rLineTo(0.0f, x1)
            }
            if (parseLetter.equals("Z")) {
                path.close()
            } else if (parseLetter.equals("z")) {
                path.close()
            }
            // The tracked point follows each command's end point: absolute letters set it,
            // relative letters add to it, and Z or z returns it to the subpath start. For example,
            // M 10 20 followed by l 5 5 leaves (15, 25), and a following z goes back to (10, 20).
            when (parseLetter) {
                "M", "L" -> { lastX = x1; lastY = y1 }
                "m", "l" -> { lastX += x1; lastY += y1 }
                "C" -> { lastX = x3; lastY = y3 }
                "c" -> { lastX += x3; lastY += y3 }
                "Q" -> { lastX = x2; lastY = y2 }
                "q" -> { lastX += x2; lastY += y2 }
                "H" -> { lastX = x1 }
                "h" -> { lastX += x1 }
                "V" -> { lastY = x1 }
                "v" -> { lastY += x1 }
                "Z", "z" -> { lastX = startX; lastY = startY }
            }
            // Only a move starts a new subpath, so only M and m record the start that Z returns
            // to.
            if (parseLetter == "M" || parseLetter == "m") {
                startX = lastX
                startY = lastY
            }
        }
    }
}

/**
 * Roles of [DialogHelper] that nothing in the tree calls or builds and whose classes are absent from the first
 * commit: the account-block dialog (BlockDialog, its DialogBlockBinding, BlockCloseClickListener,
 * BlockActionClickListener, BlockCountdownObserver, reactive.Stream, rxschedulers.SchedulerProvider; nothing calls
 * showBlockDialog / dismissBlockDialog) and the thread message loader `subscribe` (chatrepo.MessageRepository,
 * chatsdk.ChatCore, rxblocking.BlockingObserver, the merged comparator i(4); no caller builds it). Moved here word
 * for word; left out of the build (README).
 */
class DialogHelperUnbuiltKinds : io.reactivex.ObservableOnSubscribe<Any?> {
    @JvmField
    val kind: Int = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * The dialog is built once and cached in secondary, and later calls only show it again. When
     * the account is not blocked, any cached dialog is torn down instead.
     */
    fun showBlockDialog(homeActivity: HomeActivity) {
        if (AccountManager.isBlocked()) {
            if (this.secondary == null) {
                val blockUserDialog = BlockDialog()
                blockUserDialog.activity = homeActivity
                val create = AlertDialog.Builder(homeActivity).create()
                blockUserDialog.dialog = create
                val binding = DataBindingUtil.inflate<DialogBlockBinding>(LayoutInflater.from(homeActivity), R.layout.dialog_block, null, false)
                blockUserDialog.binding = binding
                binding.closeButton.setOnClickListener(BlockCloseClickListener())
                val listener = BlockActionClickListener()
                val dialogContainer = binding.actionButton
                dialogContainer.setOnClickListener(listener)
                val vCResponse = AccountManager.getInstance().mainInfo
                val blockInfo: VCProto.BlockInfo? = vCResponse?.blockInfo
                if (blockInfo != null) {
                    binding.titleText.text = blockInfo.title
                    binding.contentText.text = blockInfo.content
                    // The end time is the countdown added to the server time in seconds, and the
                    // time left is measured against the device clock. For example, a server time
                    // of 1,000,000,000 ms is 1,000,000 s. A countdown of 600 then ends at
                    // 1,000,600, and with the device at 1,000,100 s, 500 seconds remain.
                    val serverCountDown: Long = blockInfo.countDown
                    val vCResponse2 = AccountManager.getInstance().mainInfo
                    val currentTimeMillis: Long = (vCResponse2?.serverTime ?: 0L) / 1000L // server time
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val endTime = serverCountDown + currentTimeMillis
                    val leftTime: Long = endTime - calendar.timeInMillis / 1000L
                    // A countdown runs only while time remains. A negative remainder is passed
                    // once to showRemaining.
                    if (leftTime >= 0) {
                        val countdown = Stream.fromSeconds(leftTime).subscribeOn(SchedulerProvider.background)
                            .observeOn(AndroidSchedulers.mainThread())
                        val observer = BlockCountdownObserver(blockUserDialog, leftTime)
                        countdown.subscribe(observer)
                        blockUserDialog.countdownObserver = observer
                    } else {
                        blockUserDialog.showRemaining(leftTime)
                    }
                }
                create.setView(binding.root)
                secondary = blockUserDialog
            }
            val blockDialog = this.secondary as BlockDialog
            val dialog: Dialog? = blockDialog.dialog
            if (dialog != null) {
                try {
                    // The dialog cannot be cancelled. An exception while showing it is swallowed,
                    // and onShown then does not run.
                    dialog.setCancelable(false)
                    dialog.show()
                    blockDialog.onShown()
                } catch (e: Exception) {
                }
            }
        } else {
            dismissBlockDialog()
        }
    }

    /**
     * The countdown is disposed before the dialog is dismissed. secondary is then cleared, so the
     * next showBlockDialog builds a fresh dialog.
     */
    fun dismissBlockDialog() {
        val blockDialog = this.secondary as BlockDialog?
        if (blockDialog != null) {
            val disposable: DisposableObserver<*>? = blockDialog.countdownObserver
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose()
            }
            val dialog: AlertDialog? = blockDialog.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            this.secondary = null
        }
    }

    /**
     * 30 messages of the thread in primary are loaded, and this thread blocks until they arrive.
     * They are converted with the repository in secondary and then sorted. Any exception inside
     * the try emits an empty list and completes, so subscribers see no error from the loading.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val repository = this.secondary as MessageRepository
        try {
            val single = ChatCore.thread().loadMoreMessagesForThread(null, 30, this.primary as co.weldania.core.dao.Thread?)
            val observer = BlockingObserver(1)
            single.subscribe(observer)
            val list = MessageRepository.toMessageItems(repository, observer.awaitResult() as List<*>?)
            Collections.sort(list, androidx.coordinatorlayout.widget.i(4))
            val createEmitter = emitter
            createEmitter.onNext(list)
            createEmitter.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            val list = ArrayList<Any?>()
            val createEmitter = emitter
            createEmitter.onNext(list)
            createEmitter.onComplete()
        }
    }
}

/*
 * Implements byte readers, two EBML element handlers, a manifest parser, a stage factory and task
 * and result callbacks on one class. Each method casts the single target field to what it needs:
 * an InputStream, an MkvParser, an XmlPullParserFactory, a TaskAwaiter, a ProfileInstallReceiver,
 * a Type, a LoginActivity or a LabelListHandler. The binary element handler keeps its progress in
 * the MkvParser's own fields, chiefly blockState, which moves from 0 (block header not read) to 1
 * (track known) to 2 (sample sizes known). A call that finds a later state skips the steps already
 * done. readUInt16 builds on readUInt8, and readUInt8, readBytes and skip all consume the same
 * InputStream.
 */
package app.billing.channel

import analytics.EventReporter

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.TextureView
import android.widget.ImageView

import androidx.constraintlayout.widget.z_2
import androidx.profileinstaller.ProfileInstallReceiver

import app.lifecycle2.LaunchListener

import app.billing.AdapterHolder
import app.billing.BillingRestoreManager

import app.databinding.VoiceReplayBinding
import app.databinding.WindowsPanelBinding

import chat.ChatEvent

import clicks.ClickHandler

import com.android.billingclient.api.q_2
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.ParserException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.obnotro.livchat.base.VideoChatActivity
import com.obnotro.livchat.module.chat.content.MessageChatEmpty
import com.obnotro.livchat.module.live.ReportAdapterConsumer
import com.obnotro.livchat.module.login.LoginActivity
import com.obnotro.livchat.module.mine.item.ParaMineInfoView
import com.obnotro.livchat.module.show.player.ShowVideoWrapPlayer
import com.obnotro.livchat.utility.MultiTypeHandler

import connection.ConnectionManager
import com.torletor.apprtc.ConnectionState

import consumers.TypedConsumer

import coroutines.TaskAwaiter

import credentials.CredentialSource

import app.dialog.DialogCallback

import disposables.DisposableTask

import disposal.Disposer

import events.EventCallback

import extraction.CryptoInfo
import extraction.SourceReader

import app.functional.JsonConsumer
import app.functional.ObjFunction

import imageheader.ByteReader
import imageheader.EndOfStreamException

import images.ImageHolder

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import lists.ListUtils

import manifest.Manifest
import manifest.ManifestParser

import matroska.MkvParser
import matroska.MkvTrack

import messaging.MessageCenter
import app.chat.MessageFunction
import app.chat.MessageListener

import operators.MappedTask

import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import pipeline.Stage
import pipeline.StageFactory
import pipeline.StageHandle

import profiling.RequestSerializer

import results.Failures

import rtc.RtcCallback

import app.show.ShowFragment

import types.TypeSource

import upload.UploadOptions

import upstream.ResponseParser
import upstream.SourceInputStream

import app.user.edit.UserEditFragment

import app.chat.voice.PlaybackStateHandler
import app.chat.voice.VoicePlayClickListener

/**
 * The library roles R8 merged into [DispatchingCallback]: Glide's image-header byte reader,
 * ExoPlayer's Matroska element handlers and XML manifest parser, a pipeline stage factory, Retrofit's
 * response type, androidx profileinstaller's result callback and the Play-services task awaiter.
 * They read those libraries' internals, the libraries run their own copies, and nothing in the app
 * uses these roles: this file is left out of the build (README).
 */
class DispatchingCallbackLibraryKinds(@JvmField val target: Any?, @JvmField val type: Int) : TypeSource, ResponseParser, StageFactory, ByteReader, OnCompleteListener<Any?>, RequestSerializer {

    /**
     * The ClickHandler, built with the new handle and 25, is attached to the stage before the
     * handle is returned, so the stage already refers to the handle the caller receives.
     */
    override fun create(stage: Stage): Any {
        val handle = StageHandle(stage)
        stage.attach(ClickHandler(handle, 25))
        return handle
    }

    /**
     * For codes 6, 7 and 8 the data is cast to Throwable, so data of any other non-null type
     * throws ClassCastException before the code reaches the receiver. Every other code is passed
     * straight to setResultCode.
     */
    override fun onResult(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        val receiver = target as ProfileInstallReceiver
        receiver.setResultCode(code)
    }

    /**
     * Reads two bytes in big-endian order: bytes 0x01 then 0x02 give 258. An EndOfStreamException
     * from either readUInt8 call propagates, and a byte consumed before it is not given back.
     */
    override fun readUInt16(): Int {
        val s = readUInt8().toInt() shl 8
        val s2 = readUInt8().toInt()
        return s or s2
    }

    override fun getTargetType(): Type {
        val th = target as Type
        return th
    }

    /**
     * InputStream.read returns -1 at the end of the stream and 0 to 255 otherwise, so the Short
     * returned is never negative.
     */
    override fun readUInt8(): Short {
        val inputStream = target as InputStream
        val read = inputStream.read()

        if (read == -1) {
            throw EndOfStreamException()
        }
        val s = read.toShort()
        return s
    }

    /**
     * Creates a new pull parser on each call, and the null encoding leaves charset detection to
     * the parser. The URI string is given to ManifestParser, and the result must be a Manifest or
     * the cast throws.
     */
    override fun parse(uri: Uri, inputStream: SourceInputStream): Any? {
        try {
            val parser = (target as XmlPullParserFactory).newPullParser()
            parser.setInput(inputStream, null)
            val attributes = ManifestParser(uri.toString()).parse(parser) as Manifest
            return attributes
        } catch (e: XmlPullParserException) {
            // Parser errors are rethrown as ParserException, so callers only handle one failure type.
            throw ParserException.createForMalformedManifest(null, e)
        }
    }

    /**
     * Handles ids 161 and 163 through the blockState machine and fills track or seek fields for a
     * fixed set of other ids. Any id outside those cases throws ParserException. The size is the
     * element's payload length in bytes.
     */
    @Throws(IOException::class)
    fun onBinaryElement(id: Int, size: Int, input: SourceReader) {
        val extractor = target as MkvParser
        val tracks = extractor.tracks
        if (id == 161 || id == 163) {
            val scratch = extractor.scratch
            // State 0 reads the track number as a varint of at most 8 bytes and keeps its byte
            // length, because every later size sum subtracts it. It also resets blockDurationUs to
            // Long.MIN_VALUE + 1 and empties scratch, then moves to state 1.
            if (extractor.blockState == 0) {
                val varintReader = extractor.varintReader
                extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                extractor.blockTrackNumberLength = varintReader.lastLength
                extractor.blockDurationUs = -9223372036854775807L
                extractor.blockState = 1
                scratch.reset(0)
            }
            // When the track number is unknown, the rest of the element is skipped (size minus the
            // varint bytes already read) and the state returns to 0, so the next block starts
            // afresh.
            val track = tracks.get(extractor.blockTrackNumber) as MkvTrack?
            if (track == null) {
                input.skipFully(size - extractor.blockTrackNumberLength)
                extractor.blockState = 0
                return
            }
            // Loads three header bytes into scratch: bytes 0 and 1 hold the relative timecode and
            // byte 2 holds the flags. Lacing is bits 1 and 2 of the flags, so flags 0x06 give
            // lacing 3 and flags 0x02 give 1.
            if (extractor.blockState == 1) {
                extractor.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // With no lacing the block holds one sample of the remaining payload: size 1000
                // with a one-byte track number gives 1000 - 1 - 3 = 996.
                if (lacing == 0) {
                    extractor.blockSampleCount = 1
                    var sizes = extractor.blockSampleSizes
                    // The sizes array is reused when it is large enough and replaced otherwise, at
                    // double its old length or the needed count, whichever is larger. The same
                    // growth rule applies in the laced branch.
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.blockSampleSizes = sizes
                    sizes[0] = size - extractor.blockTrackNumberLength - 3
                } else {
                    // A fourth header byte holds the frame count minus one, so 0x03 means 4
                    // samples and the count runs from 1 to 256.
                    extractor.readScratch(input, 4)
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    extractor.blockSampleCount = sampleCount
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    extractor.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            var offset = 4
                            var index = 0
                            var total = 0
                            var last = 0
                            // Reads the sizes of all samples but the last. offset counts header
                            // bytes consumed so far, and readScratch is called with offset + 1
                            // before data[offset] is read. Bytes 255, 255, 10 give a size of 520
                            // and leave offset three bytes further on.
                            while (true) {
                                last = extractor.blockSampleCount - 1
                                if (index >= last) {
                                    break
                                }
                                extractor.blockSampleSizes[index] = 0
                                while (true) {
                                    val next = offset + 1
                                    extractor.readScratch(input, next)
                                    val value = scratch.data[offset].toInt() and 0xff
                                    extractor.blockSampleSizes[index] += value
                                    val sum = extractor.blockSampleSizes[index]
                                    if (value != 255) {
                                        total += sum
                                        index++
                                        offset = next
                                        break
                                    }
                                    offset = next
                                }
                            }
                            // The last sample takes whatever remains. Size 600, a one-byte track
                            // number, 4 header bytes plus lace bytes 255, 255, 10 (offset 7) and
                            // two samples give a last size of 600 - 1 - 7 - 520 = 72.
                            extractor.blockSampleSizes[last] = size - extractor.blockTrackNumberLength - offset - total
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                            }
                            // EBML lacing: varint sizes, later ones stored as signed differences
                            var offset = 4
                            var index = 0
                            var total = 0
                            var last = 0
                            while (true) {
                                last = extractor.blockSampleCount - 1
                                if (index >= last) {
                                    break
                                }
                                extractor.blockSampleSizes[index] = 0
                                var next = offset + 1
                                extractor.readScratch(input, next)
                                // A zero first byte has no set bit to mark the varint length, so
                                // the size cannot be decoded.
                                if (scratch.data[offset].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                }
                                var bit = 0
                                var end = next
                                var value = 0L
                                // The position of the highest set bit gives how many extra bytes
                                // follow. The value is the first byte with that marker bit
                                // cleared, followed by the extra bytes appended big-endian: 0x81
                                // gives 1, and 0x40 0x02 gives 2.
                                while (true) {
                                    if (bit >= 8) {
                                        value = 0L
                                        end = next
                                        break
                                    }
                                    val mask = 1 shl (7 - bit)
                                    if ((scratch.data[offset].toInt() and mask) == 0) {
                                        bit++
                                        continue
                                    }
                                    end = next + bit
                                    extractor.readScratch(input, end)
                                    value = (scratch.data[offset].toInt() and 0xff and mask.inv()).toLong()
                                    while (next < end) {
                                        value = (value shl 8) or (scratch.data[next].toInt() and 0xff).toLong()
                                        next++
                                    }
                                    // After the first size, values are signed differences stored
                                    // with an offset of 2^(7*bit+6) - 1. A one-byte 0xBF (63)
                                    // means a difference of 0, and 0x80 means -63.
                                    if (index > 0) {
                                        value -= (1L shl (bit * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The range check runs before the conversion to Int, so an
                                // oversized difference throws instead of wrapping.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                }
                                var sampleSize = value.toInt()
                                val currentSizes = extractor.blockSampleSizes
                                // A difference is added to the previous sample's size. For
                                // example, a previous size of 500 and a difference of -63 give
                                // 437.
                                if (index != 0) {
                                    sampleSize += currentSizes[index - 1]
                                }
                                currentSizes[index] = sampleSize
                                total += sampleSize
                                index++
                                offset = end
                            }
                            // As in the other laced branch, the last sample takes the payload left
                            // after the track number, the header and lace bytes (offset), and the
                            // earlier samples.
                            extractor.blockSampleSizes[last] = size - extractor.blockTrackNumberLength - offset - total
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining bytes equally
                        val laceSize = size - extractor.blockTrackNumberLength - 4
                        val count = extractor.blockSampleCount
                        Arrays.fill(sizes, 0, count, laceSize / count)
                    }
                }
                // The high byte is sign-extended, so the relative timecode is signed 16-bit: bytes
                // 0xFF, 0xFE give -2. The timecode is scaled and added to the cluster time to get
                // blockTimeUs.
                val data = scratch.data
                val high = data[0].toInt() shl 8
                val timecode = (data[1].toInt() and 0xff) or high
                val clusterTime = extractor.clusterTimecodeUs
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTime
                // Flags become 1 when the track type is 2, or when the id is 163 and bit 0x80 of
                // the flags byte is set; otherwise they are 0.
                extractor.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // Moving to state 2 with index 0 means a later call with the same state skips the
                // header parsing above and continues the loop from the stored blockSampleIndex.
                extractor.blockState = 2
                extractor.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed at once. Sample i is timed at
            // blockTimeUs + i * defaultSampleDurationNs / 1000, so index 2 with 20,000,000 ns adds
            // 40,000 us. The state then returns to 0.
            if (id == 163) {
                while (true) {
                    val index = extractor.blockSampleIndex
                    if (index >= extractor.blockSampleCount) {
                        break
                    }
                    val written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[index])
                    extractor.commitSampleToOutput(
                        track,
                        extractor.blockTimeUs + extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                        extractor.blockFlags,
                        written,
                        0
                    )
                    extractor.blockSampleIndex++
                }
                extractor.blockState = 0
                return
            }
            // For id 161 samples are only written, and each size entry is overwritten with the
            // count writeSampleData returned. No sample is committed here, and blockState stays 2.
            while (true) {
                val index = extractor.blockSampleIndex
                if (index >= extractor.blockSampleCount) {
                    return
                }
                val sizes = extractor.blockSampleSizes
                sizes[index] = extractor.writeSampleData(input, track, sizes[index])
                extractor.blockSampleIndex++
            }
        }
        when (id) {
            // The payload is only read while a block is in state 2. It is kept in
            // blockAdditionalData only when blockAdditionalId is 4 and the track's codec is
            // "V_VP9"; otherwise it is skipped. Outside state 2, nothing is read.
            165 -> {
                if (extractor.blockState == 2) {
                    val track = tracks.get(extractor.blockTrackNumber) as MkvTrack
                    if (extractor.blockAdditionalId == 4 && "V_VP9" == track.codecId) {
                        val additionalData = extractor.blockAdditionalData
                        additionalData.reset(size)
                        input.readFully(additionalData.data, 0, size, false)
                        return
                    }
                    input.skipFully(size)
                }
            }
            // The bytes are stored as dolbyVisionConfigBytes only when the current track's
            // blockAddIdType equals one of the two listed values; any other type skips the
            // payload.
            16877 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                val addIdType = track.blockAddIdType
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(size)
                    return
                }
                val bytes = ByteArray(size)
                track.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, size, false)
            }
            16981 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                extractor.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, size, false)
            }
            // Unlike the neighbouring cases, the bytes are read before the track-entry check, so
            // the payload is consumed even when the assertion throws.
            18402 -> {
                val bytes = ByteArray(size)
                input.readFully(bytes, 0, size, false)
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.cryptoData = CryptoInfo(1, 0, 0, bytes)
            }
            // The bytes are right-aligned in the zeroed four-byte buffer and read as an unsigned
            // int. For example, size 2 with bytes 0x12, 0x34 lands at indexes 2 and 3 and gives
            // 0x1234.
            21419 -> {
                val idBuffer = extractor.seekEntryIdBuffer
                Arrays.fill(idBuffer.data, 0.toByte())
                input.readFully(idBuffer.data, 4 - size, size, false)
                idBuffer.setPosition(0)
                extractor.seekEntryId = idBuffer.readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                extractor.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, size, false)
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                extractor.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, size, false)
            }
            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    /**
     * The exception is checked before cancellation, so a failed task resumes with
     * Failures.wrap(exception) even if it also reports being canceled. Only a canceled task
     * without an exception calls cancel(null).
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.getException()
        val observer = target as TaskAwaiter
        if (exception == null) {
            if (task.isCanceled) {
                observer.cancel(null)
            } else {
                val result: Any? = task.getResult()
                observer.resume(result)
            }
        } else {
            observer.resume(Failures.wrap(exception))
        }
    }

    /**
     * Loops because a single read may return fewer bytes than asked. At the end of the stream it
     * returns the partial count, and it throws only when no byte was read. With length 10 and 6
     * bytes left it returns 6, and the next call throws. Length 0 returns 0 without reading.
     */
    override fun readBytes(length: Int, buffer: ByteArray): Int {
        var read = 0
        var read2 = 0
        while (read < length) {
            val inputStream = target as InputStream
            read2 = inputStream.read(buffer, read, length - read)
            if (read2 == -1) {
                break
            }
            read += read2
        }

        if (read == 0 && read2 == -1) {
            throw EndOfStreamException()
        }
        return read
    }

    /**
     * Most ids copy the value into a track or parser field, some after mapping it. The validation
     * ids throw ParserException for unsupported values, and ids with no case are ignored without
     * error, unlike onBinaryElement.
     */
    @Throws(ParserException::class)
    fun onIntegerElement(id: Int, value: Long) {
        val captionScaleInPercent: MkvParser = target as MkvParser

        // These values are only validated. Any unsupported value aborts parsing with ParserException.
        if (id == 20529) {
            if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
            }
            return
        }

        if (id == 20530) {
            if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
            return
        }

        val flag = true
        when (id) {
            131 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.type = value.toInt()
            }
            136 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                // Only exactly 1 counts as true; any other value, including 2, sets false. The
                // same rule applies at id 21930.
                captionScaleInPercent.currentTrack.flagDefault = if (value == 1L) flag else false
            }
            155 -> {
                captionScaleInPercent.blockDurationUs = captionScaleInPercent.scaleTimecodeToUs(value)
            }
            159 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.width = value.toInt()
            }
            179 -> {
                // Each cue time is scaled with scaleTimecodeToUs before being appended, so
                // cueTimesUs grows by one entry per element.
                captionScaleInPercent.assertInCues(id)
                val timeUs = captionScaleInPercent.scaleTimecodeToUs(value)
                captionScaleInPercent.cueTimesUs.add(timeUs)
            }
            186 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.height = value.toInt()
            }
            215 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.number = value.toInt()
            }
            231 -> {
                captionScaleInPercent.clusterTimecodeUs = captionScaleInPercent.scaleTimecodeToUs(value)
            }
            238 -> captionScaleInPercent.blockAdditionalId = value.toInt()
            241 -> {
                // Only the first cluster position is added. Later ones are ignored until something
                // clears seenClusterPositionForCue.
                if (!captionScaleInPercent.seenClusterPositionForCue) {
                    captionScaleInPercent.assertInCues(id)
                    captionScaleInPercent.cueClusterPositions.add(value)
                    captionScaleInPercent.seenClusterPositionForCue = true
                }
            }
            // Only the element's presence matters; the value is not read.
            251 -> captionScaleInPercent.blockHasReferenceBlock = true
            16871 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> {
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
                }
            }
            17029 -> {
                // Two read versions are accepted, 1 and 2; anything else throws.
                if (value < 1 || value > 2) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
                }
            }
            17143 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
                }
            }
            18401 -> {
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
                }
            }
            18408 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
                }
            }
            21420 -> {
                // The position is stored as an absolute offset: value 100 with
                // segmentContentPosition 4,000 gives 4,100.
                captionScaleInPercent.seekEntryPosition = value + captionScaleInPercent.segmentContentPosition
            }
            21432 -> {
                val rotation = value.toInt()
                captionScaleInPercent.assertInTrackEntry(id)
                // Maps 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Any other value leaves stereoMode
                // unchanged.
                when (rotation) {
                    0 -> captionScaleInPercent.currentTrack.stereoMode = 0
                    1 -> captionScaleInPercent.currentTrack.stereoMode = 2
                    3 -> captionScaleInPercent.currentTrack.stereoMode = 1
                    15 -> captionScaleInPercent.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.flagForced = if (value == 1L) flag else false
            }
            21998 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.codecDelayNs = value
            }
            22203 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.audioBitDepth = value.toInt()
            }
            30321 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                val protectionType = value.toInt()
                // Values 0 to 3 are copied as they are, and any other value leaves projectionType
                // unchanged.
                when (protectionType) {
                    0 -> captionScaleInPercent.currentTrack.projectionType = 0
                    1 -> captionScaleInPercent.currentTrack.projectionType = 1
                    2 -> captionScaleInPercent.currentTrack.projectionType = 2
                    3 -> captionScaleInPercent.currentTrack.projectionType = 3
                }
            }
            2807729 -> captionScaleInPercent.timecodeScale = value
            2352003 -> {
                captionScaleInPercent.assertInTrackEntry(id)
                captionScaleInPercent.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            else -> {
                when (id) {
                    21945 -> {
                        captionScaleInPercent.assertInTrackEntry(id)
                        val colorRange = value.toInt()
                        // Swaps the codes: 1 becomes 2 and 2 becomes 1. Other values leave
                        // colorRange unchanged.
                        if (colorRange == 1) {
                            captionScaleInPercent.currentTrack.colorRange = 2
                        } else if (colorRange == 2) {
                            captionScaleInPercent.currentTrack.colorRange = 1
                        }
                    }
                    21946 -> {
                        captionScaleInPercent.assertInTrackEntry(id)
                        val colorTransfer = value.toInt()
                        // Transfer values 1, 6 and 7 all map to 3, 16 maps to 6 and 18 maps to 7.
                        // Anything else yields -1, and the field is then left unchanged.
                        val mappedTransfer = when (colorTransfer) {
                            16 -> 6
                            18 -> 7
                            6 -> 3
                            7 -> 3
                            1 -> 3
                            else -> -1
                        }
                        if (mappedTransfer != -1) {
                            captionScaleInPercent.currentTrack.colorTransfer = mappedTransfer
                        }
                    }
                    21947 -> {
                        captionScaleInPercent.assertInTrackEntry(id)
                        // hasColorInfo is set before the mapping, so it becomes true even when
                        // ColorInfo.a returns -1 and colorSpace is left unchanged.
                        captionScaleInPercent.currentTrack.hasColorInfo = true
                        val colorSpace = value.toInt()
                        val colorInfo = ColorInfo.a(colorSpace)
                        if (colorInfo != -1) {
                            captionScaleInPercent.currentTrack.colorSpace = colorInfo
                        }
                    }
                    21948 -> {
                        captionScaleInPercent.assertInTrackEntry(id)
                        captionScaleInPercent.currentTrack.maxContentLuminance = value.toInt()
                    }
                    21949 -> {
                        captionScaleInPercent.assertInTrackEntry(id)
                        captionScaleInPercent.currentTrack.maxFrameAverageLuminance = value.toInt()
                    }
                }
            }
        }
    }

    /**
     * A negative count skips nothing. When InputStream.skip makes no progress, one read() checks
     * for the end of the stream: -1 stops the loop, and otherwise the byte read counts as skipped.
     * The return value is the number of bytes passed over; for example, a count of 10 with 4 bytes
     * left returns 4.
     */
    override fun skip(count: Long): Long {
        if (count < 0) {
            return 0L
        }
        var remaining = count
        while (remaining > 0) {
            val inputStream = target as InputStream
            val bytesRead = inputStream.skip(remaining)
            if (bytesRead > 0) {
                remaining -= bytesRead
            } else if (inputStream.read() == -1) {
                break
            } else {
                remaining -= 1
            }
        }
        return count - remaining
    }

    // androidx.credentials' provider lookup (CredentialProviderFactory: the pre-U OEM provider by
    // manifest key), moved from DispatchingCallback; nothing in the app calls it.
    @Throws(PackageManager.NameNotFoundException::class)
    fun findCredentialSource(): CredentialSource? {
        val loginActivity = target as LoginActivity
        val packageManager = loginActivity.getPackageManager()
        val packageName = loginActivity.packageName
        // Services and their meta-data are read from the package info obtained with flags 132. A
        // null services array leaves the key list empty, and the method then returns null.
        val packageInfo = packageManager.getPackageInfo(packageName, 132)

        val keyList = mutableListOf<String>()
        val services = packageInfo?.services

        if (services != null) {
            for (service in services) {
                val metaData = service.metaData
                if (metaData != null) {
                    val key = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    if (key != null) {
                        keyList.add(key)
                    }
                }
            }
        }

        // Duplicate keys are collapsed with ListUtils.distinct before any class is loaded.
        val uniqueKeys = ListUtils.distinct(keyList)
        if (uniqueKeys.isEmpty()) {
            return null
        }

        var result: CredentialSource? = null
        for (key in uniqueKeys as List<String>) {
            // Each key is loaded as a class and built through a constructor taking a Context. A
            // class that fails to load or construct, or whose instance reports it is not available
            // on the device, is skipped.
            try {
                val instance = Class.forName(key).getConstructor(Context::class.java).newInstance(loginActivity)
                val provider = instance as CredentialSource
                if (!provider.isAvailableOnDevice()) {
                    continue
                }
                if (result == null) {
                    result = provider
                    continue
                }
            } catch (th: Throwable) {
                continue
            }
            // A second available provider makes the choice ambiguous.
            return null
        }

        // The method returns the single available provider, or null when none was available.
        return result
    }

    // DispatchingCallback's label-list role: its holder class (LabelListHandler) is absent from the
    // first commit and nothing builds the role; moved here verbatim.
    override fun onListReady(list: List<*>) {
        // The list is converted by the handler's labelMapper first, and only the mapped labels are
        // passed to showLabels.
        val userInfoManager = target as LabelListHandler
        val interestLabels = userInfoManager.labelMapper.map(list)
        userInfoManager.showLabels(interestLabels)
    }
}

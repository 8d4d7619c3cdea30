/*
 * Implements several unrelated interfaces in one class, and no method reads kind; most overrides
 * return fixed values or do nothing. The substantial work is in three places: l writes Data Matrix
 * base-256 codewords, f builds an Aztec symbol, and deleteEmojiSpans widens a delete so that emoji
 * spans go whole. f runs in a fixed order where each stage feeds the next: text tokens become a
 * bit stream, the bit count fixes layers and word size, the layers are laid out with the mode
 * message, centre pattern and grid, and the result is scaled up.
 */
package com.obnotro.livchat.module.billing.util

import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.emoji2.text.EmojiSpan
import bj.PlayLoadCallback
import com.facebook.FacebookSdk
import com.google.android.exoplayer2.Format
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.obnotro.livchat.utility.TaskDispatcher
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import java.util.LinkedList
import r9.VisibilityAnimatorListener

/**
 * The library roles R8 merged into [BillingManager2]: emoji2's emoji-span delete, the Facebook SDK's Instagram token
 * names and broadcast manager, a Crashlytics analytics logger, ExoPlayer's DRM session manager, ZXing's Aztec writer and
 * Data Matrix base-256 encoder, Glide's lifecycle hook and a Play-services continuation. They read those libraries'
 * internals, the libraries run their own copies, and nothing in the app builds these kinds: this file is left out of the
 * build (README).
 */
class BillingManager2LibraryKinds(@JvmField val kind: Int) : za.f_2, b4.c_2, io.reactivex.functions.Action, io.reactivex.functions.Function<Any?, Any?>,
    com.bumptech.glide.manager.f_2, com.facebook.f_2, io.reactivex.functions.Consumer<Any?>, MessageListener, hj.e_2,
    fb.b_2, g6.e_2, h6.c_2, Continuation<Any?, Any?>, n9.a_2 {
    override fun a() {
    }

    override fun b(): String {
        return "ig_refresh_token"
    }

    override fun h(): String {
        return "refresh_access_token"
    }

    override fun j(bundle: Bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun c(l: Long): Long {
        return l
    }

    override fun d(looper: Looper?, playLoadCallback: PlayLoadCallback?, format: Format?): g6.d_2 {
        return g6.d_2.a
    }

    /**
     * A format without drmInitData gets null, so only content carrying DRM init data gets a value
     * back.
     */
    override fun e(looper: Looper?, playLoadCallback: PlayLoadCallback?, format: Format): x2.c_2? {
        return if (format.drmInitData == null) null else x2.c_2(g6.a_2(a8.e_2(), 6001), 22)
    }

    /**
     * Follows the same rule as e: a class is returned only when drmInitData is present.
     */
    override fun g(format: Format): Class<*>? {
        return if (format.drmInitData != null) g6.h_2::class.java else null
    }

    // Base256 data matrix encoding: length header, then each codeword randomised by its position.
    override fun l(context: fb.c_2) {
        // Index 0 holds a placeholder for the length header; it is filled in below only when a
        // header is needed, otherwise it stays 0.
        val buffer: StringBuilder = StringBuilder()
        buffer.append('\u0000')
        // Copies characters and advances context.d. The loop stops as soon as the look-ahead from
        // the new position returns anything other than 5; context.e is then reset to 0.
        while (context.b()) {
            buffer.append(context.a())
            context.d++
            val newMode: Int = VisibilityAnimatorListener.lookAheadTest(context.a, context.d, 5)
            if (newMode != 5) {
                context.e = 0
                break
            }
        }

        // dataCount leaves out the placeholder. currentSize adds one header char to the codewords
        // already written: with 10 codewords and 20 data chars, currentSize is 31.
        val dataCount: Int = buffer.length - 1
        val codewords: StringBuilder = context.c
        val currentSize: Int = codewords.length + dataCount + 1
        context.c(currentSize)
        val mustPad: Boolean = context.f.b - currentSize > 0
        if (context.b() || mustPad) {
            // A length up to 249 fits in one header char. A longer one takes two chars, dataCount
            // / 250 + 249 and then dataCount % 250; 600 gives 251 and 100. Anything over 1555
            // throws.
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: " + dataCount)
                }
                buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            }
        }

        // Each char, header included, gets an offset from codewords.length + 1, read again before
        // every write. With 4 codewords: 5 * 149 % 255 + 1 = 236, and a char of 30 gives 266,
        // which wraps to 10.
        val length: Int = buffer.length
        for (i in 0 until length) {
            val ch: Char = buffer[i]
            var randomized: Int = (codewords.length + 1) * 149 % 255 + 1 + ch.code
            if (randomized > 255) {
                randomized -= 256
            }
            context.d(randomized.toChar())
        }
    }

    @Synchronized
    fun getFacebookInstance(): com.facebook.j_2 {
        // The instance is created on the first call, from the application context's
        // LocalBroadcastManager and a new TaskDispatcher, and the same one is returned afterwards.
        if (com.facebook.j_2.g == null) {
            val localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
            com.facebook.j_2.g = com.facebook.j_2(localBroadcastManager, TaskDispatcher())
        }
        return com.facebook.j_2.g!!
    }

    // Aztec: high-level encode, pick the layer count, lay out the symbol, then scale it to at least 200x200.
    override fun f(contents: String, barcodeFormat: za.a_2, hints: EnumMap<*, *>): cb.b_2 {
        // The text is encoded as ISO-8859-1 unless the CHARACTER_SET hint names another charset.
        var charset: Charset = StandardCharsets.ISO_8859_1
        val charsetHint = za.b_2.CHARACTER_SET
        if (hints.containsKey(charsetHint)) {
            charset = Charset.forName(hints[charsetHint].toString())
        }
        val eccHint = za.b_2.ERROR_CORRECTION
        // Error correction is 33 percent unless hinted. A layers hint of 0, or no hint, means the
        // layer count is chosen automatically.
        val eccPercent: Int = if (hints.containsKey(eccHint)) Integer.parseInt(hints[eccHint].toString()) else 33
        val layersHint = za.b_2.AZTEC_LAYERS
        val userLayers: Int
        if (hints.containsKey(layersHint)) {
            userLayers = Integer.parseInt(hints[layersHint].toString())
        } else {
            userLayers = 0
        }
        if (barcodeFormat != za.a_2.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got " + barcodeFormat)
        }

        // The search starts from a single initial state. For each byte, every current state
        // proposes successor candidates, and the list goes through bb.c_2.a before the next byte.
        val bytes: ByteArray = contents.toByteArray(charset)
        val highLevelEncoder = bb.c_2(bytes)
        var states: Collection<bb.e_2> = Collections.singletonList(bb.e_2.e)
        val text: ByteArray = highLevelEncoder.a
        var index = 0
        while (index < text.size) {
            val nextIndex = index + 1
            val nextChar: Int = if (nextIndex < text.size) text[nextIndex].toInt() else 0
            // Two-character punctuation pairs: CR LF, ". ", ", " and ": "
            val pairCode: Int = when (text[index].toInt()) {
                13 -> if (nextChar == 10) 2 else 0
                44 -> if (nextChar == 32) 4 else 0
                46 -> if (nextChar == 32) 3 else 0
                58 -> if (nextChar == 32) 5 else 0
                else -> 0
            }

            // A pair consumes two bytes: index jumps to nextIndex here and index++ below moves
            // past it. In "A, B" the comma at 1 yields pairCode 4 and the next step starts at 3.
            if (pairCode > 0) {
                val newStates: LinkedList<bb.e_2> = LinkedList<bb.e_2>()
                for (state in states) {
                    val stateNoBinary: bb.e_2 = state.b(index)
                    newStates.add(stateNoBinary.d(4, pairCode))
                    if (state.a != 4) {
                        newStates.add(stateNoBinary.e(4, pairCode))
                    }
                    // For pairCode 3 or 4 one extra candidate writes two values in mode 2: 16 -
                    // pairCode and then 1, so pairCode 3 gives 13 then 1.
                    if (pairCode == 3 || pairCode == 4) {
                        newStates.add(stateNoBinary.d(2, 16 - pairCode).d(2, 1))
                    }
                    // Only states with a positive c also get a candidate that passes both bytes of
                    // the pair through state.a.
                    if (state.c > 0) {
                        newStates.add(state.a(index).a(nextIndex))
                    }
                }
                states = bb.c_2.a(newStates)
                index = nextIndex
            } else {
                val newStates: LinkedList<bb.e_2> = LinkedList<bb.e_2>()
                for (state in states) {
                    // The mask is needed because Kotlin bytes are signed: 0xE9 reads as -23, and
                    // masking gives 233, a valid table index.
                    val ch: Int = text[index].toInt() and 0xff
                    val charMap: Array<IntArray> = bb.c_2.d
                    // A mode adds a d-candidate when the char is missing from the current table,
                    // when the mode is the current one, or when it is mode 2. An e-candidate is
                    // added only when the char is missing and the entry of bb.c_2.e for this move
                    // is not negative. stateNoBinary is computed once per state and reused.
                    val inCurrentTable: Boolean = charMap[state.a][ch] > 0
                    var stateNoBinary: bb.e_2? = null
                    for (mode in 0..4) {
                        val charInMode: Int = charMap[mode][ch]
                        if (charInMode > 0) {
                            if (stateNoBinary == null) {
                                stateNoBinary = state.b(index)
                            }
                            if (!inCurrentTable || mode == state.a || mode == 2) {
                                newStates.add(stateNoBinary!!.d(mode, charInMode))
                            }
                            if (!inCurrentTable && bb.c_2.e[state.a][mode] >= 0) {
                                newStates.add(stateNoBinary!!.e(mode, charInMode))
                            }
                        }
                    }
                    // When the char is missing from the current table this path is always added,
                    // so every state leaves at least one candidate.
                    if (state.c > 0 || charMap[state.a][ch] == 0) {
                        newStates.add(state.a(index))
                    }
                }
                states = bb.c_2.a(newStates)
            }
            index++
        }

        // The winning state's tokens are linked backwards through a, and addFirst turns them back
        // into input order.
        val best: bb.e_2 = Collections.min(states, androidx.coordinatorlayout.widget.i(3)) as bb.e_2
        val tokens: LinkedList<bb.f_2> = LinkedList<bb.f_2>()
        var token: bb.f_2? = best.b(text.size).b
        while (token != null) {
            tokens.addFirst(token)
            token = token.a
        }
        val bits = cb.a_2()
        for (item in tokens) {
            item.a(bits, text)
        }

        // eccBits is derived from dataBits and eccPercent. The symbol has to hold totalBits, data
        // and correction together.
        val dataBits: Int = bits.b
        val eccBits: Int = androidx.activity.i.B(dataBits, eccPercent, 100, 11)
        val totalBits: Int = dataBits + eccBits
        val wordSizes: IntArray = bb.b_2.a
        var compact = false
        var layers = 0
        var totalBitsInLayer = 0
        var wordSize = 0
        var stuffedBits: cb.a_2? = null
        // Sizes are tried smallest first: i 0 to 3 are compact symbols with 1 to 4 layers, and i 4
        // to 32 are full symbols with that many layers. Capacity is ((88 or 112) + 16 * layers) *
        // layers, so compact with 1 layer gives 104 bits and full with 4 layers gives 704.
        if (userLayers == 0) {
            var found = false
            for (i in 0..32) {
                compact = i <= 3
                layers = if (compact) i + 1 else i
                totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
                if (totalBits <= totalBitsInLayer) {
                    // stuffedBits is recomputed only when the word size changes between candidate
                    // sizes.
                    if (stuffedBits == null || wordSize != wordSizes[layers]) {
                        wordSize = wordSizes[layers]
                        stuffedBits = bb.b_2.c(bits, wordSize)
                    }
                    // Capacity is rounded down to whole words. A size is accepted when the stuffed
                    // data plus eccBits fit, and for compact symbols only when the stuffed data
                    // also stays within 64 words.
                    val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                    if ((!compact || stuffedBits!!.b <= (wordSize shl 6)) && stuffedBits!!.b + eccBits <= usableBitsInLayers) {
                        found = true
                        break
                    }
                }
            }
            if (!found) {
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
        } else {
            // A negative hint asks for a compact symbol, a positive one for a full symbol: -3
            // gives compact with 3 layers, 5 gives full with 5. The limits are 4 layers for
            // compact and 32 for full.
            compact = userLayers < 0
            layers = Math.abs(userLayers)
            if (layers > (if (compact) 4 else 32)) {
                throw IllegalArgumentException(com.google.android.gms.measurement.internal.a_2.g(userLayers,
                    "Illegal value ", " for layers"))
            }
            totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
            wordSize = wordSizes[layers]
            val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
            stuffedBits = bb.b_2.c(bits, wordSize)
            val stuffedSize: Int = stuffedBits!!.b
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (compact && stuffedSize > (wordSize shl 6)) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }

        // messageBits fills all totalBitsInLayer in wordSize words.
        val messageBits: cb.a_2 = bb.b_2.b(stuffedBits!!, totalBitsInLayer, wordSize)
        var messageSizeInWords: Int = stuffedBits.b / wordSize
        val modeMessage = cb.a_2()
        val modeMessageBits: cb.a_2
        // The mode message stores layers - 1 and the word count minus 1. Compact uses 2 + 6 bits
        // spread to 28 bits, full uses 5 + 11 bits spread to 40; compact with 2 layers and 10
        // words stores 1 and 9.
        if (compact) {
            modeMessage.b(layers - 1, 2)
            messageSizeInWords--
            modeMessage.b(messageSizeInWords, 6)
            modeMessageBits = bb.b_2.b(modeMessage, 28, 4)
        } else {
            modeMessage.b(layers - 1, 5)
            messageSizeInWords--
            modeMessage.b(messageSizeInWords, 11)
            modeMessageBits = bb.b_2.b(modeMessage, 40, 4)
        }

        // For a full symbol with 5 layers, baseMatrixSize is 34, half is 17, matrixSize is 37 and
        // origCenter is 18.
        val baseMatrixSize: Int = (if (compact) 11 else 14) + (layers shl 2)
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        if (compact) {
            for (i in 0 until baseMatrixSize) {
                alignmentMap[i] = i
            }
            matrixSize = baseMatrixSize
        } else {
            // Full symbols get a reference grid line every 15 modules from the centre.
            val half = baseMatrixSize / 2
            matrixSize = (half - 1) / 15 * 2 + (baseMatrixSize + 1)
            val origCenter = matrixSize / 2
            // Every 15 modules from the centre one position is skipped for a grid line. With
            // center 18, i = 14 maps to 33 and i = 15 maps to 35, skipping 34, which is center +
            // 16. Compact symbols map each position to itself.
            for (i in 0 until half) {
                val newOffset = i / 15 + i
                alignmentMap[half - i - 1] = origCenter - newOffset - 1
                alignmentMap[half + i] = newOffset + origCenter + 1
            }
        }

        val matrix = cb.b_2(matrixSize, matrixSize)
        var rowOffset = 0
        for (i in 0 until layers) {
            // Layer i has rowSize columns on each of its four sides, two bits per column. The
            // sides start at 0, 2, 4 and 6 times rowSize within the layer's 8 * rowSize bits. A
            // 1-layer compact symbol uses 8 * 13 = 104 bits, exactly its capacity.
            val rowSize: Int = ((layers - i) shl 2) + (if (compact) 9 else 12)
            for (j in 0 until rowSize) {
                val columnOffset = j shl 1
                for (k in 0 until 2) {
                    if (messageBits.d(rowOffset + columnOffset + k)) {
                        val base = i shl 1
                        matrix.b(alignmentMap[base + k], alignmentMap[base + j])
                    }
                    if (messageBits.d((rowSize shl 1) + rowOffset + columnOffset + k)) {
                        val base = i shl 1
                        matrix.b(alignmentMap[base + j], alignmentMap[baseMatrixSize - 1 - base - k])
                    }
                    if (messageBits.d((rowSize shl 2) + rowOffset + columnOffset + k)) {
                        val base = baseMatrixSize - 1 - (i shl 1)
                        matrix.b(alignmentMap[base - k], alignmentMap[base - j])
                    }
                    if (messageBits.d(rowSize * 6 + rowOffset + columnOffset + k)) {
                        val base = i shl 1
                        matrix.b(alignmentMap[baseMatrixSize - 1 - base - j], alignmentMap[base + k])
                    }
                }
            }
            rowOffset += rowSize shl 3
        }

        // The mode message is placed around the centre. Compact puts 7 bits per side at distance
        // 5, 28 bits in all; full puts 10 bits per side at distance 7, 40 bits in all.
        val center: Int = matrixSize / 2
        if (compact) {
            for (i in 0 until 7) {
                val offset = center - 3 + i
                if (modeMessageBits.d(i)) {
                    matrix.b(offset, center - 5)
                }
                if (modeMessageBits.d(i + 7)) {
                    matrix.b(center + 5, offset)
                }
                if (modeMessageBits.d(20 - i)) {
                    matrix.b(offset, center + 5)
                }
                if (modeMessageBits.d(27 - i)) {
                    matrix.b(center - 5, offset)
                }
            }
        } else {
            for (i in 0 until 10) {
                // i / 5 steps over the central grid line: i = 4 gives center - 1, and i = 5 gives
                // center + 1 rather than center.
                val offset = i / 5 + (center - 5 + i)
                if (modeMessageBits.d(i)) {
                    matrix.b(offset, center - 7)
                }
                if (modeMessageBits.d(i + 10)) {
                    matrix.b(center + 7, offset)
                }
                if (modeMessageBits.d(29 - i)) {
                    matrix.b(offset, center + 7)
                }
                if (modeMessageBits.d(39 - i)) {
                    matrix.b(center - 7, offset)
                }
            }
        }

        if (compact) {
            bb.b_2.a(matrix, center, 5)
        } else {
            bb.b_2.a(matrix, center, 7)
            // Only full symbols get grid lines, at center ± 0, 16, 32 and so on. Starting k at
            // center's parity puts the dots on alternate modules. Base 34 runs two passes, j = 0
            // and j = 16.
            var i = 0
            var j = 0
            while (i < baseMatrixSize / 2 - 1) {
                var k = center and 1
                while (k < matrixSize) {
                    val low = center - j
                    matrix.b(low, k)
                    val high = center + j
                    matrix.b(high, k)
                    matrix.b(k, low)
                    matrix.b(k, high)
                    k += 2
                }
                i += 15
                j += 16
            }
        }

        val inputWidth: Int = matrix.a
        val outputWidth: Int = Math.max(200, inputWidth)
        val inputHeight: Int = matrix.b
        val outputHeight: Int = Math.max(200, inputHeight)
        // The symbol is scaled by a whole-number factor to at least 200 and centred. 37 modules
        // give a multiple of 5, 185 pixels and 7 of padding; a symbol wider than 200 keeps a
        // multiple of 1 and no padding.
        val multiple: Int = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding: Int = (outputWidth - inputWidth * multiple) / 2
        var outputY: Int = (outputHeight - inputHeight * multiple) / 2
        val output = cb.b_2(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.a(inputX, inputY)) {
                    output.c(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    override fun n(o: Any?) {
    }

    override fun release() {
    }

    /**
     * The result is null whether the task succeeded or not; a failed task's exception is read and
     * then dropped.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            task.exception
        }
        return null
    }

    companion object {
        // Deletes every emoji span touched by a delete-surrounding-text request in one batch edit.
        @JvmStatic
        fun deleteEmojiSpans(inputConnection: k1.b_2, editable: Editable?, beforeLength: Int, afterLength: Int, isCodePoint: Boolean): Boolean {
            // Nothing happens unless the editable is present, both lengths are non-negative and
            // the cursor is collapsed (start equals end); any other case returns false.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    // In code-point mode a surrogate pair counts as one step. A lone or misordered
                    // surrogate leaves start or end at -1, and the method then returns false.
                    if (isCodePoint) {
                        // Walk back over beforeLength code points; a broken surrogate pair gives -1.
                        var remainingBefore = Math.max(beforeLength, 0)
                        start = -1
                        if (selectionStart >= 0 && editable.length >= selectionStart && remainingBefore >= 0) {
                            var awaitingHighSurrogate = false
                            while (true) {
                                if (remainingBefore == 0) {
                                    start = selectionStart
                                    break
                                }
                                // Walking back from the cursor, a low surrogate waits for its high
                                // partner. Reaching the beginning of the text clamps start to 0,
                                // unless the walk stopped in the middle of a pair.
                                --selectionStart
                                if (selectionStart < 0) {
                                    if (!awaitingHighSurrogate) {
                                        start = 0
                                    }
                                    break
                                }
                                val c: Char = editable[selectionStart]
                                if (awaitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(c)) {
                                        break
                                    }
                                    --remainingBefore
                                    awaitingHighSurrogate = false
                                    continue
                                }
                                if (!Character.isSurrogate(c)) {
                                    --remainingBefore
                                    continue
                                }
                                if (Character.isHighSurrogate(c)) {
                                    break
                                }
                                awaitingHighSurrogate = true
                            }
                        }

                        // Walk forward over afterLength code points; a broken surrogate pair gives -1.
                        var remainingAfter = Math.max(afterLength, 0)
                        val length = editable.length
                        end = -1
                        // The forward walk mirrors the backward one: a high surrogate waits for
                        // its low partner, and running off the end clamps end to the text length
                        // unless a pair is unfinished.
                        if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                            var awaitingLowSurrogate = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = selectionEnd
                                    break
                                }
                                if (selectionEnd >= length) {
                                    if (!awaitingLowSurrogate) {
                                        end = length
                                    }
                                    break
                                }
                                val c: Char = editable[selectionEnd]
                                if (awaitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(c)) {
                                        break
                                    }
                                    --remainingAfter
                                    ++selectionEnd
                                    awaitingLowSurrogate = false
                                    continue
                                }
                                if (!Character.isSurrogate(c)) {
                                    --remainingAfter
                                    ++selectionEnd
                                    continue
                                }
                                if (Character.isLowSurrogate(c)) {
                                    break
                                }
                                ++selectionEnd
                                awaitingLowSurrogate = true
                            }
                        }

                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // In char mode the range is clamped to the text: cursor 5 with
                        // beforeLength 10 gives start 0.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }

                    // The range grows to cover every emoji span it touches. Cursor 5 with
                    // beforeLength 1 gives 4..5; a span over 3..5 widens it to 3..5, and the whole
                    // emoji is removed. Without spans nothing is deleted and false is returned.
                    val spans: Array<out EmojiSpan>? = editable.getSpans(start, end, EmojiSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart: Int = editable.getSpanStart(span)
                            val spanEnd: Int = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The delete sits inside a batch edit, so the input connection sees the
                        // removal as one change.
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

    }
}

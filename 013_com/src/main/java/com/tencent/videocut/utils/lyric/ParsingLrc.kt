/*
 * Turns LRC lyric text into a list of Sentence entries sorted by start time and wraps it in a
 * Lyric. parseLrc reads the text line by line. parseLine finds every bracketed tag and splits the
 * line into runs of text. createSentence turns each time tag in front of a run into a Sentence,
 * using parseTime. An [offset:n] tag sets the shared mOffset instead of producing a sentence, and
 * once all lines are read calculateLyricDuration derives each duration from the next entry's
 * start.
 */
package com.tencent.videocut.utils.lyric

import com.tencent.icreate_douyin.utils.Logger
import java.io.BufferedReader
import java.io.Serializable
import java.io.StringReader
import java.util.Collections
import java.util.Comparator
import java.util.regex.Pattern

class ParsingLrc(private val mLrcContent: String) {

    companion object {
        const val TAG = "ParsingLrc"

        private const val MAX_MS = 999
        private const val MAX_SECOND = 60
        private const val MS_MULTIPLE = 10
        private const val SECOND_TO_MS = 1000L
        private const val SENTENCE_PART_COUNT = 2
        private const val TIME_MIN_COUNT = 2
        private const val TIME_MAX_COUNT = 3
        private const val MAX_LYRIC_DURATION = 999999L
        private const val OFFSET_TAG = "offset"
        /**
         * The two bracket characters around a tag, used to step from a tag's start to the text
         * after its closing bracket.
         */
        private const val TAG_LENGTH = 2
    }

    /**
     * getSentences and parseMmSs write this only while it is still 0, so the first nonzero offset
     * tag wins.
     */
    private var mOffset = 0

    /**
     * The lookarounds keep the brackets out of the match, and the lazy .*? stops at the nearest ],
     * so "[00:01][00:02]" yields "00:01" and then "00:02".
     */
    private val mPattern = Pattern.compile("(?<=\\[).*?(?=\\])")

    private val mLineComparator: Comparator<Sentence> = LyricComparator()

    private val mLineLyricList = ArrayList<Sentence>()

    /**
     * Must run after sorting, because each duration is the next start minus this start: starts
     * 1000 and 3500 give the first entry 2500.
     */
    private fun calculateLyricDuration() {
        for (i in mLineLyricList.indices) {
            if (i < mLineLyricList.size - 1) {
                mLineLyricList[i].mDuration = mLineLyricList[i + 1].mStartTime - mLineLyricList[i].mStartTime
            } else {
                mLineLyricList[i].mDuration = MAX_LYRIC_DURATION
            }
        }
    }

    fun parseLrc(): Lyric? {
        return try {
            BufferedReader(StringReader(mLrcContent)).use { br ->
                var line: String? = null
                while (br.readLine().also { line = it } != null) {
                    val lineList = parseLine(line!!.trim { it <= ' ' })
                    if (lineList != null) {
                        mLineLyricList.addAll(lineList)
                    }
                }
                Collections.sort(mLineLyricList, mLineComparator)
                calculateLyricDuration()
                Lyric(1, mOffset, mLineLyricList)
            }
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "parse lrc failed", e)
            null
        }
    }

    private class LyricComparator : Comparator<Sentence>, Serializable {
        override fun compare(line1: Sentence, line2: Sentence): Int {
            return if (line1.mStartTime >= line2.mStartTime) {
                1
            } else {
                -1
            }
        }
    }

    /**
     * Text after a run of tags belongs to every tag in that run, so "[00:01][00:05]Hi" gives two
     * sentences, while "[00:01]A[00:03]B" gives A at 1000 and B at 3000.
     */
    private fun parseLine(line: String): List<Sentence>? {
        var lineList: MutableList<Sentence>? = null
        if (line.isEmpty()) {
            return null
        }
        lineList = ArrayList()
        val m = mPattern.matcher(line)
        var temp: String?
        val timeList: MutableList<String> = ArrayList()
        var targetValue = ""
        var length = -1
        var offset = -1
        while (m.find()) {
            temp = m.group()
            targetValue = temp ?: ""
            val index = line.indexOf("[" + targetValue + "]")
            // True only when non-empty text lies between the previous tag's closing bracket and
            // this tag, so adjacent tags keep collecting in timeList.
            if (offset != -1 && index - offset > length + TAG_LENGTH) {
                val content = line.substring(offset + length + TAG_LENGTH, index)
                lineList.addAll(createSentence(timeList, content))
                timeList.clear()
            }
            timeList.add(targetValue)
            length = targetValue.length
            offset = index
        }

        if (timeList.size == 0) {
            return null
        }

        val sentences = getSentences(length, offset, line, timeList)
        if (sentences != null) {
            lineList.addAll(sentences)
        }

        return lineList
    }

    private fun getSentences(length: Int, offset: Int, line: String, timeList: MutableList<String>): List<Sentence>? {
        var offset = offset
        var lineList: MutableList<Sentence>

        lineList = ArrayList()
        offset += length + TAG_LENGTH
        try {
            offset = offset.coerceAtMost(line.length)
            val content = line.substring(offset).trim { it <= ' ' }
            // On a tag-only line such as [offset:500], a positive offset ends the line with
            // nothing added; a zero or negative value falls through, and the empty content then
            // adds nothing either.
            if (content.isEmpty() && mOffset == 0) {
                mOffset = getOffset(timeList)
                if (mOffset > 0) return null
            }
            lineList.addAll(createSentence(timeList, content))
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }

        return lineList
    }

    private fun createSentence(timeList: MutableList<String>, content: String): List<Sentence> {
        val sentenceList: MutableList<Sentence> = ArrayList()
        for (time in timeList) {
            val lrcTime = parseTime(time)
            // Metadata tags such as [ti:Name] fail to parse as times, so they produce no sentence.
            if (lrcTime == -1L || content.length <= 0) {
                continue
            }
            sentenceList.add(Sentence(content, lrcTime))
        }
        return sentenceList
    }

    /**
     * parseOffset returns 0 for a non-offset tag, so this normally returns the first tag's result;
     * it returns -1 only for an empty list.
     */
    private fun getOffset(timeList: List<String>): Int {
        for (timeStr in timeList) {
            val offset = parseOffset(timeStr)
            if (offset != Integer.MAX_VALUE) {
                return offset
            }
        }
        return -1
    }

    private fun parseTime(time: String): Long {
        // Splitting on both ':' and '.' gives 2 parts for mm:ss and 3 for mm:ss.xx; any other
        // count returns -1.
        val timeArrays: Array<String> = time.split("\\:|\\.".toRegex()).toTypedArray()
        val arrayLen = timeArrays.size
        var type = -1L
        if (arrayLen < TIME_MIN_COUNT) {
            return type
        }
        if (arrayLen == TIME_MIN_COUNT) {
            type = parseMmSs(timeArrays)
        } else if (arrayLen == TIME_MAX_COUNT) {
            type = parseMmSsXx(timeArrays)
        }
        return type
    }

    private fun parseMmSsXx(timeArr: Array<String>): Long {
        try {
            val minute = timeArr[0].toInt()
            val second = timeArr[1].toInt()
            val ms = timeArr[2].toInt()
            // The exception is caught below, so an out-of-range part yields -1 just as a
            // non-numeric part does; a one-digit third part is also multiplied by 10, so "00:05.5"
            // gives 5050.
            if (minute < 0 || second < 0 || second >= 60 || ms < 0 || ms > 999) {
                throw RuntimeException("number is invalid!")
            }
            // A two-digit third part counts tens of milliseconds: "01:02.50" gives (1*60+2)*1000 + 50*10 =
            // 62500. A three-digit third part counts milliseconds.
            return (minute * MAX_SECOND + second) * SECOND_TO_MS + if (timeArr[2].length == 3) ms else ms * MS_MULTIPLE
        } catch (e: Exception) {
            Logger.e(TAG, "parse time failed", e)
        }
        return -1
    }

    private fun parseMmSs(timeArr: Array<String>): Long {
        try {
            // An offset tag on a line that also has text arrives here: it is stored while mOffset
            // is 0 and returns -1, so no sentence is made. "01:02" gives 62000.
            if (mOffset == 0 && timeArr[0].equals(OFFSET_TAG, ignoreCase = true)) {
                mOffset = timeArr[1].toInt()
                return -1
            }
            val minute = timeArr[0].toInt()
            val second = timeArr[1].toInt()
            if (minute < 0 || second < 0 || second >= MAX_SECOND) {
                throw RuntimeException("number is invalid!")
            }
            return (minute * MAX_SECOND + second) * SECOND_TO_MS
        } catch (e: RuntimeException) {
            Logger.e(TAG, "parse time failed", e)
        }
        return -1
    }

    private fun parseOffset(str: String): Int {
        var str = str
        // Splits on ':' only, so the tag needs exactly two parts and the name "offset" in any
        // letter case; anything else, or a non-numeric value, gives 0.
        val timeStr: Array<String> = str.split("\\:".toRegex()).toTypedArray()
        var offset = 0
        try {
            if (timeStr.size == SENTENCE_PART_COUNT &&
                OFFSET_TAG.equals(timeStr[0], ignoreCase = true)
            ) {
                str = timeStr[1].trim { it <= ' ' }
                offset = str.toInt()
            }
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
        return offset
    }
}

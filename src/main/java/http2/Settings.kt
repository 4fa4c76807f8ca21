package http2

class Settings {
    /** Bitfield of which flags that values contains.  */
    private var flags = 0

    /**
     * Indexed by setting id. Only ids 0 through 9 are stored, and set drops any other id.
     */
    private val values = IntArray(10)

    /** Returns -1 if unset.  */
    fun getHeaderTableSize(): Int {
        return if (isSet(
                1
            )
        ) values[1] else -1
    }

    /**
     * Reads the raw slot without checking isSet, so an id never set yields 0. Ids outside 0..9
     * throw.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    /** Returns the initial window size, or 65535 if unset.  */
    fun getInitialWindowSize(): Int {
        return if (isSet(
                7
            )
        ) values[7] else 65535
    }

    /**
     * Returns the maximum number of concurrent streams, or [Int.MAX_VALUE] if unset.
     */
    fun getMaxConcurrentStreams(): Int {
        return if (isSet(
                4
            )
        ) values[4] else Int.MAX_VALUE
    }

    /**
     * Returns the maximum frame size, or [defaultValue] if unset.
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (isSet(5)) values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        // Bit id of flags marks values[id] as set. For example, id 5 tests bit 0x20.
        val bit = 1 shl id
        return flags and bit != 0
    }

    /**
     * Copies only the ids that other has set, overwriting ours. Ids unset in other keep their
     * current value here.
     */
    fun merge(other: Settings) {
        for (i in 0..9) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings IDs.
        }
        val bit = 1 shl id
        flags = flags or bit
        values[id] = value
        return this
    }

    /**
     * Counts set ids, not array slots.
     */
    fun size(): Int {
        return flags.countOneBits()
    }

    companion object
}

/*
 * Holds a three-part version number, built from integers or from a dotted string, with equality,
 * hashing and ordering all based on major, then minor, then build.
 */
package de.bradetor.mobil.commons.network.version

class Version(private var major: Int, private var minor: Int, private var build: Int) :
    Comparable<Version> {

    /**
     * A string is used only when it splits into exactly three whole numbers. "1.2.3." still
     * counts, because trailing empty tokens are dropped. Null, blank, "1.2" or "1.x.3" all give
     * 0.0.0.
     */
    constructor(version: String?) : this(0, 0, 0) {
        if (!version.isNullOrBlank()) {
            val tokens =
                Regex("\\.").split(version).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (tokens.size == 3) {
                try {
                    this.major = tokens[0].toInt()
                    this.minor = tokens[1].toInt()
                    this.build = tokens[2].toInt()
                } catch (e: NumberFormatException) {
                    this.major = 0
                    this.minor = 0
                    this.build = 0
                }
            }
        }
    }

    override fun toString(): String {
        return "$major.$minor.$build"
    }

    /**
     * Parts are compared in order of rank. For 2.0.0 against 1.9.9 the first branch returns 1,
     * while 1.2.3 against 1.3.0 matches no branch and returns -1.
     */
    override fun compareTo(other: Version): Int {
        if (major > other.major) {
            return 1
        } else if (major == other.major && minor > other.minor) {
            return 1
        } else if (major == other.major && minor == other.minor && build > other.build) {
            return 1
        } else if (major == other.major && minor == other.minor && build == other.build) {
            return 0
        }

        return -1
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Version) {
            return false
        }

        return major == other.major && minor == other.minor && build == other.build
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal versions hash alike.
        return 31 * (31 * major + minor) + build
    }
}

/*
 * Matches whole list lines: TASK needs a one-character box after the marker, and BULLET needs any
 * marker followed by a space.
 */
package unnamed

/** The editor's list lines. Group 1 is the text up to the marker's end, group 2 a task's box. */
object LinePatterns {
    @JvmField val TASK = Regex("(\\s*[-*+] \\[([ xX])\\])(?: .*)?")

    @JvmField val BULLET = Regex("(\\s*[-*+]) .*")
}

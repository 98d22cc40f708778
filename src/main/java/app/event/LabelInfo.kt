/*
 * Immutable triple that is assigned once in the constructor, and whose componentN operators
 * destructure it in declaration order.
 */
package app.event

class LabelInfo {

    val title: String?

    val subtitle: String?

    val enabled: Boolean

    constructor(title: String?, subtitle: String?, enabled: Boolean) {
        this.title = title
        this.subtitle = subtitle
        this.enabled = enabled
    }

    // Observers destructure it as (roomUid, requestId, success).
    operator fun component1() = title

    /**
     * The second destructured value is subtitle and the third is enabled.
     */
    operator fun component2() = subtitle

    operator fun component3() = enabled
}

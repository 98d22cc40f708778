package app.event

class LabelInfo {

    val title: String?

    val subtitle: String?

    val enabled: Boolean

    /**
     * All three values are fixed here; title and subtitle may be null.
     */
    constructor(title: String?, subtitle: String?, enabled: Boolean) {
        this.title = title
        this.subtitle = subtitle
        this.enabled = enabled
    }
}

package app.guide.model

import android.view.View

/**
 * How a highlighted view behaves under the guide: a tap on it goes to clickListener.
 */
class HighlightOptions private constructor(val clickListener: View.OnClickListener?) {

    class Builder {
        private var clickListener: View.OnClickListener? = null

        fun setClickListener(listener: View.OnClickListener): Builder {
            clickListener = listener
            return this
        }

        fun build(): HighlightOptions = HighlightOptions(clickListener)
    }
}

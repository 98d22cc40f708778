package space.garlario.x.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity

object ShareUtil {

    /**
     * Collects what to share; title is the heading of the system's share chooser.
     */
    class FShareBuilder(private val activity: FragmentActivity, private val title: String) {
        private var content: String = ""
        private var subject: String? = null

        fun setShareContent(content: String): FShareBuilder {
            this.content = content
            return this
        }

        fun setShareSubject(subject: String?): FShareBuilder {
            this.subject = subject
            return this
        }

        fun build(): FShare = FShare(activity, title, content, subject)
    }

    class FShare(
        private val activity: FragmentActivity,
        private val title: String,
        private val content: String,
        private val subject: String?
    ) {
        /**
         * Hands the text to the apps that accept plain text, through the system chooser.
         */
        fun shareBySystem() {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, content)
                if (subject != null) {
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                }
            }
            activity.startActivity(Intent.createChooser(send, title))
        }
    }
}

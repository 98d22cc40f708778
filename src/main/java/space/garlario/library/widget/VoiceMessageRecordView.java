package space.garlario.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The chat input's hold-to-talk button.
 */
public class VoiceMessageRecordView extends AppCompatTextView {

    public VoiceMessageRecordView(Context context) {
        super(context);
    }

    public VoiceMessageRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

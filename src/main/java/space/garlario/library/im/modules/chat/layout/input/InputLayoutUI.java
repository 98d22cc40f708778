/*
 * Abstract chat input bar built on a horizontal LinearLayout. Each constructor runs initViews,
 * which inflates the input layout into this view, stores its child views in public fields, and
 * then calls onViewsBound so subclasses can wire up behaviour. setDataSource feeds a source's
 * items to applyItems before binding the source to this view. applyItems only records whether any
 * item is disabled.
 */
package space.garlario.library.im.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import space.garlario.library.widget.VoiceMessageRecordView;

import app.res.LayoutRes;
import app.ui.ids.ViewIds;
import app.res.core.ui.chat.layout.input.ChatInputDataSource;
import app.res.core.ui.chat.layout.input.ChatInputView;
import app.res.core.ui.chat.model.ChatInputItem;

public abstract class InputLayoutUI extends LinearLayout implements ChatInputView {

    public Activity activity;
    public LinearLayout quickTalkLayout;
    public EditText inputText;

    public View voiceView;
    public View moreGroupsView;
    public View voiceCallButton;

    public TextView sendButton;
    protected List<ImageView> moreInputLayout = new ArrayList<ImageView>();
    protected List<View> moreInputLayoutButtons = new ArrayList<View>();
    public VoiceMessageRecordView voiceRecordView;
    public ImageView faceButton;
    public Object moreInputListener;
    public ImageView cameraButton;
    public ImageView pictureButton;
    public View giftButton;

    public boolean enabled = true;
    public Boolean hasDisabledItem = false;

    public InputLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public InputLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from initViews while the base constructor is still running, so subclass field
     * initializers have not run yet when this executes.
     */
    public abstract void onViewsBound();

    public final void initViews() {
        // The hosting context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) getContext();
        inflate(activity, LayoutRes.chat_input_layout, this);
        moreGroupsView = findViewById(ViewIds.more_groups);
        voiceRecordView = (VoiceMessageRecordView) findViewById(ViewIds.voiceBtn);
        this.voiceView = findViewById(ViewIds.voice);
        faceButton = (ImageView) findViewById(ViewIds.face_btn);

        this.inputText = (EditText) findViewById(ViewIds.chat_message_input);
        this.cameraButton = (ImageView) findViewById(ViewIds.camera);
        this.pictureButton = (ImageView) findViewById(ViewIds.picture);
        this.giftButton = findViewById(ViewIds.gift);
        this.voiceCallButton = findViewById(ViewIds.voiceCall);
        HorizontalScrollView scrollTalk = (HorizontalScrollView) findViewById(ViewIds.scroll_quick_talk);
        this.quickTalkLayout = (LinearLayout) findViewById(ViewIds.layout_quick_talk);
        this.sendButton = (TextView) findViewById(ViewIds.text_send);

        // Runs last, so every field looked up above is already assigned when subclasses see this
        // call.
        onViewsBound();
    }

    public void onInputModeChanged(int mode){

    }

    public void onInputHeightChanged(int height) {
        if (enabled) {
        }
    }

    public EditText getInputText() {
        return inputText;
    }

    /**
     * Only stores the listener; nothing in this class reads it back.
     */
    @Override
    public void replaceMoreInput(View.OnClickListener onClickListener) {
        this.moreInputListener = onClickListener;
    }

    /**
     * A null source is ignored. Items are applied before bindView, so the source binds to a view
     * whose disabled flag is already set.
     */
    public void setDataSource(ChatInputDataSource source) {
        if (source != null) {
            List<ChatInputItem> items = source.getItems();
            applyItems(items);
            source.bindView(this);
        }
    }

    @Override
    public void applyItems(List<ChatInputItem> items) {
        // The flag is sticky: once true, it is never reset here, and later calls skip the scan.
        // For example, with items [enabled, disabled, enabled], the scan stops at index 1 and sets
        // the flag.
        if (!hasDisabledItem) {
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isEnabled()) {
                    hasDisabledItem = true;
                    return;
                }
            }
        }

    }
}

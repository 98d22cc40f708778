/*
 * Declares the base data binding for a confirm dialog with a ConfirmDialog.DialogCallback
 * variable. Of its four TextView arguments it keeps two as fields: the first becomes contentText
 * and the third titleText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.core.ui.feature.room.dialog.ConfirmDialog;

public abstract class SimpleDialogBinding extends ViewDataBinding {
    public ConfirmDialog.DialogCallback mCallback;
    public final TextView contentText;
    public final TextView titleText;

    public SimpleDialogBinding(Object obj, View view, int i,
            TextView textView, TextView textView2,
            TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.titleText = textView3;
        this.contentText = textView;
    }

    public abstract void setCallback(ConfirmDialog.DialogCallback dialogCallback);
}

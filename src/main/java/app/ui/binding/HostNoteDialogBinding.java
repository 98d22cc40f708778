/*
 * Declares the abstract binding for a host-note dialog layout. It holds a confirm button, a
 * progress submit button, a note input and a hint text, plus a bindable action listener that a
 * subclass sets through setListener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import space.garlario.x.module.lantaren.dialog.HostNoteDialog;

public abstract class HostNoteDialogBinding extends ViewDataBinding {
    @Nullable
    public final Button confirmButton;
    @Nullable
    public final CircularProgressButton submitButton;
    @Nullable
    public final EditText noteInput;
    @Nullable
    public final TextView hintText;
    @Bindable
    public HostNoteDialog.NoteActionListener listener;

    /**
     * Keeps the second TextView argument as hintText; the first TextView is accepted but not
     * stored, and the int goes to the superclass.
     */
    public HostNoteDialogBinding(Object obj, View view, int i, Button button, CircularProgressButton circularProgressButton, EditText editText, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.confirmButton = button;
        this.submitButton = circularProgressButton;
        this.noteInput = editText;
        this.hintText = textView2;
    }

    public abstract void setListener(@Nullable HostNoteDialog.NoteActionListener view_listener);
}

/*
 * Abstract binding base keeping two text views and a public handler field that nothing here
 * assigns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lantaren.title.TitleItemHandler;

public abstract class RoomBaseBinding extends ViewDataBinding {
    public TitleItemHandler handler;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * otherText is accepted but not stored.
     */
    public RoomBaseBinding(Object obj, View view, int localFieldCount, TextView primaryText, TextView secondaryText, TextView otherText) {
        super(obj, view, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}

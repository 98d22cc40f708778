/*
 * Base binding for a message input bar that exposes the tap area, the container and the text
 * field. It declares no variables, so a subclass only has to supply the views in this order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MessageInputBinding extends ViewDataBinding {
   public final View clickArea;
   public final ConstraintLayout container;
   public final EditText messageInput;

   public MessageInputBinding(Object bindingComponent, View root, int localFieldCount, View clickArea, ConstraintLayout container, EditText messageInput) {
      super(bindingComponent, root, localFieldCount);
      this.clickArea = clickArea;
      this.container = container;
      this.messageInput = messageInput;
   }
}

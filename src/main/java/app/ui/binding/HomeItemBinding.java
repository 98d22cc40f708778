/*
 * Abstract base for the fragment_home_item binding. It holds the LinearLayout and room list views
 * passed by a subclass constructor, plus a CreateRoomListener variable whose setter a subclass
 * implements. The two inflate methods inflate that layout and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.conversation.RoomListFragment.CreateRoomListener;
import space.garlario.library.widget.recyclerview.RefreshRecyclerView;
import space.garlario.x.R;

public abstract class HomeItemBinding extends ViewDataBinding {

    // views
    public final LinearLayout rootLayout;
    public final RefreshRecyclerView roomList;
    // variables
    public CreateRoomListener listener;

    public HomeItemBinding(Object _bindingComponent, View _root,
                           int _localFieldCount
            , LinearLayout rootLayout
            , RefreshRecyclerView roomList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.roomList = roomList;
    }

    public static HomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((HomeItemBinding) inflateInternal(inflater, R.layout.fragment_home_item, root, attachToRoot, bindingComponent));
    }

    public abstract void setListener(CreateRoomListener listener);

}

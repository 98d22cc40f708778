/*
 * Maps layout resource ids and root-view tags to the binding classes that wrap inflated views for
 * the data binding runtime. A static table gives each of 39 layout ids a small local code,
 * getDataBinder switches on that code, checks that the root view's tag names the same layout with
 * the _0 suffix, and builds the matching binding or throws. getLayoutId goes the other way, from
 * tag string to resource id, and convertBrIdToString turns binding variable ids into property
 * names. collectDependencies returns the library's base adapters mapper as a further mapper.
 */
package space.garlario.x;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CheckNameBinding;
import app.ui.binding.ConnectDialogBinding2;
import app.ui.binding.CreateRoomBinding;
import app.ui.binding.CreateRoomBinding2;
import app.ui.binding.CreateRoomBindingImpl;
import app.ui.binding.CreateLantaRenBinding2;
import app.ui.binding.CreateLantaRenBindingImpl;
import app.ui.binding.ErrorTipBinding;
import app.ui.binding.FaqBinding2;
import app.ui.binding.FaqBindingImpl;
import app.ui.binding.GameAlertBindingImpl;
import app.ui.binding.GameCardBinding;
import app.ui.binding.GameCodeBinding;
import app.ui.binding.HomeItemBindingImpl;
import app.ui.binding.HostNoteBinding;
import app.ui.binding.HostNoteBindingImpl;
import app.ui.binding.ItemFooterBindingImpl;
import app.ui.binding.ListItemBindingImpl;
import app.ui.binding.LoadingViewBinding;
import app.ui.binding.MatchingRoomBindingImpl;
import app.ui.binding.MessageContentBinding;
import app.ui.binding.MessageInputBindingImpl;
import app.ui.binding.PersonInfoBinding;
import app.ui.binding.PlayerInfoBinding;
import app.ui.binding.QuickMatchBinding;
import app.ui.binding.RecommendFriendBinding;
import app.ui.binding.ResultDialogBindingImpl;
import app.ui.binding.RoomLoadingAnimBinding;
import app.ui.binding.RoomMemberInfoBinding;
import app.ui.binding.RoomProfileBinding;
import app.ui.binding.RoomSeatBindingImpl;
import app.ui.binding.RootConstraintBinding;
import app.ui.binding.SimpleDialogBindingImpl;
import app.ui.binding.TitleItemBinding;
import app.ui.binding.LantaRenAmongUsHostAreaLayoutBinding;
import app.ui.binding.LantaRenBinding4;
import app.ui.binding.LantaRenBindingImpl;
import app.ui.binding.LantaRenItemBinding;
import app.ui.binding.LantaRenMicBinding;
import app.ui.binding.LantaRenSeatBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 39 in alphabetical order of the layout names; 0 is never used
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout
   * this class does not handle.
   */
  private static final int LAYOUT_ALERTBACKTOGAMEASAP = 1;

  private static final int LAYOUT_ALERTCPBACKTOGAMEASAP = 2;

  private static final int LAYOUT_CREATEVOICEROOM = 3;

  private static final int LAYOUT_CREATEVOICEROOMERROR = 4;

  private static final int LAYOUT_CREATEVOICEROOMLOADING = 5;

  private static final int LAYOUT_DIALOGCHECKAMONGUSNAME = 6;

  private static final int LAYOUT_DIALOGCONNECTAMONGUS = 7;

  private static final int LAYOUT_DIALOGCONNECTAMONGUSNEW = 8;

  private static final int LAYOUT_DIALOGGAMECARD = 9;

  private static final int LAYOUT_DIALOGGAMECODECOPY = 10;

  private static final int LAYOUT_DIALOGHOSTNOTE = 11;

  private static final int LAYOUT_DIALOGHOSTRECONNECT = 12;

  private static final int LAYOUT_DIALOGLEAVEROOM = 13;

  private static final int LAYOUT_DIALOGMESSAGEINPUT = 14;

  private static final int LAYOUT_DIALOGSWITCHTOGAMEROOM = 15;

  private static final int LAYOUT_DIALOGVOICEROOMFAQ = 16;

  private static final int LAYOUT_DIALOGVOICEROOMMODE = 17;

  private static final int LAYOUT_DIALOGVOICEROOMPERSONINFO = 18;

  private static final int LAYOUT_DIALOGVOICEROOMPROFILE = 19;

  private static final int LAYOUT_FRAGMENTCREATEVOICEROOM = 20;

  private static final int LAYOUT_FRAGMENTHOMEITEM = 21;

  private static final int LAYOUT_FRAGMENTROOMJOINLOADING = 22;

  private static final int LAYOUT_FRAGMENTROOMLOADING = 23;

  private static final int LAYOUT_FRAGMENTROOMMODECHOOSE = 24;

  private static final int LAYOUT_FRAGMENTROOMSETTING = 25;

  private static final int LAYOUT_FRAGMENTVOICEROOM = 26;

  private static final int LAYOUT_FRAGMENTVOICEROOMMATCHING = 27;

  private static final int LAYOUT_ITEMCHATROOMLAYOUT = 28;

  private static final int LAYOUT_ITEMHOMEFRIENDSLAYOUT = 29;

  private static final int LAYOUT_ITEMROOMCREATELAYOUT = 30;

  private static final int LAYOUT_ITEMROOMLAYOUT = 31;

  private static final int LAYOUT_ITEMROOMLISTTITLELAYOUT = 32;

  private static final int LAYOUT_ITEMROOMSEAT = 33;

  private static final int LAYOUT_ITEMVOICEROOMMESSAGE = 34;

  private static final int LAYOUT_ITEMVOICEROOMNOTIFY = 35;

  private static final int LAYOUT_VOICEROOMAMONGUSFOOTERLAYOUT = 36;

  private static final int LAYOUT_VOICEROOMAMONGUSHOSTAREALAYOUT = 37;

  private static final int LAYOUT_VOICEROOMCOMMONFOOTERLAYOUT = 38;

  /**
   * Last code; both tables hold 39 entries, so adding a layout needs a new constant, a put in each
   * static table and a case in the switch.
   */
  private static final int LAYOUT_VOICEROOMCOMMONHOSTAREALAYOUT = 39;

  /**
   * Keyed by R.layout ids and valued by the local codes above; it is filled once when the class
   * loads, and 39 is only its initial capacity.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put must use the constant whose case builds the binding for that same layout, because
    // the switch relies on this pairing and does not recheck the resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_back_to_game_asap, LAYOUT_ALERTBACKTOGAMEASAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_cp_back_to_game_asap, LAYOUT_ALERTCPBACKTOGAMEASAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_voice_room, LAYOUT_CREATEVOICEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_voice_room_error, LAYOUT_CREATEVOICEROOMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_voice_room_loading, LAYOUT_CREATEVOICEROOMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_among_us_name, LAYOUT_DIALOGCHECKAMONGUSNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_among_us, LAYOUT_DIALOGCONNECTAMONGUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_among_us_new, LAYOUT_DIALOGCONNECTAMONGUSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_card, LAYOUT_DIALOGGAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_code_copy, LAYOUT_DIALOGGAMECODECOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_host_note, LAYOUT_DIALOGHOSTNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_host_reconnect, LAYOUT_DIALOGHOSTRECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_leave_room, LAYOUT_DIALOGLEAVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_input, LAYOUT_DIALOGMESSAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_switch_to_game_room, LAYOUT_DIALOGSWITCHTOGAMEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_faq, LAYOUT_DIALOGVOICEROOMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_mode, LAYOUT_DIALOGVOICEROOMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_person_info, LAYOUT_DIALOGVOICEROOMPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_profile, LAYOUT_DIALOGVOICEROOMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_voice_room, LAYOUT_FRAGMENTCREATEVOICEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_item, LAYOUT_FRAGMENTHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_join_loading, LAYOUT_FRAGMENTROOMJOINLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_loading, LAYOUT_FRAGMENTROOMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_mode_choose, LAYOUT_FRAGMENTROOMMODECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_setting, LAYOUT_FRAGMENTROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_room, LAYOUT_FRAGMENTVOICEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_room_matching, LAYOUT_FRAGMENTVOICEROOMMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_layout, LAYOUT_ITEMCHATROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_friends_layout, LAYOUT_ITEMHOMEFRIENDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_create_layout, LAYOUT_ITEMROOMCREATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_layout, LAYOUT_ITEMROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_list_title_layout, LAYOUT_ITEMROOMLISTTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_seat, LAYOUT_ITEMROOMSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_message, LAYOUT_ITEMVOICEROOMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_notify, LAYOUT_ITEMVOICEROOMNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_room_among_us_footer_layout, LAYOUT_VOICEROOMAMONGUSFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_room_among_us_host_area_layout, LAYOUT_VOICEROOMAMONGUSHOSTAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_room_common_footer_layout, LAYOUT_VOICEROOMCOMMONFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_room_common_host_area_layout, LAYOUT_VOICEROOMCOMMONHOSTAREALAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A miss returns 0 instead of throwing, which the check below relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for recognised layouts, so views of other layouts may have no tag.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException, while a tag that is present but wrong throws
      // IllegalArgumentException in the case below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so none falls through; the table holds only the codes
      // 1 to 39, and each of them has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ALERTBACKTOGAMEASAP: {
          // equals is called on the literal, so a tag that is not a String fails the comparison
          // and reaches the throw rather than a cast error.
          if("layout/alert_back_to_game_asap_0".equals(tag)) {
            return new GameAlertBindingImpl(bindingComponent, view);
          }
          // The message concatenates the received tag, so its toString value appears in the
          // exception.
          throw new IllegalArgumentException("The tag for alert_back_to_game_asap is invalid. Received: " + tag);
        }
        // The binding class returned need not share the layout's name; each case builds exactly
        // the class listed, so renaming a layout means editing the tag literal, both tables and
        // this pairing together.
        case  LAYOUT_ALERTCPBACKTOGAMEASAP: {
          if("layout/alert_cp_back_to_game_asap_0".equals(tag)) {
            return new LantaRenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_cp_back_to_game_asap is invalid. Received: " + tag);
        }
        // create_voice_room and fragment_room_mode_choose map to two different classes,
        // CreateRoomBinding here and CreateRoomBindingImpl further down, and they are not swapped
        // anywhere.
        case  LAYOUT_CREATEVOICEROOM: {
          if("layout/create_voice_room_0".equals(tag)) {
            return new CreateRoomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_voice_room is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEVOICEROOMERROR: {
          if("layout/create_voice_room_error_0".equals(tag)) {
            return new ErrorTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_voice_room_error is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEVOICEROOMLOADING: {
          if("layout/create_voice_room_loading_0".equals(tag)) {
            return new LoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for create_voice_room_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKAMONGUSNAME: {
          if("layout/dialog_check_among_us_name_0".equals(tag)) {
            return new CheckNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_among_us_name is invalid. Received: " + tag);
        }
        // The plain and the _new connect dialogs are separate layouts with separate codes and
        // separate binding classes.
        case  LAYOUT_DIALOGCONNECTAMONGUS: {
          if("layout/dialog_connect_among_us_0".equals(tag)) {
            return new ResultDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect_among_us is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONNECTAMONGUSNEW: {
          if("layout/dialog_connect_among_us_new_0".equals(tag)) {
            return new ConnectDialogBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect_among_us_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMECARD: {
          if("layout/dialog_game_card_0".equals(tag)) {
            return new GameCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMECODECOPY: {
          if("layout/dialog_game_code_copy_0".equals(tag)) {
            return new GameCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_code_copy is invalid. Received: " + tag);
        }
        // dialog_host_note builds HostNoteBindingImpl, while voice_room_common_host_area_layout at
        // the end of the switch builds HostNoteBinding.
        case  LAYOUT_DIALOGHOSTNOTE: {
          if("layout/dialog_host_note_0".equals(tag)) {
            return new HostNoteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_host_note is invalid. Received: " + tag);
        }
        // dialog_host_reconnect is served by SimpleDialogBindingImpl; its tag must still name
        // dialog_host_reconnect.
        case  LAYOUT_DIALOGHOSTRECONNECT: {
          if("layout/dialog_host_reconnect_0".equals(tag)) {
            return new SimpleDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_host_reconnect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEAVEROOM: {
          if("layout/dialog_leave_room_0".equals(tag)) {
            return new TitleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_leave_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEINPUT: {
          if("layout/dialog_message_input_0".equals(tag)) {
            return new MessageInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWITCHTOGAMEROOM: {
          if("layout/dialog_switch_to_game_room_0".equals(tag)) {
            return new ItemFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_to_game_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMFAQ: {
          if("layout/dialog_voice_room_faq_0".equals(tag)) {
            return new FaqBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_room_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMMODE: {
          if("layout/dialog_voice_room_mode_0".equals(tag)) {
            return new FaqBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_room_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMPERSONINFO: {
          if("layout/dialog_voice_room_person_info_0".equals(tag)) {
            return new PersonInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_room_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMPROFILE: {
          if("layout/dialog_voice_room_profile_0".equals(tag)) {
            return new RoomProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_room_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEVOICEROOM: {
          if("layout/fragment_create_voice_room_0".equals(tag)) {
            return new CreateLantaRenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_voice_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEITEM: {
          if("layout/fragment_home_item_0".equals(tag)) {
            return new HomeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_item is invalid. Received: " + tag);
        }
        // The two loading fragments, join loading and room loading, get different bindings:
        // RoomLoadingAnimBinding here and CreateLantaRenBinding2 in the next case.
        case  LAYOUT_FRAGMENTROOMJOINLOADING: {
          if("layout/fragment_room_join_loading_0".equals(tag)) {
            return new RoomLoadingAnimBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_join_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMLOADING: {
          if("layout/fragment_room_loading_0".equals(tag)) {
            return new CreateLantaRenBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMMODECHOOSE: {
          if("layout/fragment_room_mode_choose_0".equals(tag)) {
            return new CreateRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_mode_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMSETTING: {
          if("layout/fragment_room_setting_0".equals(tag)) {
            return new CreateRoomBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_setting is invalid. Received: " + tag);
        }
        // fragment_voice_room builds LantaRenBinding4; like every case, only its exact _0 tag is
        // accepted.
        case  LAYOUT_FRAGMENTVOICEROOM: {
          if("layout/fragment_voice_room_0".equals(tag)) {
            return new LantaRenBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEROOMMATCHING: {
          if("layout/fragment_voice_room_matching_0".equals(tag)) {
            return new MatchingRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_room_matching is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATROOMLAYOUT: {
          if("layout/item_chat_room_layout_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_room_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFRIENDSLAYOUT: {
          if("layout/item_home_friends_layout_0".equals(tag)) {
            return new RecommendFriendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_friends_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMCREATELAYOUT: {
          if("layout/item_room_create_layout_0".equals(tag)) {
            return new QuickMatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_room_create_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMLAYOUT: {
          if("layout/item_room_layout_0".equals(tag)) {
            return new RoomMemberInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_room_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMLISTTITLELAYOUT: {
          if("layout/item_room_list_title_layout_0".equals(tag)) {
            return new RootConstraintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_room_list_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMSEAT: {
          if("layout/item_room_seat_0".equals(tag)) {
            return new RoomSeatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_room_seat is invalid. Received: " + tag);
        }
        // Message items build PlayerInfoBinding, and notify items in the next case build
        // MessageContentBinding.
        case  LAYOUT_ITEMVOICEROOMMESSAGE: {
          if("layout/item_voice_room_message_0".equals(tag)) {
            return new PlayerInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_room_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEROOMNOTIFY: {
          if("layout/item_voice_room_notify_0".equals(tag)) {
            return new MessageContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_room_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEROOMAMONGUSFOOTERLAYOUT: {
          if("layout/voice_room_among_us_footer_layout_0".equals(tag)) {
            return new LantaRenMicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_room_among_us_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEROOMAMONGUSHOSTAREALAYOUT: {
          if("layout/voice_room_among_us_host_area_layout_0".equals(tag)) {
            return new LantaRenAmongUsHostAreaLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_room_among_us_host_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEROOMCOMMONFOOTERLAYOUT: {
          if("layout/voice_room_common_footer_layout_0".equals(tag)) {
            return new LantaRenSeatBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_room_common_footer_layout is invalid. Received: " + tag);
        }
        // Last of the 39 cases; a new layout needs its own case added after this one, matching its
        // new constant.
        case  LAYOUT_VOICEROOMCOMMONHOSTAREALAYOUT: {
          if("layout/voice_room_common_host_area_layout_0".equals(tag)) {
            return new HostNoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_room_common_host_area_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local code is 0, because every case above returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, and the ternary keeps that null from being
    // unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 6, so callers receive null for unknown
    // variable ids.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Being a nested static class, it is initialised only on first use, so this map is built the
   * first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);

    static {
      // Id 0 is "_all", the data binding name for a change to every property; ids 1 to 6 are the
      // binding variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "closeListener");
      sKeys.put(2, "listener");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "boardItem");
      sKeys.put(5, "item");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Its keys are the same tag literals getDataBinder compares, and its values are the same
   * R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag leads to a resource id and
   * then to the local code.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(39);

    static {
      // Only the _0 form of each tag is a key here, the same form the switch accepts; every entry
      // must match its literal in getDataBinder exactly, or getLayoutId and getDataBinder will
      // disagree.
      sKeys.put("layout/alert_back_to_game_asap_0", R.layout.alert_back_to_game_asap);
      sKeys.put("layout/alert_cp_back_to_game_asap_0", R.layout.alert_cp_back_to_game_asap);
      sKeys.put("layout/create_voice_room_0", R.layout.create_voice_room);
      sKeys.put("layout/create_voice_room_error_0", R.layout.create_voice_room_error);
      sKeys.put("layout/create_voice_room_loading_0", R.layout.create_voice_room_loading);
      sKeys.put("layout/dialog_check_among_us_name_0", R.layout.dialog_check_among_us_name);
      sKeys.put("layout/dialog_connect_among_us_0", R.layout.dialog_connect_among_us);
      sKeys.put("layout/dialog_connect_among_us_new_0", R.layout.dialog_connect_among_us_new);
      sKeys.put("layout/dialog_game_card_0", R.layout.dialog_game_card);
      sKeys.put("layout/dialog_game_code_copy_0", R.layout.dialog_game_code_copy);
      sKeys.put("layout/dialog_host_note_0", R.layout.dialog_host_note);
      sKeys.put("layout/dialog_host_reconnect_0", R.layout.dialog_host_reconnect);
      sKeys.put("layout/dialog_leave_room_0", R.layout.dialog_leave_room);
      sKeys.put("layout/dialog_message_input_0", R.layout.dialog_message_input);
      sKeys.put("layout/dialog_switch_to_game_room_0", R.layout.dialog_switch_to_game_room);
      sKeys.put("layout/dialog_voice_room_faq_0", R.layout.dialog_voice_room_faq);
      sKeys.put("layout/dialog_voice_room_mode_0", R.layout.dialog_voice_room_mode);
      sKeys.put("layout/dialog_voice_room_person_info_0", R.layout.dialog_voice_room_person_info);
      sKeys.put("layout/dialog_voice_room_profile_0", R.layout.dialog_voice_room_profile);
      sKeys.put("layout/fragment_create_voice_room_0", R.layout.fragment_create_voice_room);
      sKeys.put("layout/fragment_home_item_0", R.layout.fragment_home_item);
      sKeys.put("layout/fragment_room_join_loading_0", R.layout.fragment_room_join_loading);
      sKeys.put("layout/fragment_room_loading_0", R.layout.fragment_room_loading);
      sKeys.put("layout/fragment_room_mode_choose_0", R.layout.fragment_room_mode_choose);
      sKeys.put("layout/fragment_room_setting_0", R.layout.fragment_room_setting);
      sKeys.put("layout/fragment_voice_room_0", R.layout.fragment_voice_room);
      sKeys.put("layout/fragment_voice_room_matching_0", R.layout.fragment_voice_room_matching);
      sKeys.put("layout/item_chat_room_layout_0", R.layout.item_chat_room_layout);
      sKeys.put("layout/item_home_friends_layout_0", R.layout.item_home_friends_layout);
      sKeys.put("layout/item_room_create_layout_0", R.layout.item_room_create_layout);
      sKeys.put("layout/item_room_layout_0", R.layout.item_room_layout);
      sKeys.put("layout/item_room_list_title_layout_0", R.layout.item_room_list_title_layout);
      sKeys.put("layout/item_room_seat_0", R.layout.item_room_seat);
      sKeys.put("layout/item_voice_room_message_0", R.layout.item_voice_room_message);
      sKeys.put("layout/item_voice_room_notify_0", R.layout.item_voice_room_notify);
      sKeys.put("layout/voice_room_among_us_footer_layout_0", R.layout.voice_room_among_us_footer_layout);
      sKeys.put("layout/voice_room_among_us_host_area_layout_0", R.layout.voice_room_among_us_host_area_layout);
      sKeys.put("layout/voice_room_common_footer_layout_0", R.layout.voice_room_common_footer_layout);
      sKeys.put("layout/voice_room_common_host_area_layout_0", R.layout.voice_room_common_host_area_layout);
    }
  }
}

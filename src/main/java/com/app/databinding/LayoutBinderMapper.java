/*
 * Builds data-binding objects for the app's layouts and answers reverse lookups by tag string and
 * by id. getDataBinder turns an R.layout id into a dense index from 1 to 59 through
 * INTERNAL_LAYOUT_ID_LOOKUP and requires the root view to carry a tag. It then routes the index in
 * blocks of 50 to bindFirstLayoutGroup or bindSecondLayoutGroup, which construct the binding only
 * if the tag equals that layout's expected string. getLayoutId maps such a tag string back to its
 * layout id, convertBrIdToString maps an int id to a property name, and collectDependencies names
 * one further mapper. All three lookup tables are static, filled in static initializers, and only
 * read afterwards.
 */
package com.app.databinding;

import app.ui.binding.AboutUsBindingImpl;
import app.ui.binding.PlayerControlBindingImpl;
import app.ui.binding.GameListBindingImpl;
import app.ui.binding.ToolbarFrameBindingImpl;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.GroupBindingImpl;
import app.ui.binding.BatterySaverBinding;
import app.ui.binding.BatteryListBinding;
import app.ui.binding.AppBarContainerImplBinding;
import app.ui.binding.BoostLoadingFragmentBindingImpl;
import app.ui.binding.BoostProgressFragmentBindingImpl;
import app.ui.binding.AppBarLayoutImplBinding;
import app.ui.binding.CleanProgressFragmentBindingImpl;
import app.ui.binding.CleanScanningFragmentBindingImpl;
import app.ui.binding.ClipboardContentFragmentBindingImpl;
import app.ui.binding.ClipboardLoadingFragmentBindingImpl;
import app.ui.binding.ClipboardItemBindingImpl;
import app.ui.binding.ToolbarLayoutBindingImpl;
import app.ui.binding.ClipboardManagerContentActivityBinding;
import app.ui.binding.ClipboardProgressFragmentBinding;
import app.ui.binding.CpuCoolerActivityBinding;
import app.ui.binding.FragmentChatCleanListBinding;
import app.ui.binding.CleanupStatusBindingImpl;
import app.ui.binding.DeletingBindingImpl;
import app.ui.binding.EmptyBindingImpl;
import app.ui.binding.HomeBindingImpl;
import app.ui.binding.MediaDetailBindingImpl;
import app.ui.binding.FragmentMediaListBinding;
import app.ui.binding.FragmentMineBinding;
import app.ui.binding.FragmentNewsBinding;
import app.ui.binding.GeneralResultFragmentBinding;
import app.ui.binding.GeneralTransitionFragmentBindingImpl;
import app.ui.binding.MediaItemBindingImpl;
import app.ui.binding.LockScreenBindingImpl;
import app.ui.binding.MainNavigationBindingImpl;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.binding.MainContentBindingImpl;
import app.ui.binding.SettingItemBindingImpl;
import app.ui.binding.AppBarLayoutBindingImpl;
import app.ui.binding.NetworkMonitorLoadingFragmentBindingImpl;
import app.ui.binding.NetworkItemBindingImpl;
import app.ui.binding.AppBarLayoutFragmentBindingImpl;
import app.ui.binding.GuideCardBindingImpl;
import app.ui.binding.NotificationCleanerLoadingFragmentBindingImpl;
import app.ui.binding.NotificationCleanerProgressBindingImpl;
import app.ui.binding.SettingActivityBindingImpl;
import app.ui.binding.TabSegmentActivityBindingImpl;
import app.ui.binding.ScanFragmentBindingImpl;
import app.ui.binding.GroupListActivityBindingImpl;
import app.ui.binding.FlContainerActivityBindingImpl;
import app.ui.binding.SimilarPhotoBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.PermissionGuideBinding;
import app.ui.binding.VideoManagerActivityBindingImpl;
import app.ui.binding.FileItemBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.VideoItemBinding;
import app.ui.binding.PictureItemBinding;
import app.ui.binding.ProgressToolbarBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wf.qd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout to a binding through three steps that must agree: a dense index per layout, a
 * tag check on the root view, and a constructor call. Changing a layout entry means touching its
 * index constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, its case in the group method that owns
 * that index, and its InnerLayoutIdLookup entry, all with the same layout name. If these disagree,
 * lookups return null or throw.
 */
public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout, so a layout given index 0 could never be reached. The indices
   * run from 1 to 59 without gaps.
   */
  private static final int LAYOUT_ABOUTUSACTIVITY = 1;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYGAMELIST = 3;

  private static final int LAYOUT_ACTIVITYWECHATCLEANUP = 4;

  private static final int LAYOUT_APPMANAGERACTIVITY = 5;

  private static final int LAYOUT_BATTERYSAVERACTIVITY = 6;

  private static final int LAYOUT_BATTERYSAVERPROGRESSFRAGMENT = 7;

  private static final int LAYOUT_BATTERYSAVERSCANNINGFRAGMENT = 8;

  private static final int LAYOUT_BOOSTACTIVITY = 9;

  private static final int LAYOUT_BOOSTLOADINGFRAGMENT = 10;

  private static final int LAYOUT_BOOSTPROGRESSFRAGMENT = 11;

  private static final int LAYOUT_CLEANACTIVITY = 12;

  private static final int LAYOUT_CLEANPROGRESSFRAGMENT = 13;

  private static final int LAYOUT_CLEANSCANNINGFRAGMENT = 14;

  private static final int LAYOUT_CLIPBOARDCONTENTFRAGMENT = 15;

  private static final int LAYOUT_CLIPBOARDLOADINGFRAGMENT = 16;

  private static final int LAYOUT_CLIPBOARDLOADINGRECYCLEITEM = 17;

  private static final int LAYOUT_CLIPBOARDMANAGERACTIVITY = 18;

  private static final int LAYOUT_CLIPBOARDMANAGERCONTENTACTIVITY = 19;

  private static final int LAYOUT_CLIPBOARDPROGRESSFRAGMENT = 20;

  private static final int LAYOUT_CPUCOOLERACTIVITY = 21;

  private static final int LAYOUT_FRAGMENTCHATCLEANLIST = 22;

  private static final int LAYOUT_FRAGMENTCHATCLEANWORK = 23;

  private static final int LAYOUT_FRAGMENTDELETEING = 24;

  private static final int LAYOUT_FRAGMENTEMPTY = 25;

  private static final int LAYOUT_FRAGMENTHOME = 26;

  private static final int LAYOUT_FRAGMENTMEDIADETAIL = 27;

  private static final int LAYOUT_FRAGMENTMEDIALIST = 28;

  private static final int LAYOUT_FRAGMENTMINE = 29;

  private static final int LAYOUT_FRAGMENTNEWS = 30;

  private static final int LAYOUT_GENERALRESULTFRAGMENT = 31;

  private static final int LAYOUT_GENERALTRANSITIONFRAGMENT = 32;

  private static final int LAYOUT_ITEMDETAILMEDIA = 33;

  private static final int LAYOUT_LOCKSCREENACTIVITY = 34;

  private static final int LAYOUT_MAINACTIVITY = 35;

  private static final int LAYOUT_MAINAPPBAR = 36;

  private static final int LAYOUT_MAINCONTENT = 37;

  private static final int LAYOUT_MAINCONTENTLISTFUNCTIONRECYCLERITEM = 38;

  private static final int LAYOUT_NETWORKMONITORACTIVITY = 39;

  private static final int LAYOUT_NETWORKMONITORLOADINGFRAGMENT = 40;

  private static final int LAYOUT_NETWORKMONITORLOADINGRECYCLEITEM = 41;

  private static final int LAYOUT_NOTIFICATIONCLEANERACTIVITY = 42;

  private static final int LAYOUT_NOTIFICATIONCLEANERINTROACTIVITY = 43;

  private static final int LAYOUT_NOTIFICATIONCLEANERLOADINGFRAGMENT = 44;

  private static final int LAYOUT_NOTIFICATIONCLEANERPROGRESSFRAGMENT = 45;

  private static final int LAYOUT_NOTIFICATIONCLEANERSETTINGSACTIVITY = 46;

  private static final int LAYOUT_PHONEINFOACTIVITY = 47;

  private static final int LAYOUT_SCANFRAGMENT = 48;

  private static final int LAYOUT_SETTINGSACTIVITY = 49;

  /**
   * Index 50 is the last one dispatched to bindFirstLayoutGroup, since (50 - 1) / 50 = 0 under
   * integer division.
   */
  private static final int LAYOUT_SIMILARPHOTOACTIVITY = 50;

  /**
   * Index 51 is the first one dispatched to bindSecondLayoutGroup, since (51 - 1) / 50 = 1.
   * Renumbering a layout across this boundary means moving its case into the other group method as
   * well.
   */
  private static final int LAYOUT_SIMILARPHOTOLOADFRAGMENT = 51;

  private static final int LAYOUT_SPLASHACTIVITY = 52;

  private static final int LAYOUT_USAGEPERMISSIONWIZARDACTIVITY = 53;

  private static final int LAYOUT_VIDEOMANAGERACTIVITY = 54;

  private static final int LAYOUT_VIEWITEMCHATCLEAN = 55;

  private static final int LAYOUT_VIEWITEMGAMELIST = 56;

  private static final int LAYOUT_VIEWMEDIAITEM = 57;

  private static final int LAYOUT_VIEWPICTUREITEM = 58;

  /**
   * Highest index in use. (59 - 1) / 50 = 1, so the second group covers 51 to 59 and has room up
   * to index 100 before getDataBinder's switch would need another case.
   */
  private static final int LAYOUT_WEBVIEWACTIVITY = 59;

  /**
   * Keyed by R.layout resource id and valued by the dense index constants above. The initial
   * capacity of 59 equals the number of puts in the static block. Any id that was never put reads
   * back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Filled once during class initialization, before any instance method of this class can run,
    // and nothing in this class writes to it afterwards. Each put pairs one layout resource with
    // its index. If two puts used the same resource id, the later one would replace the earlier.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aboutus_activity, LAYOUT_ABOUTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_list, LAYOUT_ACTIVITYGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_we_chat_cleanup, LAYOUT_ACTIVITYWECHATCLEANUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_manager_activity, LAYOUT_APPMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_saver_activity, LAYOUT_BATTERYSAVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_saver_progress_fragment, LAYOUT_BATTERYSAVERPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_saver_scanning_fragment, LAYOUT_BATTERYSAVERSCANNINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boost_activity, LAYOUT_BOOSTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boost_loading_fragment, LAYOUT_BOOSTLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boost_progress_fragment, LAYOUT_BOOSTPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clean_activity, LAYOUT_CLEANACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clean_progress_fragment, LAYOUT_CLEANPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clean_scanning_fragment, LAYOUT_CLEANSCANNINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clipboard_content_fragment, LAYOUT_CLIPBOARDCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clipboard_loading_fragment, LAYOUT_CLIPBOARDLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clipboard_loading_recycle_item, LAYOUT_CLIPBOARDLOADINGRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clipboard_manager_activity, LAYOUT_CLIPBOARDMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clipboard_manager_content_activity, LAYOUT_CLIPBOARDMANAGERCONTENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clipboard_progress_fragment, LAYOUT_CLIPBOARDPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpu_cooler_activity, LAYOUT_CPUCOOLERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_clean_list, LAYOUT_FRAGMENTCHATCLEANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_clean_work, LAYOUT_FRAGMENTCHATCLEANWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deleteing, LAYOUT_FRAGMENTDELETEING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_empty, LAYOUT_FRAGMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_detail, LAYOUT_FRAGMENTMEDIADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_list, LAYOUT_FRAGMENTMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_result_fragment, LAYOUT_GENERALRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_transition_fragment, LAYOUT_GENERALTRANSITIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_media, LAYOUT_ITEMDETAILMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_screen_activity, LAYOUT_LOCKSCREENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app_bar, LAYOUT_MAINAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_content, LAYOUT_MAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_content_list_function_recycler_item, LAYOUT_MAINCONTENTLISTFUNCTIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_monitor_activity, LAYOUT_NETWORKMONITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_monitor_loading_fragment, LAYOUT_NETWORKMONITORLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_monitor_loading_recycle_item, LAYOUT_NETWORKMONITORLOADINGRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_cleaner_activity, LAYOUT_NOTIFICATIONCLEANERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_cleaner_intro_activity, LAYOUT_NOTIFICATIONCLEANERINTROACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_cleaner_loading_fragment, LAYOUT_NOTIFICATIONCLEANERLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_cleaner_progress_fragment, LAYOUT_NOTIFICATIONCLEANERPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_cleaner_settings_activity, LAYOUT_NOTIFICATIONCLEANERSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_info_activity, LAYOUT_PHONEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_fragment, LAYOUT_SCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_photo_activity, LAYOUT_SIMILARPHOTOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_photo_load_fragment, LAYOUT_SIMILARPHOTOLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_permission_wizard_activity, LAYOUT_USAGEPERMISSIONWIZARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_manager_activity, LAYOUT_VIDEOMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_chat_clean, LAYOUT_VIEWITEMCHATCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_game_list, LAYOUT_VIEWITEMGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media_item, LAYOUT_VIEWMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_picture_item, LAYOUT_VIEWPICTUREITEM);
    // Last put, index 59. Every index constant declared above appears exactly once in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity, LAYOUT_WEBVIEWACTIVITY);
  }

  /**
   * Handles indices 1 to 50. For each index it compares the root view's tag with the one tag
   * string that layout accepts and, on a match, constructs that layout's binding class from the
   * component and the view. A mismatch throws IllegalArgumentException naming the layout and the
   * received tag, so a root inflated from another layout is never wrapped by this layout's
   * binding. It returns null only for an index with no case here.
   */
  private ViewDataBinding bindFirstLayoutGroup(DataBindingComponent component, View view,
      int mLayoutId, Object tag) {
    // Every case below either returns or throws, so no case falls through into the next one.
    switch (mLayoutId) {
      case  LAYOUT_ABOUTUSACTIVITY: {
        // The string literal is the receiver of equals, so a tag of any type can be compared. A
        // non-String tag, or a String with other text, fails the test and reaches the throw below.
        // A null tag never gets here because getDataBinder rejects it first.
        if ("layout/aboutus_activity_0".equals(tag)) {
            return new AboutUsBindingImpl(component, view);
        }
        // The message carries the received tag. For example, a root tagged
        // "layout/fragment_home_0" passed with the aboutus_activity id fails the check above and
        // reports that tag here.
        throw new IllegalArgumentException("The tag for aboutus_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDETAIL: {
        if ("layout/activity_game_detail_0".equals(tag)) {
            // The class a case constructs is fixed by the case itself and does not follow from the
            // layout name, so read the case to learn which binding type a layout yields.
            return new PlayerControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMELIST: {
        if ("layout/activity_game_list_0".equals(tag)) {
            return new GameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATCLEANUP: {
        if ("layout/activity_we_chat_cleanup_0".equals(tag)) {
            return new ToolbarFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_cleanup is invalid. Received: " + tag);
      }
      case  LAYOUT_APPMANAGERACTIVITY: {
        if ("layout/app_manager_activity_0".equals(tag)) {
            return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_manager_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYSAVERACTIVITY: {
        if ("layout/battery_saver_activity_0".equals(tag)) {
            return new GroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for battery_saver_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYSAVERPROGRESSFRAGMENT: {
        if ("layout/battery_saver_progress_fragment_0".equals(tag)) {
            return new BatterySaverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for battery_saver_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYSAVERSCANNINGFRAGMENT: {
        if ("layout/battery_saver_scanning_fragment_0".equals(tag)) {
            return new BatteryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for battery_saver_scanning_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOSTACTIVITY: {
        if ("layout/boost_activity_0".equals(tag)) {
            return new AppBarContainerImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for boost_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOSTLOADINGFRAGMENT: {
        if ("layout/boost_loading_fragment_0".equals(tag)) {
            return new BoostLoadingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for boost_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOSTPROGRESSFRAGMENT: {
        if ("layout/boost_progress_fragment_0".equals(tag)) {
            return new BoostProgressFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for boost_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEANACTIVITY: {
        if ("layout/clean_activity_0".equals(tag)) {
            return new AppBarLayoutImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for clean_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEANPROGRESSFRAGMENT: {
        if ("layout/clean_progress_fragment_0".equals(tag)) {
            return new CleanProgressFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clean_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEANSCANNINGFRAGMENT: {
        if ("layout/clean_scanning_fragment_0".equals(tag)) {
            return new CleanScanningFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clean_scanning_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDCONTENTFRAGMENT: {
        if ("layout/clipboard_content_fragment_0".equals(tag)) {
            return new ClipboardContentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_content_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDLOADINGFRAGMENT: {
        if ("layout/clipboard_loading_fragment_0".equals(tag)) {
            return new ClipboardLoadingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDLOADINGRECYCLEITEM: {
        if ("layout/clipboard_loading_recycle_item_0".equals(tag)) {
            return new ClipboardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_loading_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDMANAGERACTIVITY: {
        if ("layout/clipboard_manager_activity_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_manager_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDMANAGERCONTENTACTIVITY: {
        if ("layout/clipboard_manager_content_activity_0".equals(tag)) {
            return new ClipboardManagerContentActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_manager_content_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDPROGRESSFRAGMENT: {
        if ("layout/clipboard_progress_fragment_0".equals(tag)) {
            return new ClipboardProgressFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CPUCOOLERACTIVITY: {
        if ("layout/cpu_cooler_activity_0".equals(tag)) {
            return new CpuCoolerActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cpu_cooler_activity is invalid. Received: " + tag);
      }
      // Index 22. Like every case, it accepts exactly one tag string and builds exactly one
      // binding type for it.
      case  LAYOUT_FRAGMENTCHATCLEANLIST: {
        if ("layout/fragment_chat_clean_list_0".equals(tag)) {
            return new FragmentChatCleanListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_clean_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATCLEANWORK: {
        if ("layout/fragment_chat_clean_work_0".equals(tag)) {
            return new CleanupStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_clean_work is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEING: {
        if ("layout/fragment_deleteing_0".equals(tag)) {
            return new DeletingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deleteing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMPTY: {
        if ("layout/fragment_empty_0".equals(tag)) {
            return new EmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
      }
      // Worked example: getDataBinder with R.layout.fragment_home looks up index 26, (26 - 1) / 50
      // = 0 selects this method, and a root tagged "layout/fragment_home_0" yields a new
      // HomeBindingImpl.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIADETAIL: {
        if ("layout/fragment_media_detail_0".equals(tag)) {
            return new MediaDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIALIST: {
        if ("layout/fragment_media_list_0".equals(tag)) {
            return new FragmentMediaListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERALRESULTFRAGMENT: {
        if ("layout/general_result_fragment_0".equals(tag)) {
            return new GeneralResultFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for general_result_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERALTRANSITIONFRAGMENT: {
        if ("layout/general_transition_fragment_0".equals(tag)) {
            return new GeneralTransitionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for general_transition_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILMEDIA: {
        if ("layout/item_detail_media_0".equals(tag)) {
            return new MediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_media is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCKSCREENACTIVITY: {
        if ("layout/lock_screen_activity_0".equals(tag)) {
            return new LockScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lock_screen_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
            return new MainNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINAPPBAR: {
        if ("layout/main_app_bar_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_app_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCONTENT: {
        if ("layout/main_content_0".equals(tag)) {
            return new MainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_content is invalid. Received: " + tag);
      }
      // A root tagged "layout/main_content_0" passed with the
      // main_content_list_function_recycler_item id fails this check and throws. The match is on
      // the whole string, so a shared prefix does not count.
      case  LAYOUT_MAINCONTENTLISTFUNCTIONRECYCLERITEM: {
        if ("layout/main_content_list_function_recycler_item_0".equals(tag)) {
            return new SettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_content_list_function_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKMONITORACTIVITY: {
        if ("layout/network_monitor_activity_0".equals(tag)) {
            return new AppBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_monitor_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKMONITORLOADINGFRAGMENT: {
        if ("layout/network_monitor_loading_fragment_0".equals(tag)) {
            return new NetworkMonitorLoadingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_monitor_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKMONITORLOADINGRECYCLEITEM: {
        if ("layout/network_monitor_loading_recycle_item_0".equals(tag)) {
            return new NetworkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_monitor_loading_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERACTIVITY: {
        if ("layout/notification_cleaner_activity_0".equals(tag)) {
            return new AppBarLayoutFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERINTROACTIVITY: {
        if ("layout/notification_cleaner_intro_activity_0".equals(tag)) {
            return new GuideCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_intro_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERLOADINGFRAGMENT: {
        if ("layout/notification_cleaner_loading_fragment_0".equals(tag)) {
            return new NotificationCleanerLoadingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERPROGRESSFRAGMENT: {
        if ("layout/notification_cleaner_progress_fragment_0".equals(tag)) {
            return new NotificationCleanerProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERSETTINGSACTIVITY: {
        if ("layout/notification_cleaner_settings_activity_0".equals(tag)) {
            return new SettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHONEINFOACTIVITY: {
        if ("layout/phone_info_activity_0".equals(tag)) {
            return new TabSegmentActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phone_info_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANFRAGMENT: {
        if ("layout/scan_fragment_0".equals(tag)) {
            return new ScanFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSACTIVITY: {
        if ("layout/settings_activity_0".equals(tag)) {
            return new GroupListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMILARPHOTOACTIVITY: {
        if ("layout/similar_photo_activity_0".equals(tag)) {
            // Index 50, the last case this method handles. Any layout with index 51 or above
            // belongs in bindSecondLayoutGroup.
            return new FlContainerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for similar_photo_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case above. getDataBinder passes this null on to its
    // caller unchanged.
    return null;
  }

  /**
   * Same check-the-tag-then-construct pattern as bindFirstLayoutGroup, applied to indices 51 to
   * 59. It throws IllegalArgumentException on a tag mismatch and returns null for any index
   * without a case here.
   */
  private ViewDataBinding bindSecondLayoutGroup(DataBindingComponent component, View view,
      int mLayoutId, Object tag) {
    switch (mLayoutId) {
      case  LAYOUT_SIMILARPHOTOLOADFRAGMENT: {
        if ("layout/similar_photo_load_fragment_0".equals(tag)) {
            return new SimilarPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for similar_photo_load_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
            // Worked example: R.layout.splash_activity maps to index 52, and (52 - 1) / 50 = 1
            // selects this method. A root tagged "layout/splash_activity_0" yields a
            // SplashBinding, and a root with any other tag throws below.
            return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_USAGEPERMISSIONWIZARDACTIVITY: {
        if ("layout/usage_permission_wizard_activity_0".equals(tag)) {
            return new PermissionGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for usage_permission_wizard_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOMANAGERACTIVITY: {
        if ("layout/video_manager_activity_0".equals(tag)) {
            return new VideoManagerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_manager_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCHATCLEAN: {
        if ("layout/view_item_chat_clean_0".equals(tag)) {
            // Index 55. The tag and the constructed type come from the case, not from the binding
            // class name.
            return new FileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_chat_clean is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMGAMELIST: {
        if ("layout/view_item_game_list_0".equals(tag)) {
            return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEDIAITEM: {
        if ("layout/view_media_item_0".equals(tag)) {
            return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPICTUREITEM: {
        if ("layout/view_picture_item_0".equals(tag)) {
            return new PictureItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_picture_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWACTIVITY: {
        if ("layout/webview_activity_0".equals(tag)) {
            // Index 59, the highest in use. Its root tag must be exactly
            // "layout/webview_activity_0", since equals compares the whole string.
            return new ProgressToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
      }
    }
    // Reached for an index with no case in this group. The caller returns it unchanged.
    return null;
  }

  /**
   * Entry point for a single root view. It turns the resource id into a dense index, rejects an
   * untagged root, and hands off to the group method that owns the index. A known layout with the
   * matching tag gives a new binding, a known layout with a missing or wrong tag gives an
   * exception, and a resource id not in the table gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId was never put, which is how layouts outside this
    // table are recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices are known layouts. For 0 the method skips the tag check entirely and
    // returns null without reading the view.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group methods compare the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag counts as an error rather than as an unknown layout,
      // so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      switch((localizedLayoutId-1)/50) {
        // Covers indices 1 to 50. For example, index 1 gives (1 - 1) / 50 = 0 and index 50 gives
        // 49 / 50 = 0 under integer division.
        case 0: {
          return bindFirstLayoutGroup(component, view, localizedLayoutId, tag);
        }
        // Covers indices 51 to 100. Index 51 gives 50 / 50 = 1 and index 59 gives 58 / 50 = 1. An
        // index of 101 or more would match no case and fall through to the null below.
        case 1: {
          return bindSecondLayoutGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null for unknown layouts and for any index that neither group handles.
    return null;
  }

  /**
   * Overload that takes the root as an array of views. A null or empty array returns null at once.
   * For a known layout it reads the tag of the first view only and throws if that tag is null. In
   * every other case it returns null, as it constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. Without this check, an empty array would throw
    // ArrayIndexOutOfBoundsException there.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: a result of 0 means the layout is not in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that did not throw above, whether the layout is known or not.
    return null;
  }

  /**
   * Reverse of the tag check: given "layout/scan_fragment_0" it returns R.layout.scan_fragment. It
   * returns 0 for null or for any string not in InnerLayoutIdLookup. The match is exact and
   * case-sensitive, as String keys in a HashMap are.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching the map. 0 is also what callers get for any non-null tag this mapper
    // does not know.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its class initialization, which fills the map
    // before get is called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, and unboxing null would throw NullPointerException, so the null
    // case is turned into 0 before any unboxing happens.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in InnerBrLookup: 2 gives "checkedCount" and 13 gives
   * "bean". An id without an entry, such as 14 or any negative value, gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup, which runs its static block before the lookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult besides this one. The list always holds exactly one element,
   * a new base adapters mapper from the data binding library, and it is created fresh on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. Because it is a separate nested class, its
   * table is built on first use rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sparse map from int id to property name. It holds 14 entries, with keys 0 to 13 and no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Key 0 holds the name "_all", and the other names start at key 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "videoItem");
      sKeys.put(2, "checkedCount");
      sKeys.put(3, "scanProgress");
      sKeys.put(4, "viewmodel");
      sKeys.put(5, "sizeValue");
      sKeys.put(6, "boostLoadingViewModel");
      sKeys.put(7, "pictureInfo");
      sKeys.put(8, "result");
      sKeys.put(9, "hint");
      // Key 10 holds "viewModel" while key 4 holds "viewmodel". The lookup is by int, so these two
      // differently cased names stay separate entries.
      sKeys.put(10, "viewModel");
      sKeys.put(11, "action");
      sKeys.put(12, "sizeUnit");
      sKeys.put(13, "bean");
    }
  }

  /**
   * Maps each root tag string to its R.layout id. Its keys are the same strings the group methods
   * accept, so the id that getLayoutId returns for a tag is one that getDataBinder routes back to
   * the case expecting that tag. It is loaded on first access from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout, 59 in all, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Each key is "layout/", then the layout name, then "_0", the exact form the group methods
      // compare against. If an entry's string differed from its equals check, getLayoutId would
      // succeed for that tag while getDataBinder would throw for a root carrying it.
      sKeys.put("layout/aboutus_activity_0", R.layout.aboutus_activity);
      sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
      sKeys.put("layout/activity_game_list_0", R.layout.activity_game_list);
      sKeys.put("layout/activity_we_chat_cleanup_0", R.layout.activity_we_chat_cleanup);
      sKeys.put("layout/app_manager_activity_0", R.layout.app_manager_activity);
      sKeys.put("layout/battery_saver_activity_0", R.layout.battery_saver_activity);
      sKeys.put("layout/battery_saver_progress_fragment_0", R.layout.battery_saver_progress_fragment);
      sKeys.put("layout/battery_saver_scanning_fragment_0", R.layout.battery_saver_scanning_fragment);
      sKeys.put("layout/boost_activity_0", R.layout.boost_activity);
      sKeys.put("layout/boost_loading_fragment_0", R.layout.boost_loading_fragment);
      sKeys.put("layout/boost_progress_fragment_0", R.layout.boost_progress_fragment);
      sKeys.put("layout/clean_activity_0", R.layout.clean_activity);
      sKeys.put("layout/clean_progress_fragment_0", R.layout.clean_progress_fragment);
      sKeys.put("layout/clean_scanning_fragment_0", R.layout.clean_scanning_fragment);
      sKeys.put("layout/clipboard_content_fragment_0", R.layout.clipboard_content_fragment);
      sKeys.put("layout/clipboard_loading_fragment_0", R.layout.clipboard_loading_fragment);
      sKeys.put("layout/clipboard_loading_recycle_item_0", R.layout.clipboard_loading_recycle_item);
      sKeys.put("layout/clipboard_manager_activity_0", R.layout.clipboard_manager_activity);
      sKeys.put("layout/clipboard_manager_content_activity_0", R.layout.clipboard_manager_content_activity);
      sKeys.put("layout/clipboard_progress_fragment_0", R.layout.clipboard_progress_fragment);
      sKeys.put("layout/cpu_cooler_activity_0", R.layout.cpu_cooler_activity);
      sKeys.put("layout/fragment_chat_clean_list_0", R.layout.fragment_chat_clean_list);
      sKeys.put("layout/fragment_chat_clean_work_0", R.layout.fragment_chat_clean_work);
      sKeys.put("layout/fragment_deleteing_0", R.layout.fragment_deleteing);
      sKeys.put("layout/fragment_empty_0", R.layout.fragment_empty);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_media_detail_0", R.layout.fragment_media_detail);
      sKeys.put("layout/fragment_media_list_0", R.layout.fragment_media_list);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/general_result_fragment_0", R.layout.general_result_fragment);
      sKeys.put("layout/general_transition_fragment_0", R.layout.general_transition_fragment);
      sKeys.put("layout/item_detail_media_0", R.layout.item_detail_media);
      sKeys.put("layout/lock_screen_activity_0", R.layout.lock_screen_activity);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/main_app_bar_0", R.layout.main_app_bar);
      sKeys.put("layout/main_content_0", R.layout.main_content);
      sKeys.put("layout/main_content_list_function_recycler_item_0", R.layout.main_content_list_function_recycler_item);
      sKeys.put("layout/network_monitor_activity_0", R.layout.network_monitor_activity);
      sKeys.put("layout/network_monitor_loading_fragment_0", R.layout.network_monitor_loading_fragment);
      sKeys.put("layout/network_monitor_loading_recycle_item_0", R.layout.network_monitor_loading_recycle_item);
      sKeys.put("layout/notification_cleaner_activity_0", R.layout.notification_cleaner_activity);
      sKeys.put("layout/notification_cleaner_intro_activity_0", R.layout.notification_cleaner_intro_activity);
      sKeys.put("layout/notification_cleaner_loading_fragment_0", R.layout.notification_cleaner_loading_fragment);
      sKeys.put("layout/notification_cleaner_progress_fragment_0", R.layout.notification_cleaner_progress_fragment);
      sKeys.put("layout/notification_cleaner_settings_activity_0", R.layout.notification_cleaner_settings_activity);
      sKeys.put("layout/phone_info_activity_0", R.layout.phone_info_activity);
      sKeys.put("layout/scan_fragment_0", R.layout.scan_fragment);
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
      sKeys.put("layout/similar_photo_activity_0", R.layout.similar_photo_activity);
      sKeys.put("layout/similar_photo_load_fragment_0", R.layout.similar_photo_load_fragment);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      sKeys.put("layout/usage_permission_wizard_activity_0", R.layout.usage_permission_wizard_activity);
      sKeys.put("layout/video_manager_activity_0", R.layout.video_manager_activity);
      sKeys.put("layout/view_item_chat_clean_0", R.layout.view_item_chat_clean);
      sKeys.put("layout/view_item_game_list_0", R.layout.view_item_game_list);
      sKeys.put("layout/view_media_item_0", R.layout.view_media_item);
      sKeys.put("layout/view_picture_item_0", R.layout.view_picture_item);
      // Last of the 59 entries, matching the final put in INTERNAL_LAYOUT_ID_LOOKUP and the final
      // case of bindSecondLayoutGroup.
      sKeys.put("layout/webview_activity_0", R.layout.webview_activity);
    }
  }
}

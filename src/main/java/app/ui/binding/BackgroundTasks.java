/*
 * Startup work that stores nine result-page feature entries through GeneralResultRepository and
 * then asks ConfigManager to refresh. Each entry pairs a numeric id with an activity class name,
 * title and description strings, an icon and a tag string. AppContextHolder.context must be set
 * before run is called.
 */
package app.ui.binding;

import com.app.batclean.db.ConfigManager;
import com.app.batclean.db.GeneralResultRepository;
import com.wf.qd.R;

import java.util.Arrays;
import java.util.List;

/**
 * 启动时的后台任务：写入结果页推荐的功能，拉取远程配置
 */
public class BackgroundTasks {

    /**
     * Does both steps on the calling thread, one after the other, with no error handling of its
     * own.
     */
    public static void run() {
        // Activities are named by string, so renaming or moving one of these classes breaks
        // nothing at build time; the matching string here has to be edited by hand. The ids run 1
        // to 9, one per entry.
        List<GeneralResultInfo> features = Arrays.asList(
                new GeneralResultInfo(1, "com.app.rr.clean.CActivity", R.string.junk_files_title, R.string.general_result_junk_files_desc, R.drawable.main_content_grid_junk_files, "result_junk_files"),
                new GeneralResultInfo(2, "com.app.rr.boost.BoostActivity", R.string.memory_boost_title, R.string.general_result_memory_boost_desc, R.drawable.main_content_grid_memory_boost, "result_memory_boost"),
                new GeneralResultInfo(3, "com.app.rr.cpucooler.CpuCoolerActivity", R.string.cpu_cooler_title, R.string.general_result_cpu_cooler_desc, R.drawable.main_content_grid_cpu_cooler, "result_cpu_cooler"),
                new GeneralResultInfo(4, "com.app.batterysaver.BSActivity", R.string.battery_saver_title, R.string.general_result_battery_saver_desc, R.drawable.main_content_grid_battery_saver, "result_battery_saver"),
                new GeneralResultInfo(5, "com.app.rr.nc.NotificationCleanerActivity", R.string.general_result_clean_notification_title, R.string.general_result_clean_notification_desc, R.drawable.main_content_list_notification_cleaner, "result_notification_cleaner"),
                new GeneralResultInfo(6, "com.app.rr.similarphoto.SimilarPhotoActivity", R.string.similar_photo_title, R.string.general_result_similar_photo_desc, R.drawable.main_content_list_similar_photo, "result_similar_photo"),
                new GeneralResultInfo(7, "com.app.rr.videomanager.VideoManagerActivity", R.string.video_manager_title, R.string.general_result_video_manager_desc, R.drawable.main_content_list_video_manager, "result_video_manager"),
                new GeneralResultInfo(8, "com.app.clipboard.ClipboardManagerActivity", R.string.clipboard_manager_title, R.string.general_result_clipboard_manager_desc, R.drawable.main_content_list_clipboard_manager, "result_clipboard_manager"),
                new GeneralResultInfo(9, "com.app.rr.networkmonitor.NetworkMonitorActivity", R.string.network_monitor_title, R.string.general_result_network_monitor_desc, R.drawable.main_content_list_network_monitor, "result_network_monitor"));
        // Hands over the whole list in one call; how a second run treats ids that already exist is
        // decided by the repository.
        GeneralResultRepository.getInstance(AppContextHolder.context).insertAll(features);
        // The config refresh is requested only after insertAll returns.
        ConfigManager.getInstance().refresh();
    }
}

/*
 * Holds the cleanup screen's state. It starts scan and clean work in a ChatCleanRepository, passes
 * on that repository's LiveData, and keeps observable fields for data binding. During a scan, each
 * scanned file is added into a group bean for its type, created the first time that type appears;
 * a new group is published through groupsLiveData and size growth through groupIndexLiveData. The
 * selection methods walk a group's item list and flip file and sub-group flags, keeping
 * selectedCount and selectedBytes in step. removeSelectedItems gathers the selected paths for the
 * repository, and a clean state of 202 resets the counters.
 */
package com.app.rr.wechat;

import app.ui.binding.ChatCleanAdapter;
import app.ui.binding.ChatCleanFileItem;
import app.ui.binding.ChatCleanItem;
import app.ui.binding.CleanItem;
import app.ui.ScannedFile;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.collection.ArraySet;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.app.databinding.App;
import app.ui.binding.SizeFormatter;
import com.wf.qd.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WeChatCleanupViewModel extends AndroidViewModel {

    /**
     * The activity compares these event strings with equals, so a value must stay identical on
     * both sides.
     */
    public static final String EVENT_CLEAN_CACHE = "event_clean_cache";

    /**
     * Has source retention only and marks the parameter of postEvent; nothing enforces which
     * strings are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventUpdate {

    }

    public static final String EVENT_TOOLBAR_ADAPTER_WORK = "event_toolbar_adapter_work";

    public static final String EVENT_RESULT = "event_result";

    /**
     * sizeNumber and sizeUnit are the two parts returned by SizeFormatter.splitSize, and sizeText
     * joins them; they start as "0", "B" and "0B".
     */
    public final ObservableField<String> sizeNumber = new ObservableField<>("0");

    public final ObservableField<String> sizeUnit = new ObservableField<>("B");

    public final ObservableField<String> sizeText = new ObservableField<>("0B");

    public final ObservableField<String> pathText = new ObservableField<>("");

    /**
     * Set to true in getHasCacheLiveData when the scan finishes with a nonzero repository total,
     * and set to false in updateSizeText when the size drops to 0.
     */
    public final ObservableBoolean hasCleanable = new ObservableBoolean(false);

    public final ObservableBoolean isCacheEmpty = new ObservableBoolean(true);

    /**
     * Always mirrors selectedCount == 0 after each selection method.
     */
    public final ObservableBoolean noneSelected = new ObservableBoolean(true);

    public final ObservableField<String> selectedSizeText = new ObservableField<>("0B");

    private MutableLiveData<String> eventLiveData = new MutableLiveData<>();

    private MutableLiveData<List<ChatCleanAdapter.CleanListBean>> groupsLiveData = new MutableLiveData<>();

    private MutableLiveData<Integer> groupIndexLiveData = new MutableLiveData<>();

    /**
     * Created the first time removeSelectedItems runs and reused after that; reset empties it.
     */
    private Set<String> removedPaths;

    /**
     * 图片、视频、语音、表情数据，可能存在子项
     */
    private List<ChatCleanAdapter.CleanListBean> groups = new ArrayList<>();

    /**
     * Receives 200 whenever a sub-group's checkbox changes because one of its children was
     * toggled.
     */
    private MutableLiveData<Integer> refreshLiveData = new MutableLiveData<>();

    /**
     * Counts selected file items and sub-group headers together, so it is a count of flags, not of
     * files; it only reaches zero when every flag is cleared.
     */
    private int selectedCount = 0;

    /**
     * Changed only through addSelectedBytes; it stays correct only if every subtraction matches an
     * earlier addition.
     */
    private long selectedBytes = 0L;

    private ChatCleanRepository repository;

    /**
     * Compared by identity, not equality, to spot a redelivered value.
     */
    private ScannedFile lastSpec;

    public WeChatCleanupViewModel(@NonNull Application application) {
        super(application);

        repository = new ChatCleanRepository();
    }



    /**
     * Calls repository.startScan() on every call and attaches both observers to the given owner,
     * so the updates stop when that owner is destroyed.
     */
    public void observeEvents(LifecycleOwner owner) {
        repository.startScan();
        repository.getCurrentItemNameData().observe(owner, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                pathText.set(s);
            }
        });

        repository.getCurrentItemData().observe(owner, new Observer<ScannedFile>() {
            @Override
            public void onChanged(ScannedFile spec) {
                // A new observer receives the last value again, for example after the activity is
                // recreated; without this check that file's size would be counted twice.
                if (spec == lastSpec) return; // 界面重建后重发的上一条已计入
                lastSpec = spec;
                // 每扫描到一条数据就代表有可清理
                ChatCleanAdapter.CleanListBean group = findGroupByType(spec.getType());
                // A new type is inserted at index 0 and its first file's size is added before the
                // list is published, so the new row appears with a nonzero size.
                if (null == group) { // 创建新的分组
                    group = createGroup(spec);
                    group.fileSize += spec.getSize();
                    groups.add(0, group);
                    groupsLiveData.setValue(groups);
                } else { // 累加大小
                    group.fileSize += spec.getSize();
                    groupIndexLiveData.setValue(0);
                }
            }
        });
    }

    public void startScan() {
        // Starts the repository's cleaning of the selected files, using a delay that depends on
        // how many paths are selected.
        repository.cleanSelectedFiles(computeScanDelay());
    }

    /**
     * Spreads 4000 ms evenly across the selected paths with integer division: 3 paths give 1333 ms
     * each, and 5000 paths give 0.
     */
    private long computeScanDelay() {
        Set<String> paths = repository.getSelectedPaths();
        // Also protects the division below from a zero divisor.
        if (paths.size() <= 0) { // 没有路径不需要延迟
            return 0L;
        }
        return 4000 / paths.size(); // 4秒按路径数均分
    }

    public void observeTotalSize(LifecycleOwner owner) {
        repository.getTotalSizeData().observe(owner, size -> updateSizeText(size));
    }

    /**
     * 更新大小文本
     * @param size 字节
     */
    private void updateSizeText(Long size) {
        // A null value, such as before the repository has produced a size, leaves every field
        // unchanged.
        if (size == null) return;
        isCacheEmpty.set(size == 0);
        // 格式化大小
        String[] pair = SizeFormatter.splitSize(size);
        sizeNumber.set(pair[0]);
        sizeUnit.set(pair[1]);
        sizeText.set(pair[0] + pair[1]);
        // Only clears the flag; setting it to true happens in getHasCacheLiveData.
        if (size == 0) {
            hasCleanable.set(false);
        }
    }

    /**
     * Paths follow the set's iteration order. One path gives "path:\n/a" without a number; three
     * give "path:\n1./a\n2./b\n3./c\n"; 25 give 20 numbered lines and then "...".
     */
    public String buildPathText() {
        Set<String> rawPaths = repository.getSelectedPaths();
        // Returns null rather than an empty string, so callers must check for it.
        if (rawPaths.isEmpty()) return null;
        StringBuilder builder = new StringBuilder();
        builder.append("path:").append("\n");

        String[] tempArray = new String[0];
        String[] paths = rawPaths.toArray(tempArray);
        int displayCount = rawPaths.size() > 20 ? 20 : rawPaths.size();
        for (int i = 0; i < displayCount; i ++) {
            if (displayCount == 1) builder.append(paths[i]);
            else {
                builder.append(i + 1).append(".")
                        .append(paths[i]).append("\n");
            }
        }
        if (paths.length > 20) { // 后面截取
            builder.append("...");
        }
        return builder.toString();
    }

    /**
     * 取消或者全选分组内数据
     * @param groupIndex 缓存类型
     * @param selected 是否选中
     */
    public void setGroupSelected(int groupIndex, boolean selected) {
        // Works on the repository's own item list, so the flags changed here are the ones the
        // adapter and removeSelectedItems read.
        List<ChatCleanItem> items = repository.getGroup(groupIndex);
        for (ChatCleanItem item : items) {
            if (item instanceof ChatCleanFileItem) {
                ChatCleanFileItem fileItem = (ChatCleanFileItem) item;
                // The counters change only when a flag really flips, so selecting an already
                // selected group adds nothing twice.
                if (fileItem.selected != selected) {
                    fileItem.selected = selected;
                    updateSelectedCount(selected);
                    addSelectedBytes(fileItem.size, selected);
                }
            } else if (item instanceof CleanItem) { // 二级分组
                CleanItem cleanItem = (CleanItem) item;
                if (cleanItem.selected != selected) { // 分组选中
                    cleanItem.selected = selected;
                    updateSelectedCount(selected);
                }

                // When a sub-group is expanded, its children are in the item list themselves and
                // the first branch handles them; when it is collapsed, they are reached only
                // through getSubItems.
                if (!cleanItem.isExpanded()) {
                    List<ChatCleanFileItem> children = cleanItem.getSubItems(); // 子元素
                    for (ChatCleanFileItem fileItem : children) {
                        if (fileItem.selected != selected) {
                            fileItem.selected = selected;
                            updateSelectedCount(selected);
                            addSelectedBytes(fileItem.size, selected);
                        }
                    }
                }
            }

        }
        noneSelected.set(selectedCount == 0);

        selectedSizeText.set(SizeFormatter.formatSize(selectedBytes));
    }

    /**
     * 二级分组使用
     */
    public void setChildSelected(int groupIndex, String title, boolean selected) {
        // Touches only file items and sub-group headers whose title equals the given title; title
        // must not be null.
        List<ChatCleanItem> items = repository.getGroup(groupIndex);
        for (ChatCleanItem item : items) {
            if (item instanceof ChatCleanFileItem) { // 一级子条目
                ChatCleanFileItem fileItem = (ChatCleanFileItem) item;
                if (!fileItem.title.equals(title)) { // 不是当前分组
                    continue;
                }
                if (fileItem.selected != selected) {
                    fileItem.selected = selected;
                    updateSelectedCount(selected);
                    addSelectedBytes(fileItem.size, selected);
                }
            } else if (item instanceof CleanItem) { // 二级分组
                CleanItem cleanItem = (CleanItem) item;
                if (!cleanItem.title.equals(title)) { // 不是当前分组
                    continue;
                }
                if (cleanItem.selected != selected) { // 分组选中
                    cleanItem.selected = selected;
                    updateSelectedCount(selected);
                }

                if (!cleanItem.isExpanded()) { // 未展开时子条目不在列表中，单独处理
                    List<ChatCleanFileItem> children = cleanItem.getSubItems();
                    for (ChatCleanFileItem fileItem : children) {
                        if (fileItem.selected != selected) {
                            fileItem.selected = selected;
                            updateSelectedCount(selected);
                            addSelectedBytes(fileItem.size, selected);
                        }
                    }
                }
            }

        }
        noneSelected.set(selectedCount == 0);
        selectedSizeText.set(SizeFormatter.formatSize(selectedBytes));
    }

    /**
     * 根据组设置随时联动更新组和子条目数量状态
     * @param groupIndex 组
     * @param title 二级的分组标题
     * @param itemIndex 条目在列表中的位置
     * @param selected 项目的选中状态
     */
    public void setItemSelected(int groupIndex, String title, int itemIndex, boolean selected) {
        // itemIndex is a position in the repository's list for this group and must be within
        // range.
        List<ChatCleanItem> items = repository.getGroup(groupIndex);
        ChatCleanItem item = items.get(itemIndex);
        if ((item instanceof ChatCleanFileItem)) {
            ChatCleanFileItem fileItem = (ChatCleanFileItem) item;
            if (fileItem.selected != selected) { // 状态发生变化再继续
                fileItem.selected = selected;
                updateSelectedCount(selected);
                addSelectedBytes(fileItem.size, selected);
            }
        }
        noneSelected.set(selectedCount == 0);
        selectedSizeText.set(SizeFormatter.formatSize(selectedBytes));

        // After the one item changes, the matching sub-group's checkbox is recomputed from its
        // children.
        List<ChatCleanFileItem> groupChildren = findGroupChildren(items, title);
        if (groupChildren == null || groupChildren.isEmpty()) {
            return;
        }
        int groupChildrenSelected = 0;
        for (ChatCleanFileItem chatCleanFileItem : groupChildren) {
            if (chatCleanFileItem.selected) {
                groupChildrenSelected ++;
            }
        }
        // For example, with 3 children all selected the header becomes selected and counts one
        // more flag; when 2 of 3 are selected, a selected header is cleared and counts one fewer.
        if (groupChildrenSelected == groupChildren.size()) { // 选中分组
            CleanItem group = findGroup(items, title);
            if (group != null && !group.selected) {
                group.selected = true;
                updateSelectedCount(selected);
                // Posted only when a header flag actually changed, so the list can redraw that
                // header.
                refreshLiveData.setValue(200);
            }
        } else { // 子项目没有全选
            CleanItem group = findGroup(items, title);
            if (group != null && group.selected) {
                group.selected = false;
                updateSelectedCount(false);
                refreshLiveData.setValue(200);
            }
        }
    }

    /**
     * 根据状态累加
     * @param bytes 字节数
     * @param selected 是否选中
     */
    private void addSelectedBytes(long bytes, boolean selected) {
        // Not limited at zero; a negative total would mean flags were flipped without this method
        // being called.
        if (selected) selectedBytes += bytes;
        else selectedBytes -= bytes;
    }

    private void updateSelectedCount(boolean selected) {
        if (selected) selectedCount ++;
        else selectedCount --;
    }

    /**
     * Clears the counters and removed paths but leaves the items' selected flags alone;
     * clearGroupSelection clears the flags without touching the counters.
     */
    public void reset() {
        selectedCount = 0;
        selectedBytes = 0L;
        noneSelected.set(true);
        selectedSizeText.set("0B");
        if (removedPaths != null) {
            removedPaths.clear();
        }
    }

    /**
     * Collapsed sub-groups have their hidden children cleared too, which matches how the selection
     * methods reach them.
     */
    public void clearGroupSelection(int groupIndex) {
        List<ChatCleanItem> items = getGroupItems(groupIndex);
        if (items == null || items.isEmpty()) return;
        for (ChatCleanItem item : items) {
            if (item instanceof ChatCleanFileItem) {
                ((ChatCleanFileItem) item).selected = false;
            } else if (item instanceof CleanItem) {
                CleanItem cleanItem = (CleanItem) item;
                cleanItem.selected = false;
                if (!cleanItem.isExpanded()) {
                    for (ChatCleanFileItem fileItem : cleanItem.getSubItems()) {
                        fileItem.selected = false;
                    }
                }
            }
        }
    }

    /**
     * 全选状态
     * @param groupIndex 组Id
     */
    public boolean isGroupAllSelected(int groupIndex) {
        // Checks only sub-group headers and ignores plain file items, so a group with no headers,
        // or an empty group, counts as all selected.
        List<ChatCleanItem> group = getGroupItems(groupIndex);
        for (ChatCleanItem item : group) {
            if (item instanceof CleanItem) {
                if (!((CleanItem) item).selected) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 根据选中状态和类型清理数据
     * @param groupIndex 清理分组
     */
    public void removeSelectedItems(int groupIndex) {
        // The set is created once and cleared here, so it only ever holds the current call's
        // paths.
        if (removedPaths == null) removedPaths = new ArraySet<>();
        removedPaths.clear();
        // groupIndex is used both as the bean type here and as the repository key below, so the
        // two values must be the same.
        ChatCleanAdapter.CleanListBean group = findGroupByType(groupIndex);
        List<ChatCleanItem> items = repository.getGroup(groupIndex);
        // 遍历时需要删除，使用迭代器
        Iterator<ChatCleanItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ChatCleanItem item = iterator.next();
            if (item instanceof ChatCleanFileItem) {
                ChatCleanFileItem fileItem = (ChatCleanFileItem) item;
                if (fileItem.selected) {
                    removedPaths.add(fileItem.path);
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being walked.
                    iterator.remove();
                    if (group != null) {
                        group.fileSize -= fileItem.size;
                    }
                }
            } else if (item instanceof CleanItem && !((CleanItem) item).isExpanded()) { // 未展开时子条目不在列表中
                for (ChatCleanFileItem fileItem : ((CleanItem) item).getSubItems()) {
                    if (fileItem.selected) {
                        removedPaths.add(fileItem.path);
                        if (group != null) {
                            group.fileSize -= fileItem.size;
                        }
                    }
                }
            }
        }
        // Hands over the selected paths gathered from this group.
        repository.cleanFiles(removedPaths);
        if (group == null) return;
        // Posts the group's position in groups so that only that row's size is redrawn.
        int indexOf = groups.indexOf(group);
        if (indexOf != -1) {
            groupIndexLiveData.setValue(indexOf);
        }
    }

    /**
     * Returns the first header whose title matches, or null if none does; findGroupChildren
     * searches the same way.
     */
    private CleanItem findGroup(List<ChatCleanItem> items, String title) {
        for (ChatCleanItem child : items) {
            if (child instanceof CleanItem) {
                CleanItem cleanItem = (CleanItem) child;
                if (cleanItem.title.equals(title)) {
                    return cleanItem;
                }
            }
        }
        return null;
    }

    private List<ChatCleanFileItem> findGroupChildren(List<ChatCleanItem> items, String title) {
        for (ChatCleanItem child : items) {
            if (child instanceof CleanItem) {
                CleanItem cleanItem = (CleanItem) child;
                if (cleanItem.title.equals(title)) {
                    return cleanItem.getSubItems();
                }
            }
        }
        return null;
    }

    public void postEvent(@EventUpdate String event) {
        // setValue must be called on the main thread; a newly attached observer receives this
        // value again.
        eventLiveData.setValue(event);
    }

    public LiveData<List<ChatCleanAdapter.CleanListBean>> getGroupsLiveData() {
        return groupsLiveData;
    }

    public LiveData<Integer> getGroupIndexLiveData() {
        return groupIndexLiveData;
    }

    /**
     * 扫描是否完成
     */
    public LiveData<Boolean> getScanComplete() {
        return repository.getScanCompleteData();
    }

    /**
     * 事件
     */
    public LiveData<String> getEventLiveData() {
        return eventLiveData;
    }

    /**
     * 是否清理完成
     */
    public LiveData<Boolean> getCleanFinished() {
        return repository.getCleanCompleteData();
    }

    /**
     * 总缓存大小
     */
    public Long getTotalSize() {
        // Gives the repository's scanned size, which the activity formats for the result page.
        return repository.getScannedSize();
    }

    /**
     * 可清理大小
     */
    public Long getCleanableSize() {
        // Gives the repository's total size, which the back check compares with 1 MiB.
        return repository.getTotalSize();
    }

    public List<ChatCleanItem> getGroupItems(int groupIndex) {
        return repository.getGroup(groupIndex);
    }

    public LiveData<Integer> getRefreshLiveData() {
        return refreshLiveData;
    }

    public LiveData<Boolean> getHasCacheLiveData() {
        // Each call creates a new mapped LiveData, and the side effect runs only while that result
        // has an active observer.
        return Transformations.map(repository.getScanFinishedData(), new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean input) {
                if (repository.getTotalSize() > 0) {
                    hasCleanable.set(true);
                }
                return input;
            }
        });
    }

    public int getCurrentScanType() {
        return repository.getCurrentScanType();
    }

    /**
     * 监听清理状态
     * @return 清理状态数据
     */
    public LiveData<Integer> getStatusLiveData() {
        // Each call creates a new mapped LiveData; reset runs only while that result is being
        // observed.
        return Transformations.map(repository.getCleanStateData(), new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer input) {
                // 清理完成后重置选中数据
                if (input == 202) {
                    reset();
                }
                return input;
            }
        });
    }

    /**
     * Type 1 is images, 2 video, 3 voice, 4 emoji, 5 collections, 6 downloaded files, 7 saved
     * images and 8 saved videos; any other type uses the image icon and image strings. Sizes are
     * added by the caller.
     */
    private ChatCleanAdapter.CleanListBean createGroup(ScannedFile spec) {
        // 创建对应图片，标题
        Context context = App.getAppContext();
        String title, hint;
        // The image icon is the default, kept by case 1 and by unknown types.
        int drawable = R.drawable.ic_chat_image;
        int type = spec.getType();
        switch (type) {
            case 1:
                title = context.getString(R.string.chat_clean_item_image);
                hint = context.getString(R.string.chat_clean_item_image_clean);
                break;
            case 3:
                drawable = R.drawable.ic_chat_voice;
                title = context.getString(R.string.chat_clean_item_voice);
                hint = context.getString(R.string.chat_clean_item_voice_clean);
                break;
            case 2:
                drawable = R.drawable.ic_chat_video;
                title = context.getString(R.string.chat_clean_item_video);
                hint = context.getString(R.string.chat_clean_item_video_clean);
                break;
            case 4:
                drawable = R.drawable.ic_chat_emoji;
                title = context.getString(R.string.chat_clean_item_emoji);
                hint = context.getString(R.string.chat_clean_item_emoji_clean);
                break;
            case 5:
                drawable = R.drawable.ic_collection;
                title = context.getString(R.string.chat_clean_item_collection);
                hint = context.getString(R.string.chat_clean_item_collection_clean);
                break;

            case 6:
                drawable = R.drawable.ic_download_file;
                title = context.getString(R.string.chat_clean_item_download_file);
                hint = context.getString(R.string.chat_clean_item_download_file_clean);
                break;
            case 7:
                drawable = R.drawable.ic_saved_image;
                title = context.getString(R.string.chat_clean_item_saved_image);
                hint = context.getString(R.string.chat_clean_item_saved_image_clean);
                break;
            case 8:
                drawable = R.drawable.ic_saved_video;
                title = context.getString(R.string.chat_clean_item_saved_video);
                hint = context.getString(R.string.chat_clean_item_saved_video_clean);
                break;
            default:
                title = context.getString(R.string.chat_clean_item_image);
                hint = context.getString(R.string.chat_clean_item_image_clean);
                break;
        }
        return new ChatCleanAdapter.CleanListBean(spec.getType(),
                drawable,
                title,
                hint);
    }

    private ChatCleanAdapter.CleanListBean findGroupByType(int type) {
        if (groups.isEmpty()) {
            return null;
        }
        for (ChatCleanAdapter.CleanListBean bean : groups) {
            if (bean.type == type) {
                return bean;
            }
        }
        return null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Lets the repository free its resources when this view model is cleared.
        repository.release();
    }


}

/*
 * Finds groups of similar JPEG and PNG photos on an io-scheduler thread and reports to a
 * ScanCallback on the main thread through MainThreadTask. queryImages keeps images that have an
 * EXIF DateTime and sorts them by modification time. groupByTime splits them into runs with gaps
 * of at most 90 seconds, and processGroups compares hashes within each run. Hashes and definition
 * scores are stored per path in SharedPreferences and mirrored into hashCache, which a preference
 * listener refreshes. release must be called to unregister that listener.
 */
package app.ui.binding;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimilarPhotoFinder {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SimilarPhotoFinder instance;
    /**
     * Mirrors the preference file. Each path key holds the hash digits, and each path +
     * "definition" key holds the sharpness score. loadCache only adds missing keys and never
     * replaces existing ones.
     */
    private ConcurrentHashMap<String, String> hashCache = new ConcurrentHashMap<>();
    private ImageHasher hasher = new ImageHasher();
    /**
     * Formats the first image's modification time, to the minute, as the group's timeName.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    private SimilarPhotoFinder() {
        prefs = AppContextHolder.context.getSharedPreferences("image_grayArray_list", Context.MODE_PRIVATE);
        loadCache();
        // Every preference change reloads the cache, including each hash that computeHash commits,
        // so each new hash triggers a pass over the whole preference map.
        prefsListener = (sp, key) -> loadCache();
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    public static SimilarPhotoFinder getInstance() {
        if (instance == null) {
            synchronized (SimilarPhotoFinder.class) {
                if (instance == null) {
                    instance = new SimilarPhotoFinder();
                }
            }
        }
        return instance;
    }

    /**
     * Afterwards the next getInstance builds a new finder and reloads the cache. This object still
     * works but no longer receives preference updates.
     */
    public void release() {
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        instance = null;
    }

    /**
     * Returns at once, and the scan runs on an io thread. The subscription is not kept, so the
     * scan cannot be cancelled here, and results arrive only through the callback.
     */
    public void scan(ScanCallback callback) {
        Observable.create((ObservableOnSubscribe<Object>) emitter ->
                        runScan(callback, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void runScan(ScanCallback callback, ObservableEmitter emitter) throws Exception {
        List<ImageInfo> resultItems = queryImages();
        // With no qualifying images, only onFinished(false) is posted.
        if (resultItems == null || resultItems.isEmpty()) {
            MainThreadTask.post(() -> reportEmpty(callback));
            Log.d("photo_scan", "onComplete no similar pics");
            emitter.onComplete();
            return;
        }
        // Callbacks arrive in this order: onImageCount, then onProgress/onScanPath and
        // onGroupReady from processGroups, then onFinished, and last an onProgress carrying the
        // total image count.
        MainThreadTask.post(() -> reportImageCount(callback, resultItems));
        LinkedHashMap<ImageInfo, List<ImageInfo>> groups = groupByTime(resultItems);
        processGroups(groups, callback);
        MainThreadTask.post(() -> reportProgress(callback, resultItems));
        emitter.onComplete();
    }

    private static void reportProgress(ScanCallback callback, List<ImageInfo> images) {
        callback.onProgress(images.size());
    }

    private static void reportImageCount(ScanCallback callback, List<ImageInfo> images) {
        callback.onImageCount(images.size());
    }

    private static void reportEmpty(ScanCallback callback) {
        callback.onFinished(false);
    }

    /**
     * In each time run, the first unvisited image becomes the reference and is compared with each
     * later unvisited image. A similar image joins the group and becomes the new reference. The
     * chain can therefore link images that each resemble their neighbour but not the first image.
     * Only groups of two or more are reported.
     */
    private void processGroups(LinkedHashMap<ImageInfo, List<ImageInfo>> groups, ScanCallback callback) {
        List<SimilarGroup> finalGroups = new ArrayList<>();
        int counter = 0;
        for (Map.Entry<ImageInfo, List<ImageInfo>> entry : groups.entrySet()) {
            List<ImageInfo> images = groups.get(entry.getKey());
            // visited is reset for each run, so an image is only compared within its own time run.
            boolean[] visited = new boolean[images.size()];
            for (int i = 0; i < images.size(); i++) {
                // counter counts every image across all runs, visited or not; reportPath ignores
                // step 1.
                int step = ++counter;
                String path = images.get(i).getPath();
                // This is posted before the visited check, so images already placed in a group
                // still advance the progress.
                MainThreadTask.post(() -> reportPath(step, callback, path));
                if (visited[i]) {
                    continue;
                }
                ImageInfo refImg = images.get(i);
                int[] refHash = computeHash(refImg);

                SimilarGroup group = new SimilarGroup();
                List<ImageInfo> similarImgs = new ArrayList<>();
                similarImgs.add(refImg);
                for (int j = i + 1; j < images.size(); j++) {
                    if (visited[j]) {
                        continue;
                    }
                    ImageInfo curImg = images.get(j);
                    int[] curHash = computeHash(curImg);
                    // The third argument is the reference time minus the current time. The list is
                    // sorted ascending and j > i, so it is zero or negative.
                    if (hasher.isSimilar(refHash, curHash, refImg.getModifiedTime() - curImg.getModifiedTime())) { // 相同
                        visited[j] = true;
                        similarImgs.add(curImg);
                        refHash = curHash;
                        refImg = curImg;
                    }
                }
                if (similarImgs.size() >= 2) {
                    ImageInfo finalRefImg = null;
                    // Finds the sharpest image by comparing pairs. On a tie the later image wins,
                    // because the test is strictly greater; definitions 5, 9, 9 pick the third.
                    // The same loop also reads each member's EXIF orientation.
                    for (int k = 0; k < similarImgs.size(); k++) {
                        ImageInfo entry1 = similarImgs.get(k);
                        int next = k + 1;
                        if (next < similarImgs.size()) { // 遍历到倒数第二个停止
                            ImageInfo entry2 = similarImgs.get(next);
                            ImageInfo best = finalRefImg == null ? entry1 : finalRefImg;
                            finalRefImg = best.getDefinition() > entry2.getDefinition() ? best : entry2; // 两者中较清晰的一个
                        }
                        try {
                            ExifInterface exifInterface = new ExifInterface(entry1.getPath());
                            int attributeInt = exifInterface.getAttributeInt("Orientation", 0);
                            // Stores only the EXIF values 6, 3 and 8 (rotations of 90, 180 and 270
                            // degrees). Any other value, including 0 for a missing tag, leaves the
                            // image's orientation unchanged.
                            if (attributeInt == 6 || attributeInt == 3 || attributeInt == 8) {
                                entry1.setOrientation(attributeInt);
                            }
                        } catch (Exception e) {
                            Log.d("photo_scan", "ExifInterface error: " + e);
                        }
                    }
                    group.setSamePics(similarImgs);
                    group.calculateSize();
                    ImageInfo first = similarImgs.get(0);
                    String date = dateFormat.format(new Date(first.getModifiedTime()));
                    group.setTimeName(date);
                    List<ImageInfo> pics = group.getSamePics();
                    // Marks the sharpest image checked and not selected; the other members keep
                    // whatever flags they had.
                    finalRefImg.setSelected(false);
                    finalRefImg.setChecked(true);
                    finalGroups.add(group);
                    StringBuilder sb = new StringBuilder();
                    sb.append(group.getTimeName()).append(" size=").append(pics.size()).append("\n");
                    for (ImageInfo pic : pics) {
                        sb.append(pic.getPath()).append(" ").append(pic.getModifiedTime()).append("\n");
                    }
                    Log.d("photo_scan", "onNext: " + sb.toString());
                    MainThreadTask.post(() -> reportGroup(callback, group));
                    // When the cache has entries, the scan thread sleeps after each reported
                    // group: 400 ms for up to five images, otherwise size × 60 ms. For example, 10
                    // images wait 600 ms and 6 images wait 360 ms.
                    if (hashCache != null && hashCache.size() > 0) {
                        try {
                            if (similarImgs.size() <= 5)
                                Thread.sleep(400);
                            else
                                Thread.sleep(similarImgs.size() * 60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // onFinished(true) is sent only when at least one group was found.
        MainThreadTask.post(() -> reportResult(callback, finalGroups));
    }

    private static void reportResult(ScanCallback callback, List<SimilarGroup> groups) {
        callback.onFinished(!groups.isEmpty());
    }

    private static void reportGroup(ScanCallback callback, SimilarGroup group) {
        callback.onGroupReady(group);
    }

    private static void reportPath(int step, ScanCallback callback, String path) {
        if (step > 1) {
            callback.onProgress(step);
            callback.onScanPath(path);
        }
    }

    /**
     * Queries JPEG and PNG entries newest first and skips any whose EXIF DateTime is empty or
     * unreadable. DATE_MODIFIED is converted from seconds to milliseconds. Returns null only when
     * the query gives no cursor; other exceptions return the images collected so far.
     */
    private List<ImageInfo> queryImages() {
        List<ImageInfo> resultItems = new ArrayList<>();
        String name;
        String path;
        String dateStr;
        long size;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = AppContextHolder.context.getContentResolver();
        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, columns, selection, selectionArgs, sortOrder);
            if(cursor == null){
                if(cursor != null) cursor.close();
                return null;
            }
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)); //path
                name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)); //name
                dateStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)); //date
                size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)); //size
                String value = "";
                try {
                    ExifInterface exifInterface = new ExifInterface(path);
                    value = exifInterface.getAttribute("DateTime");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(value)) continue;
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setPath(path);
                imageInfo.setSize(size);
                try {
                    // If the date does not parse, this code leaves modifiedTime unset.
                    imageInfo.setModifiedTime(Long.valueOf(dateStr) * 1000);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                resultItems.add(imageInfo);
                // Re-sorts after every addition, oldest first, which reverses the query's order;
                // groupByTime relies on this ascending order.
                Collections.sort(resultItems, (o1, o2) -> Long.compare(o1.getModifiedTime(), o2.getModifiedTime()));
            }
            return resultItems;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultItems;
    }

    /**
     * 分组：修改时间相差90秒以内为一组
     * @param images list
     * @return groups
     */
    private LinkedHashMap<ImageInfo, List<ImageInfo>> groupByTime(List<ImageInfo> images) {
        // Keys each run by its first image. refTime moves to each image that joins, so a run
        // continues while consecutive gaps stay within 90 seconds. An image after a larger gap
        // starts a new reference and appears only if a later image joins it. Example: times 0, 60,
        // 120 and 400 s give one run {0, 60, 120}, and 400 is dropped.
        LinkedHashMap<ImageInfo, List<ImageInfo>> groups = new LinkedHashMap<>();
        // The list must be non-empty, and runScan checks this before calling.
        ImageInfo refImg = images.get(0);
        long refTime = refImg.getModifiedTime();
        for (int i = 1; i < images.size(); i++) {
            ImageInfo curImg = images.get(i);
            long curTime = curImg.getModifiedTime();
            if (Math.abs(refTime - curTime) > 90 * 1000) { // 大于90秒
                refImg = curImg;
                refTime = refImg.getModifiedTime();
                continue;
            }
            if (groups.containsKey(refImg)) {  // 将修改时间相差90秒以内的所有放入一组
                groups.get(refImg).add(curImg);
            } else {
                List<ImageInfo> imageInfos = new ArrayList<>();
                imageInfos.add(refImg);
                imageInfos.add(curImg);
                groups.put(refImg, imageInfos);
            }
            refTime = curTime;
        }
        return groups;
    }

    /**
     * Looks first at hashes already on the ImageInfo, then at the cached strings, then decodes
     * through ImageHasher. Both the cache and decode paths write the digits and the definition
     * back to preferences and store them on the image.
     */
    private int[] computeHash(ImageInfo img) {
        int[] hashes = img.getHashes();
        if (hashes != null && hashes.length > 0) return hashes; // 有缓存
        hashes = new int[64];
        String path = img.getPath();
        double definition = 0d;
        // An empty path returns 64 zeros without caching anything.
        if (TextUtils.isEmpty(path) || (!TextUtils.isEmpty(path) && path.equals(""))) {
            return hashes;
        }
        if (hashCache.containsKey(path) && hashCache.containsKey(path + "definition")) {
            // Each cached character becomes one array element, so "0110…" yields 0, 1, 1, 0, …;
            // the format holds single-digit values.
            char[] chars = hashCache.get(path).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                hashes[i] = Integer.parseInt(chars[i] + ""); // 获取图片的hash码
            }
            try {
                definition = Double.parseDouble(hashCache.get(path + "definition"));
            } catch (Exception e) {
            }
        } else {
            Bitmap bitmap = hasher.loadSampled(path);
            if (bitmap == null) {
                // An image that cannot be decoded gets 64 threes. These are neither cached nor
                // stored on the image, so the decode is retried on every call.
                for (int i = 0; i < hashes.length; i++) {
                    hashes[i] = 3;
                }
                return hashes;
            }
            Bitmap grayBitmap = hasher.scaleTo32(bitmap);
            hashes = hasher.computeHash(grayBitmap);
            definition = hasher.computeDefinition(grayBitmap);
        }
        StringBuilder builder = new StringBuilder();
        SharedPreferences.Editor edit = prefs.edit();
        for (int i = 0; i < hashes.length; i++) {
            builder.append(hashes[i]);
        }
        edit.putString(path, builder.toString());
        edit.putString(path + "definition", String.valueOf(definition));
        // commit writes synchronously on the scan thread and fires prefsListener.
        edit.commit();
        img.setHashes(hashes);
        img.setDefinition(definition);
        return hashes;
    }

    private void loadCache() {
        // Copies each preference entry that hashCache lacks; keys it already has keep their old
        // values.
        HashMap all = (HashMap) prefs.getAll();
        for (Object entry : all.entrySet()) {
            if (!hashCache.containsKey(((Map.Entry) entry).getKey())) {
                ((Map) hashCache).put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
        }
    }
    /**
     * 回调
     */
    public interface ScanCallback {
        /**
         * Every method is invoked through MainThreadTask.post. onFinished(false) covers both no
         * qualifying images and no groups found.
         */
        void onImageCount(int imageCount);

        void onGroupReady(SimilarGroup group);

        void onScanPath(String path);

        void onFinished(boolean have); // 扫描到相似图片后的回调

        void onProgress(int step);
    }

}

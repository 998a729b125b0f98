/*
 * Lists storage volume paths by calling StorageManager's getVolumeList, getState and getPath
 * through reflection. When getState exists, only volumes in the mounted state are kept; otherwise
 * every volume is listed. Any exception ends the scan and returns the paths collected so far,
 * possibly none.
 */
package app.ui.binding;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VolumeUtil {
    public static List<String> getMountedVolumePaths(Context context) {
        List<String> volumes =  new ArrayList<>(10);
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            Object[] objs = (Object[])StorageManager.class.getMethod("getVolumeList").invoke(sm);

            Method getStateMethod = null;
            try {
                // Both methods are looked up once on the first volume's class and reused for every
                // volume. An empty volume array throws here and gives an empty list.
                getStateMethod = objs[0].getClass().getMethod("getState");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            Method getPathMethod = objs[0].getClass().getMethod("getPath");

            for (Object obj : objs) {
                if(getStateMethod != null){
                    Object state = getStateMethod.invoke(obj);

                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        volumes.add((String) getPathMethod.invoke(obj));
                    }

                }else {
                    volumes.add((String) getPathMethod.invoke(obj));
                }
            }
        } catch (Exception ex) {
        }

        return volumes;
    }
}

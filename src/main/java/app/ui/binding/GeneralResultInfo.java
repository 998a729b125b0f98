/*
 * Room entity stored in the general_result_infos table, describing one result-page item by target
 * class name, title, description and icon resource ids, source label and last click time. id is
 * the primary key and is assigned by the caller, not generated. adView is kept out of the table by
 * @Ignore and has only a getter in this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 结果页推荐的功能（type 1）或广告（type 2）
 */
@Entity(tableName = "general_result_infos")
public class GeneralResultInfo {
    @PrimaryKey
    private int id;
    private int type;
    private String className;
    private int titleRes;
    private int descriptionRes;
    private int iconRes;
    private long clickedTimestamp;
    private String source;
    @Ignore
    private View adView;

    public GeneralResultInfo() {
    }

    @Ignore
    public GeneralResultInfo(int id, String className, int titleRes, int descriptionRes, int iconRes, String source) {
        this.id = id;
        // This constructor always sets type 1; any other type has to go through setType.
        this.type = 1;
        this.className = className;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public void setDescriptionRes(int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public long getClickedTimestamp() {
        return clickedTimestamp;
    }

    public void setClickedTimestamp(long clickedTimestamp) {
        this.clickedTimestamp = clickedTimestamp;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public View getAdView() {
        return adView;
    }
}

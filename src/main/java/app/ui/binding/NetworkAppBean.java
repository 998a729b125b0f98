/*
 * Mutable traffic record for one app, keyed by uid and package name and filled field by field
 * through setters. Nothing is computed here: all is stored as given rather than derived from rx,
 * tx, download or upload, and enable can be set but has no getter.
 */
package app.ui.binding;

/**
 * 一个应用的流量
 */
public class NetworkAppBean {

    private int uid;
    private String packageName;
    private String name;
    /** 本次刷新间隔内的下载、上传 */
    private long download;
    private long upload;
    /** 该 uid 的累计接收、发送 */
    private long rx;
    private long tx;
    /**
     * Holds whatever the caller stores; no relation to the other counters is enforced.
     */
    private long all;
    /** 1 用户应用，0 系统应用 */
    private int appType;
    private boolean enable;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public long getRx() {
        return rx;
    }

    public void setRx(long rx) {
        this.rx = rx;
    }

    public long getTx() {
        return tx;
    }

    public void setTx(long tx) {
        this.tx = tx;
    }

    public long getAll() {
        return all;
    }

    public void setAll(long all) {
        this.all = all;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        // uid, name, totals and flags are left out, so two records with the same package name and
        // interval values print alike.
        return "NetworkAppBean{" + packageName + ", download=" + download + ", upload=" + upload + '}';
    }
}

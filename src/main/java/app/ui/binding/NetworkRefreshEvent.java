/*
 * Event object that carries a refresh of per-app traffic data: a list of app entries and the total
 * upload and download counts. The first flag is set only through the constructor and is read only
 * by toString.
 */
package app.ui.binding;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量管理刷新数据
 */

public class NetworkRefreshEvent {

    /****是否是第一次加载*****/
    private boolean first;

    /****全部应用信息*****/
    private List<NetworkAppBean> networkAppBeanList;

    /****当前上传流量*****/
    private long mTotalUp;
    /****当前下载流量*****/
    private long mTotalDown;

    /**
     * The list and totals stay empty or zero until their setters are called.
     */
    public NetworkRefreshEvent(boolean first) {
        this.first = first;
    }


    public List<NetworkAppBean> getNetworkAppBeanList() {
        // When no list was set, each call returns a new empty list that is not stored, so items
        // added to it are not kept.
        return networkAppBeanList == null ? new ArrayList<NetworkAppBean>() : networkAppBeanList;
    }

    public void setNetworkAppBeanList(List<NetworkAppBean> networkAppBeanList) {
        this.networkAppBeanList = networkAppBeanList;
    }

    public long getTotalUp() {
        return mTotalUp;
    }

    public void setTotalUp(long mTotalUp) {
        this.mTotalUp = mTotalUp;
    }

    public long getTotalDown() {
        return mTotalDown;
    }

    public void setTotalDown(long mTotalDown) {
        this.mTotalDown = mTotalDown;
    }

    @Override
    public String toString() {
        return "NetworkRefreshEvent{" +
                "first=" + first +
                ", mNetworkAppBeanList=" + networkAppBeanList +
                ", mTotalUp=" + mTotalUp +
                ", mTotalDown=" + mTotalDown +
                '}';
    }
}

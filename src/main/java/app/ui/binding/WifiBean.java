/*
 * Holds one network's display data for the list adapter: name, signal level, capability text and
 * connection flag. Level is stored as a string and compared as an integer, so the beans can be
 * sorted by level.
 */
package app.ui.binding;

public class WifiBean implements Comparable{

    private String wifiName;
    private String level;
    /**
     * Written only through setSsid; toString is the only place it is read.
     */
    private String SSID = "";
    private String state;

    private String capabilities;
    /**
     * Empty by default; the adapter treats an empty value as an open network.
     */
    private String capabilitiesDesc="";
    private boolean hasConnected=false;
    private boolean isShowPWDialog = true;

    public String getCapabilities() {
        return capabilities;
    }

    public void setSsid(String ssid) {
        this.SSID = ssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getWifiName() {
        return wifiName;
    }

    public boolean isHasConnected() {
        return hasConnected;
    }

    public void setCapabilitiesDesc(String capabilitiesDesc) {
        this.capabilitiesDesc = capabilitiesDesc;
    }

    public String getCapabilitiesDesc() {
        return capabilitiesDesc;
    }

    public void setHasConnected(boolean hasConnected) {
        this.hasConnected = hasConnected;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getState() {
        return state;
    }

    @Override
    public int compareTo(Object o) {
        return compareLevel((WifiBean) o);
    }

    /**
     * Parses both levels and returns this level minus the other, so sorting is ascending: "2"
     * against "4" gives -2, and "2" comes first. The adapter shows "1" as the strongest signal, so
     * the strongest networks sort to the top. A level that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int compareLevel(WifiBean wifi_ap_i) {

        int w0 = Integer.parseInt(this.getLevel());
        int w1 = Integer.parseInt(wifi_ap_i.getLevel());

        return w0 - w1;
    }

    @Override
    public String toString() {
        return "WifiBean{" +
                "wifiName='" + wifiName + '\'' +
                ", level='" + level + '\'' +
                ", SSID='" + SSID + '\'' +
                ", state='" + state + '\'' +
                ", capabilities='" + capabilities + '\'' +
                ", capabilitiesDesc='" + capabilitiesDesc + '\'' +
                ", hasConnected=" + hasConnected +
                ", isShowPWDialog=" + isShowPWDialog +
                '}';
    }
}

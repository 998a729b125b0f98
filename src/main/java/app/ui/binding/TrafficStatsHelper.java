/*
 * Decides once whether per-UID traffic can be read, and reads the receive and send byte counts for
 * a UID. The singleton's constructor runs the support check only above API 22. It reuses a cached
 * result from AppPrefs, or else parses /proc/net/xt_qtaguid/stats and stores the result.
 * getRxBytes and getTxBytes either call TrafficStats or read tcp_rcv and tcp_snd under
 * /proc/uid_stat/<uid>. Most read and parse failures are swallowed and give 0, false or an empty
 * list.
 */
package app.ui.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrafficStatsHelper {

    /**
     * Volatile, together with the double check in getInstance, so a thread never sees a partly
     * built instance.
     */
    private static volatile TrafficStatsHelper instance;
    /**
     * Keeps whatever context was passed to the first getInstance call. Later calls ignore their
     * argument.
     */
    private Context context;
    /**
     * Stays false on API 22 and below because the check is skipped there.
     */
    private boolean supported;

    public static TrafficStatsHelper getInstance(Context context) {
        // First check without a lock for the common case; the second check inside the lock stops
        // two threads from both creating an instance.
        if (instance == null) {
            synchronized (TrafficStatsHelper.class) {
                if (instance == null) {
                    instance = new TrafficStatsHelper(context);
                }
            }
        }
        return instance;
    }


    private TrafficStatsHelper(Context context) {
        this.context = context;
        // Only API 23 and above run the check; on older versions isSupported stays false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.supported = resolveTrafficSupport(this.context);
        }
    }

    public boolean isSupported() {
        return supported;
    }

    private boolean resolveTrafficSupport(Context context) {
        // -1 means not yet checked. 1 means supported and any other stored value means not
        // supported, so the proc file is parsed at most until a result other than -1 is stored.
        int res = AppPrefs.getInstance().getInt("key_support_traffic", -1);
        if (-1 == res) {
            res = TrafficStatsHelper.this.queryTrafficSupport(context);
            AppPrefs.getInstance().putInt("key_support_traffic", res);
        }
        // A query result of -1, which happens when the stats file yields no entries, is stored as
        // -1 and reported as false. The next resolve then queries again.
        return 1 == res;
    }

    /**
     * 读取/proc/net/xt_qtaguid/stats文件，获取各个UID应用的流量信息。可以根据UID值判断是否有权限访问
     */
    private int queryTrafficSupport(Context context) {
        // res starts from the stored preference value and is returned unchanged when the parsed
        // list is empty.
        int res = AppPrefs.getInstance().getInt("key_support_traffic", -1);
        int myUid;
        try {
            // The app's own UID is needed to tell its rows from other apps' rows. Failing to look
            // it up counts as unsupported.
            myUid = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES).uid;
        } catch (Exception e) {
            return 0;
        }

        try {
            List<TrafficStatsInfo> trafficStatsInfos = parseTrafficStats("/proc/net/xt_qtaguid/stats");
            for (TrafficStatsInfo item : trafficStatsInfos) {
                // Any row whose UID is neither 0 nor this app's means other apps' traffic is
                // visible, and returns 0 at once. For example, rows for UIDs 0 and the app's own
                // UID alone give 1, and one row for UID 10050 from another app gives 0.
                if (item.uidTagInt != 0 && item.uidTagInt != myUid) {
                    return 0;
                }
                res = 1;
            }
        } catch (Exception e) {
            res = 0;
        }
        return res;
    }

    private byte[] readFileBytes(String path) {
        // Stays null if the file cannot be opened or read.
        byte[] returnBytes = null;

        try {
            File file = new File(path);

            FileInputStream input = new FileInputStream(file);
            // Buffer grows past its starting 1000 bytes as needed, and the file is read in
            // 1000-byte chunks until read returns -1.
            ByteArrayOutputStream b = new ByteArrayOutputStream(1000);

            byte[] buff = new byte[1000];
            int len;

            while ((len = input.read(buff)) != -1)
                b.write(buff, 0, len);

            input.close();
            b.close();

            returnBytes = b.toByteArray();
        } catch (IOException ignored) {

        }
        return returnBytes;
    }

    /**
     * isFromFile false uses the platform TrafficStats counter. True reads the per-UID proc file
     * instead.
     */
    public long getRxBytes(int uid, Boolean isFromFile) {
        if (!isFromFile) {
            return TrafficStats.getUidRxBytes(uid);
        } else {
            String rx_bytes = "0";
            String path = "/proc/uid_stat/";
            try {
                String[] list = new File(path).list();
                List<String> dlist = Arrays.asList(list);
                // A UID with no directory under /proc/uid_stat returns 0 without opening any file.
                if (!dlist.contains(String.valueOf(uid))) {
                    return 0;
                }
                BufferedReader rbr = new BufferedReader(new FileReader(new File(new File(path + String.valueOf(uid)),
                        "tcp_rcv")));
                String line = rbr.readLine();
                // Only the first line is read, and the reader is closed only when that line is
                // non-null.
                if (line != null) {
                    try {
                        rbr.close();
                    } catch (Exception ignored) {
                    }
                    rx_bytes = line;
                }
            } catch (Exception ignored) {
            }
            // rx_bytes stays "0" if anything above failed, so errors give 0.
            return Long.valueOf(rx_bytes);

        }
    }
    /**
     * Same as getRxBytes but for sent bytes, read from tcp_snd.
     */
    public long getTxBytes(int uid, Boolean isFromFile) {
        if (!isFromFile) {
            return TrafficStats.getUidTxBytes(uid);
        } else {
            String tx_bytes = "0";
            String path = "/proc/uid_stat/";
            String[] list;
            try {
                list = new File(path).list();
            } catch (Exception ignored) {
                list = null;
            }
            // A failed or null directory listing, or a UID with no entry, returns 0.
            if (list == null || !Arrays.asList(list).contains(String.valueOf(uid))) {
                return 0;
            }
            try {
                BufferedReader tbr = new BufferedReader(new FileReader(new File(new File(path + String.valueOf(uid)),
                        "tcp_snd")));
                String line = tbr.readLine();
                if (line != null) {
                    try {
                        tbr.close();
                    } catch (Exception ignored) {
                    }
                    tx_bytes = line;
                }
            } catch (Exception ignored) {
            }
            // The line is parsed as a decimal long; tx_bytes stays "0" when reading failed.
            return Long.valueOf(tx_bytes);
        }
    }

    private List<TrafficStatsInfo> parseTrafficStats(String path) {
        List<TrafficStatsInfo> trafficStatsList = new ArrayList<>();

        // Reads the whole file into memory first and then scans it line by line.
        Scanner scan = new Scanner(new String(readFileBytes(path)));
        try {
            // Each line must hold an index, an interface name, a hex tag and 17 decimal numbers,
            // separated by single spaces. The hex tag is matched but not captured, so acctTagHex
            // stays 0 and group 3 is the UID.
            String pattern = "([\\d]+) ([\\w]+) 0x[\\da-fA-F]+ ([\\d]+) " +
                    "([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) " +
                    "([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+) ([\\d]+)";
            Pattern p = Pattern.compile(pattern);

            while (scan.hasNextLine()) {
                String str = scan.nextLine();
                Matcher mc = p.matcher(str);
                // find is used, so lines that do not fit the pattern are skipped without error.
                if (mc.find()) {
                    boolean matchesIgnore = false;
                    TrafficStatsInfo item = new TrafficStatsInfo();
                    item.idx = Long.parseLong(mc.group(1));
                    item.iface = mc.group(2);
                    for (String interfaces : IGNORED_INTERFACES) {
                        // Interfaces are matched by substring, so "tun0" is dropped because it
                        // contains "tun" while "wlan0" is kept.
                        if (item.iface.contains(interfaces)) {
                            matchesIgnore = true;
                            break;
                        }
                    }
                    if (!matchesIgnore) {
                        // Groups 3 to 20 fill the fields in the column order of the pattern: UID,
                        // counter set, then the receive and send totals and the per-protocol bytes
                        // and packets.
                        item.uidTagInt = Integer.parseInt(mc.group(3));
                        item.cntSet = Long.parseLong(mc.group(4));
                        item.rxBytes = Long.parseLong(mc.group(5));
                        item.rxPackets = Long.parseLong(mc.group(6));
                        item.txBytes = Long.parseLong(mc.group(7));
                        item.txPackets = Long.parseLong(mc.group(8));
                        item.rxTcpBytes = Long.parseLong(mc.group(9));
                        item.rxTcpPackets = Long.parseLong(mc.group(10));
                        item.rxUdpBytes = Long.parseLong(mc.group(11));
                        item.rxUdpPackets = Long.parseLong(mc.group(12));
                        item.rxOtherBytes = Long.parseLong(mc.group(13));
                        item.rxOtherPackets = Long.parseLong(mc.group(14));
                        item.txTcpBytes = Long.parseLong(mc.group(15));
                        item.txTcpPackets = Long.parseLong(mc.group(16));
                        item.txUdpBytes = Long.parseLong(mc.group(17));
                        item.txUdpPackets = Long.parseLong(mc.group(18));
                        item.txOtherBytes = Long.parseLong(mc.group(19));
                        item.txOtherPackets = Long.parseLong(mc.group(20));
                        trafficStatsList.add(item);
                    }
                }
            }
            scan.close();
        } catch (Exception ignored) {

        } catch (Throwable t) {
            scan.close();
        }
        return trafficStatsList;
    }

    /**
     * Substrings of interface names whose rows are left out of the parsed list.
     */
    public static final List<String> IGNORED_INTERFACES = Arrays.asList("lo", "p2p", "bluetooth", "tun");

    /**
     * One parsed row of the qtaguid stats file. uidTagInt starts at -1 so a row built by hand is
     * not confused with UID 0.
     */
    public static class TrafficStatsInfo {

        // idx int3 line idx
        public long idx;
        // interface -> if_name
        public String iface;
        // acct_tag_hex
        public long acctTagHex;
        //uid_tag_int 可以代表用户id 值
        public int uidTagInt = -1;
        // cnt_set int3 设置成员id号
        public long cntSet;
        // rx_bytes 接受的总流量
        public long rxBytes;
        // rx_packets
        public long rxPackets;
        // tx_bytes 发送的总流量
        public long txBytes;
        // tx_packets
        public long txPackets;
        // rx_tcp_bytes 接受的TCP流量
        public long rxTcpBytes;
        // rx_tcp_packets
        public long rxTcpPackets;
        // rx_udp_bytes 接受的UDP流量
        public long rxUdpBytes;
        // rx_udp_packets
        public long rxUdpPackets;
        // rx_other_bytes 其他 不是TCP和UDP的流量
        public long rxOtherBytes;
        // rx_other_packets
        public long rxOtherPackets;
        // tx_tcp_bytes 发送的tcp流量
        public long txTcpBytes;
        // tx_tcp_packets
        public long txTcpPackets;
        // tx_udp_bytes 发送的udp流量
        public long txUdpBytes;
        // tx_udp_packets
        public long txUdpPackets;
        // tx_other_bytes
        public long txOtherBytes;
        // tx_other_packets
        public long txOtherPackets;

        @NonNull
        @Override
        public String toString() {
            return "TrafficStatsInfo{" +
                    "idx=" + idx +
                    ", iface='" + iface + '\'' +
                    ", acct_tag_hex='" + acctTagHex + '\'' +
                    ", uid_tag_int=" + uidTagInt +
                    ", cnt_set=" + cntSet +
                    ", rx_bytes=" + rxBytes +
                    ", rx_packets=" + rxPackets +
                    ", tx_bytes=" + txBytes +
                    ", tx_packets=" + txPackets +
                    ", rx_tcp_bytes=" + rxTcpBytes +
                    ", rx_tcp_packets=" + rxTcpPackets +
                    ", rx_udp_bytes=" + rxUdpBytes +
                    ", rx_udp_packets=" + rxUdpPackets +
                    ", rx_other_bytes=" + rxOtherBytes +
                    ", rx_other_packets=" + rxOtherPackets +
                    ", tx_tcp_bytes=" + txTcpBytes +
                    ", tx_tcp_packets=" + txTcpPackets +
                    ", tx_udp_bytes=" + txUdpBytes +
                    ", tx_udp_packets=" + txUdpPackets +
                    ", tx_other_bytes=" + txOtherBytes +
                    ", tx_other_packets=" + txOtherPackets +
                    '}';
        }

        /**
         * Equality uses only the interface, UID, counter set and total receive and send bytes. The
         * packet and per-protocol counts are ignored, and iface must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TrafficStatsInfo that = (TrafficStatsInfo) o;

            return uidTagInt == that.uidTagInt
                    && cntSet == that.cntSet
                    && rxBytes == that.rxBytes
                    && txBytes == that.txBytes
                    && iface.equals(that.iface);
        }

        /**
         * Uses the same fields as equals. Each long is folded to an int by XOR of its high and low
         * halves before the multiply-by-31 mix.
         */
        @Override
        public int hashCode() {
            int result = iface.hashCode();
            result = 31 * result + uidTagInt;
            result = 31 * result + (int) (cntSet ^ (cntSet >>> 32));
            result = 31 * result + (int) (rxBytes ^ (rxBytes >>> 32));
            result = 31 * result + (int) (txBytes ^ (txBytes >>> 32));
            return result;
        }
    }
}

/*
 * Reports whether one fixed package is installed. Callers use the shared Companion, and
 * getInstance returns that same object.
 */
package app.ui.binding;

/**
 * 微信专清是否可用：装了微信才可用
 */
public class WeChatHelper {
    public static final WeChatHelper Companion = new WeChatHelper();

    public WeChatHelper getInstance() {
        return this;
    }

    public boolean isWeChatCleanAvailable() {
        return AppInfoUtil.isInstalled("com.tencent.mm");
    }
}

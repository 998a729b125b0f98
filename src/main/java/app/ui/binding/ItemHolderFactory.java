/*
 * Maps an item type number to the ItemBinder that renders it. getItemHolder first asks the
 * configured ViewProviderConfig through findProvider, and when that returns null it builds a
 * binder in createDefaultHolder, so the result is never null. The config is one object whose
 * provider interfaces are detected with instanceof, so a single object can supply binders for
 * several types.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemHolderFactory {

    private ViewProviderConfig viewProviders;

    public ItemHolderFactory(ViewProviderConfig viewProviders) {
        this.viewProviders = viewProviders;
    }

    /**
     * A null config makes every instanceof check fail, so every type gets its default binder.
     */
    public @NonNull
    ItemBinder getItemHolder(int type) {
        //使用自定义的 ViewProvider
        ItemBinder holder = findProvider(type);
        // A provider whose provide() returns null also arrives here as null, so the default binder
        // is used for it.
        if (holder != null) {
            return holder;
        }

        return createDefaultHolder(type);
    }

    // 未提供对应类型的 Provider 时，依次尝试后面的 Provider
    private @Nullable
    ItemBinder findProvider(int type) {
        // The cases fall through. For example, type 0 with a config that implements only
        // GridItemProvider returns the grid binder. Case 999 sits between 4 and 5, so it can fall
        // into the video or three-image provider, and only case 6 breaks out. A type outside these
        // cases, such as 7, returns null.
        switch (type) {
            case 0:
                if (viewProviders instanceof ViewProviderConfig.TextItemProvider) {
                    return ((ViewProviderConfig.TextItemProvider) viewProviders).provide();
                }
            case 1:
                if (viewProviders instanceof ViewProviderConfig.GridItemProvider) {
                    return ((ViewProviderConfig.GridItemProvider) viewProviders).provide();
                }
            case 2:
                if (viewProviders instanceof ViewProviderConfig.LeftTextRightImgItemProvider) {
                    return ((ViewProviderConfig.LeftTextRightImgItemProvider) viewProviders).provide();
                }
            case 3:
                if (viewProviders instanceof ViewProviderConfig.AdItemProvider) {
                    return ((ViewProviderConfig.AdItemProvider) viewProviders).provide();
                }
            case 4:
                if (viewProviders instanceof ViewProviderConfig.TopTextBottomImgItemProvider) {
                    return ((ViewProviderConfig.TopTextBottomImgItemProvider) viewProviders).provide();
                }
            case 999:
                if (viewProviders instanceof ViewProviderConfig.LoadingItemProvider) {
                    return ((ViewProviderConfig.LoadingItemProvider) viewProviders).provide();
                }
            case 5:
                if (viewProviders instanceof ViewProviderConfig.VideoItemProvider) {
                    return ((ViewProviderConfig.VideoItemProvider) viewProviders).provide();
                }
            case 6:
                if (viewProviders instanceof ViewProviderConfig.TopTextBottomThreeImgItemProvider) {
                    return ((ViewProviderConfig.TopTextBottomThreeImgItemProvider) viewProviders).provide();
                }
                break;
        }
        return null;
    }

    /**
     * Each listed type number gets a fixed binder. Any other number, such as 7 or -1, gets the
     * left-text right-image binder, the same one as type 2.
     */
    private @NonNull
    ItemBinder createDefaultHolder(int type) {
        switch (type) {
            case 0:
                return new NewsTextItem();
            case 1:
                return new GridNewsItem();
            case 2:
                return new LeftTextRightImgNewsItem();
            case 3:
                return new NewsAdItem();
            case 4:
                return new NewsTopTextBottomImgItem();
            case 5:
                return new NewsVideoItem();
            case 6:
                return new NewsTopTextBottomThreeImgItem();
            case 999:
                return new NewsLoadingItem();
            default:
                return new LeftTextRightImgNewsItem();
        }
    }
}

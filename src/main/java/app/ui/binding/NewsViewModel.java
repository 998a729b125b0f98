/*
 * Exposes the repository's channel list, mapped so that a list identical to the last one delivered
 * comes out as null. refresh asks the repository to reload, and onCleared clears it when the view
 * model ends.
 */
package app.ui.binding;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class NewsViewModel extends ViewModel {

    private NewsRepository repository;
    private String lastKey;

    public NewsViewModel() {
        repository = new NewsRepository();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.clear();
    }

    public LiveData<List<NewsChannel>> getNewsLiveData() {
        // The key resets on each call, so a new observer always gets the first non-empty list;
        // each call also wraps the source in a new mapped LiveData.
        lastKey = null;
        return Transformations.map(repository.getCategories(), data -> filterChanged(data));
    }

    private List<NewsChannel> filterChanged(final List<NewsChannel> newsChannels) {
        if (newsChannels == null || newsChannels.isEmpty()) {
            return null;
        } else {
            // The key joins ids and names in order with no separator. For example, channels (1,
            // "News") and (12, "Tech") give "1News12Tech".
            final StringBuilder keyBuilder = new StringBuilder();
            for (NewsChannel channel : newsChannels) {
                keyBuilder.append(channel.getChannelId());
                keyBuilder.append(channel.getChannelName());
            }

            if (TextUtils.equals(keyBuilder.toString(), lastKey)) {
                // An unchanged list comes out as null, which the fragment handles the same way as
                // an empty result.
                return null;
            }

            lastKey = keyBuilder.toString();
            return newsChannels;
        }
    }

    public void refresh() {
        repository.loadCategories();
    }

}

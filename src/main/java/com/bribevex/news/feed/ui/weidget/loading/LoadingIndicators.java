/*
 * Holds one process-wide DefaultLoadingIndicator; each install call replaces the one stored
 * before.
 */
package com.bribevex.news.feed.ui.weidget.loading;

public class LoadingIndicators {

    private static DefaultLoadingIndicator indicator;

    public static void install(DefaultLoadingIndicator loadingIndicator) {
        indicator = loadingIndicator;
    }
}

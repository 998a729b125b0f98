package app.ui.binding;

/**
 * 这个就是新闻的子fragment列表
 */
public class NewsListFragment  extends NewsFragment{




    public static NewsListFragment newInstance(){
        return new NewsListFragment();
    }

}

package app.ui.binding;

import android.content.Context;

public class AppContext {
    public static Context getContext(){
        return AppContextHolder.context;
    }
}

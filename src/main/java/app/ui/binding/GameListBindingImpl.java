/*
 * Reuses MainBindingImpl unchanged, so any layout bound with it must provide the toolbar and
 * recycler_view ids that the parent constructor looks up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * activity_game_list：与 app_manager_activity 相同的标题栏 + 列表
 */
public class GameListBindingImpl extends MainBindingImpl {

    public GameListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

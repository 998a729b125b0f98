/*
 * Reuses ToolbarFrameBindingImpl unchanged for the video manager screen; the constructor only
 * forwards the binding component and root view to it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * video_manager_activity：与 activity_we_chat_cleanup 同样的 toolbar + fl_container
 */
public class VideoManagerActivityBindingImpl extends ToolbarFrameBindingImpl {
    public VideoManagerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

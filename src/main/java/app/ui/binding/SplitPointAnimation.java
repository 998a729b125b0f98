package app.ui.binding;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointAnimation extends BaseAnimation<PointF, PointF> {

    private final BaseAnimation<Float,Float> xAnimation;
    private final BaseAnimation<Float,Float > yAnimation;

    private final PointF point = new PointF();

    @Override PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        return getValueInternal(keyframe,keyframeProgress);
    }

    @Override public PointF getValue() {
        return getCurrentValue();
    }

    /**
     * Combines separate animations for the x dimension and the y dimension.
     */
    public SplitPointAnimation(
            BaseAnimation<Float,Float> xAnimation , BaseAnimation<Float,Float > yAnimation
    ) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;

        setProgress(getProgress());
    }

    @Override public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        point.set(xAnimation.getValue(), yAnimation.getValue());

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public PointF getCurrentValue() {
        return getValueInternal(null, 0f);
    }

    PointF getValueInternal(Keyframe<PointF> keyframe, float ratio) {
        // The keyframe and ratio are unused; setProgress keeps x and y up to date.
        return point;
    }

}

package app.ui.binding;

import androidx.annotation.Nullable;

import java.util.Collections;

public class StaticAnimation<K, A> extends BaseAnimation<K, A> {
    private final ValueHolder<A> valueHolder = new ValueHolder<>();
    private final A value;

    public StaticAnimation(AnimatableValue<A> value) {
        this(value, null);
    }

    public StaticAnimation(AnimatableValue<A> value, @Nullable A emptyValue) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(value);
        this.value = emptyValue;
    }

    @Override
    public void update() {
        if (valueCallback != null) {
            super.update();
        }
    }

    @Override
    public A getValue() {
        return this.valueCallback.getInterpolatedValue(
                0, 0,
                value, value,
                getProgress(), getProgress(), getProgress());
    }

    @Override
    A getValueAt(Keyframe<K> keyframe, float v) {
        return getValue();
    }

    @Override
    float getMaxProgress() {
        return 1;
    }
}

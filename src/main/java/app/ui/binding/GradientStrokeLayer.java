package app.ui.binding;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;

/**
 * Renders an animatable gradient stroke
 */
public class GradientStrokeLayer extends BaseStrokeLayer {

    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final RectF bounds = new RectF();
    private final String name;
    private final GradientType gradientType;
    private final BaseAnimation<GradientColor, GradientColor> colorStops;
    private final BaseAnimation<PointF, PointF> startPoint;
    private final BaseAnimation<PointF, PointF> endPoint;
    private final int cacheScale;
    private final boolean hidden;
    private
    @Nullable
    StaticAnimation valueCallbackAnimation;

    public GradientStrokeLayer(LottieDrawable lottieDrawable, BaseLayer layer,
                        GradientStrokeContent content) {
        super(lottieDrawable, layer, content.getCapType().toPaintCap(), content.getJoinType().toPaintJoin(),
                content.getMiterLimit(), content.getOpacity(), content.getWidth(), content.getDashPattern(),
                content.getDashOffset());
        this.name = content.getName();
        this.gradientType = content.getGradientType();
        this.hidden = content.isHidden();
        this.cacheScale = (int) (lottieDrawable.r().e() / 32f);

        colorStops = content.getGradientColor().createAnimation();
        colorStops.addUpdateListener(this);
        layer.addAnimation(colorStops);

        startPoint = content.getStartPoint().createAnimation();
        startPoint.addUpdateListener(this);
        layer.addAnimation(startPoint);

        endPoint = content.getEndPoint().createAnimation();
        endPoint.addUpdateListener(this);
        layer.addAnimation(endPoint);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        getBounds(bounds, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }

        paint.setShader(shader);

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    private LinearGradient createLinearGradient() {
        int gradientHash = getCacheHash();
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = colorStops.getValue();
        int[] colors = applyColorCallback(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        LinearGradient linearGradient =
                new LinearGradient((int) (bounds.left + bounds.width() / 2 + startPoint.x),
                        (int) (bounds.top + bounds.height() / 2 + startPoint.y),
                        (int) (bounds.left + bounds.width() / 2 + endPoint.x),
                        (int) (bounds.top + bounds.height() / 2 + endPoint.y),
                        colors, positions, Shader.TileMode.CLAMP);

        linearGradientCache.put(gradientHash, linearGradient);
        return linearGradient;
    }

    private RadialGradient createRadialGradient() {
        int gradientHash = getCacheHash();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = colorStops.getValue();
        int[] colors = applyColorCallback(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        int x0 = (int) (bounds.left + bounds.width() / 2 + startPoint.x);
        int y0 = (int) (bounds.top + bounds.height() / 2 + startPoint.y);
        int x1 = (int) (bounds.left + bounds.width() / 2 + endPoint.x);
        int y1 = (int) (bounds.top + bounds.height() / 2 + endPoint.y);
        float radius = (float) Math.hypot(x1 - x0, y1 - y0);

        RadialGradient radialGradient =
                new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);

        radialGradientCache.put(gradientHash, radialGradient);
        return radialGradient;
    }

    /**
     * Gets a discrete int hash code for the start point, end point, and colors
     * so that we can cache gradients with the same hash code.
     */
    private int getCacheHash() {
        int startPointProgress = Math.round(startPoint.getProgress() * cacheScale);
        int endPointProgress = Math.round(endPoint.getProgress() * cacheScale);
        int colorProgress = Math.round(colorStops.getProgress() * cacheScale);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    private int[] applyColorCallback(int[] colors) {
        if (valueCallbackAnimation != null) {
            Integer[] callbackColors = (Integer[]) valueCallbackAnimation.getValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable AnimatableValue<T> callback) {
        super.addValueCallback(property, callback);

        if (property == com.airbnb.lottie.j.C) {
            if (callback == null) {
                if (valueCallbackAnimation != null) {
                    layer.removeAnimation(valueCallbackAnimation);
                }
                valueCallbackAnimation = null;
            } else {
                valueCallbackAnimation = new StaticAnimation<>(callback);
                valueCallbackAnimation.addUpdateListener(this);
                layer.addAnimation(valueCallbackAnimation);
            }
        }
    }
}

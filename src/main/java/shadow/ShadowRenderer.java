/*
 * Draws soft shadows as gradients: drawCorner fills a pie slice with a radial gradient and
 * drawEdge fills a rectangle with a vertical linear gradient. setBaseColor derives three alphas of
 * one color that both gradients and the border paint use. The static position and color arrays are
 * shared scratch space, filled just before each gradient is built, and both draw methods change
 * the RectF they are given.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    private int midColor;
    private int endColor;
    private int startColor;
    private final Path shadowPath;
    private final Paint clipPaint;
    private final Paint borderPaint;
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private static final float[] radialPositions;
    private static final int[] radialColors;
    private static final float[] linearPositions;
    private static final int[] linearColors;

    public ShadowRenderer() {
        // -16777216 is 0xFF000000, opaque black.
        this(-16777216);
    }

    /**
     * The border paint must exist before setBaseColor, which sets its color.
     */
    public ShadowRenderer(int color) {
        shadowPath = new Path();
        clipPaint = new Paint();
        borderPaint = new Paint();
        setBaseColor(color);
        clipPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG, which smooths gradient banding; the edge paint copies these
        // settings.
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rectF, int elevation, float startAngle, float sweepAngle) {
        double radius;
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = shadowPath;
        if (negativeSweep) {
            // A negative sweep draws the gradient inverted and without clipping
            radialColors[0] = 0;
            radialColors[1] = startColor;
            radialColors[2] = endColor;
            radialColors[3] = midColor;
        } else {
            // The path is the pie slice of the corner before the rect is grown, used below to keep
            // the shadow out of the card's own corner.
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            float inset = -elevation;
            // A negative inset grows the caller's rect by elevation on every side, so the gradient
            // reaches past the corner.
            rectF.inset(inset, inset);
            radialColors[0] = 0;
            radialColors[1] = midColor;
            radialColors[2] = endColor;
            radialColors[3] = startColor;
        }
        // The early return avoids dividing by a zero radius and building a gradient of no size.
        if ((radius = (double)rectF.width() / 2.0) <= 0.0) {
            return;
        }
        // For example an expanded width of 20 gives radius 10; with elevation 4 the gradient
        // starts at 0.6 and reaches its middle stop at 0.8, so the shadow occupies the outer 40%
        // of the radius.
        float startRatio = 1.0f - (float)elevation / (float)radius;
        radialPositions[1] = startRatio;
        radialPositions[2] = startRatio + (1.0f - startRatio) / 2.0f;
        RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), (float)radius, radialColors, radialPositions, Shader.TileMode.CLAMP);
        cornerPaint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);
        // Scaling by height over width stretches the circular gradient to fit a rect that is not
        // square.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            // Clipping the slice away keeps the shadow from painting inside the card's corner.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF rectF, int elevation) {
        // The two steps move the top up by elevation and keep the bottom; for example top 10,
        // bottom 20, elevation 4 becomes top 6, bottom 20.
        rectF.bottom += (float)elevation;
        rectF.offset(0.0f, (float)(-elevation));
        // Along the gradient alpha goes from 0 at the top to 20 at the middle to 68 at the bottom,
        // so the shadow is darkest against the edge.
        linearColors[0] = startColor;
        linearColors[1] = endColor;
        linearColors[2] = midColor;
        LinearGradient linearGradient = new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, linearColors, linearPositions, Shader.TileMode.CLAMP);
        edgePaint.setShader(linearGradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, edgePaint);
        canvas.restore();
    }

    public Paint getBorderPaint() {
        // The same Paint is returned each time, and its color follows later setBaseColor calls.
        return borderPaint;
    }

    public void setBaseColor(int color) {
        // One color at alpha 68, 20 and 0 gives the three gradient stops from darkest to fully
        // transparent.
        midColor = ColorUtils.setAlphaComponent(color, 68);
        endColor = ColorUtils.setAlphaComponent(color, 20);
        startColor = ColorUtils.setAlphaComponent(color, 0);
        borderPaint.setColor(midColor);
    }

    static {
        radialPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
        radialColors = new int[4];
        linearPositions = new float[]{0.0f, 0.5f, 1.0f};
        linearColors = new int[3];
    }
}

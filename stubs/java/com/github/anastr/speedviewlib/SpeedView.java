// Stand-in for SpeedView's SpeedView: a speedometer dial from min to max speed, drawn with Canvas
// as a 270-degree arc in low, medium and high speed colours, a needle and the speed with its unit.
// The speed is kept within min and max; speedTo moves the needle over the given time. The tremble
// flag is kept but the needle does not tremble.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class SpeedView extends View {
    private static final float START_DEGREE = 135f;
    private static final float SWEEP_DEGREE = 270f;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private boolean withTremble = true;
    private String unit = "Km/h";
    private int lowSpeedColor = Color.rgb(0, 255, 0);
    private int mediumSpeedColor = Color.rgb(255, 255, 0);
    private int highSpeedColor = Color.rgb(255, 0, 0);
    private int indicatorColor = Color.rgb(0, 0, 255);
    private ValueAnimator speedAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBox = new RectF();

    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    /** Must stay above the min speed. */
    public void setMaxSpeed(float maxSpeed) {
        setMinMaxSpeed(minSpeed, maxSpeed);
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    /** Must stay below the max speed. */
    public void setMinSpeed(float minSpeed) {
        setMinMaxSpeed(minSpeed, maxSpeed);
    }

    private void setMinMaxSpeed(float minSpeed, float maxSpeed) {
        if (minSpeed >= maxSpeed) {
            throw new IllegalArgumentException("minSpeed must be smaller than maxSpeed !!");
        }
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
        invalidateGauge();
    }

    public float getSpeed() {
        return speed;
    }

    private float clamp(float value) {
        return Math.max(minSpeed, Math.min(maxSpeed, value));
    }

    /** Puts the needle at the speed at once. */
    public void setSpeedAt(float speed) {
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        this.speed = clamp(speed);
        invalidate();
    }

    /** Moves the needle to the speed over moveDuration milliseconds. */
    public void speedTo(float speed, long moveDuration) {
        float target = clamp(speed);
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        if (moveDuration <= 0) {
            this.speed = target;
            invalidate();
            return;
        }
        speedAnimator = ValueAnimator.ofFloat(this.speed, target);
        speedAnimator.setDuration(moveDuration);
        speedAnimator.addUpdateListener(animation -> {
            this.speed = (float) animation.getAnimatedValue();
            invalidate();
        });
        speedAnimator.start();
    }

    public boolean isWithTremble() {
        return withTremble;
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setLowSpeedColor(int lowSpeedColor) {
        this.lowSpeedColor = lowSpeedColor;
        invalidateGauge();
    }

    public void setMediumSpeedColor(int mediumSpeedColor) {
        this.mediumSpeedColor = mediumSpeedColor;
        invalidateGauge();
    }

    public void setHighSpeedColor(int highSpeedColor) {
        this.highSpeedColor = highSpeedColor;
        invalidateGauge();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** Redraws the dial after a change to its range or colours. */
    protected void invalidateGauge() {
        invalidate();
    }

    /** The dial is drawn whole in onDraw, so bringing its background up to date is a redraw. */
    protected void updateBackgroundBitmap() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float stroke = Math.max(2f, size / 12f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke / 2f;
        arcBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Low speed up to 60 % of the dial, medium to 87 %, high after.
        paint.setColor(lowSpeedColor);
        canvas.drawArc(arcBox, START_DEGREE, SWEEP_DEGREE * 0.60f, false, paint);
        paint.setColor(mediumSpeedColor);
        canvas.drawArc(arcBox, START_DEGREE + SWEEP_DEGREE * 0.60f, SWEEP_DEGREE * 0.27f, false, paint);
        paint.setColor(highSpeedColor);
        canvas.drawArc(arcBox, START_DEGREE + SWEEP_DEGREE * 0.87f, SWEEP_DEGREE * 0.13f, false, paint);

        float fraction = (speed - minSpeed) / (maxSpeed - minSpeed);
        double angle = Math.toRadians(START_DEGREE + SWEEP_DEGREE * fraction);
        float needle = radius - stroke;
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(Math.max(2f, stroke / 3f));
        canvas.drawLine(cx, cy, cx + (float) (needle * Math.cos(angle)), cy + (float) (needle * Math.sin(angle)), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, stroke / 2f, paint);

        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(10f * density, size / 10f));
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", speed) + " " + unit, cx, cy + radius * 0.4f, paint);
        paint.setTextSize(Math.max(8f * density, size / 14f));
        double minAngle = Math.toRadians(START_DEGREE);
        double maxAngle = Math.toRadians(START_DEGREE + SWEEP_DEGREE);
        // Min and max are written just below the two ends of the arc.
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", minSpeed),
                cx + (float) (radius * Math.cos(minAngle)), cy + (float) (radius * Math.sin(minAngle)) + stroke * 1.5f, paint);
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", maxSpeed),
                cx + (float) (radius * Math.cos(maxAngle)), cy + (float) (radius * Math.sin(maxAngle)) + stroke * 1.5f, paint);
    }
}

/*
 * Builds an Android Path for an animated star or regular polygon from keyframe animations of point
 * count, position, rotation, radii and roundness, and caches it between frames. The constructor
 * subscribes the instance to each animation it creates, so any value change reaches
 * onValueChanged, which clears the cache flag and asks the drawable to redraw. The next getPath
 * call resets the path, draws the star or polygon outline around the origin, shifts it by the
 * animated position and runs the trim-path modifiers gathered in setContents over it. Inner radius
 * and inner roundness exist only for STAR shapes and are null otherwise.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.List;

public class PolystarPathContent implements ContentComponent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {

    public final String name;
    public final boolean hidden;
    public final AnimationDrawable drawable;
    public final Layer.PolystarType starType;

    public final BaseKeyframeAnimation<?, Float> points;
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, Float> rotation;
    /**
     * Null unless the shape type is STAR, as set in the constructor; star drawing reads it without
     * a null check.
     */
    @Nullable
    public final BaseKeyframeAnimation<?, Float> innerRadius;
    public final BaseKeyframeAnimation<?, Float> outerRadius;
    /**
     * Null for polygons under the same rule as innerRadius, and setValueCallback skips it then.
     */
    @Nullable
    public final BaseKeyframeAnimation<?, Float> innerRoundedness;
    public final BaseKeyframeAnimation<?, Float> outerRoundedness;

    /**
     * Reused for every rebuild: getPath resets it rather than allocating, so a caller holding the
     * returned reference sees it change on the next rebuild.
     */
    public final Path path = new Path();

    /**
     * True means path already holds the built shape and getPath returns it untouched;
     * onValueChanged sets it false to force a rebuild.
     */
    public boolean pathDirty;
    /**
     * Filled by setContents with trim paths that act on this shape; applied to path at the end of
     * each rebuild.
     */
    public PathModifierGroup pathModifiers = new PathModifierGroup();

    /**
     * Creates one animation per shape property from the layer, registers each with the collector
     * and subscribes this object to it; the inner values are created, registered and subscribed
     * only for STAR, so a polygon never listens to them.
     */
    public PolystarPathContent(AnimationDrawable drawable, AnimationCollector animationCollector, Layer layer) {
        super();
        this.drawable = drawable;
        this.name = layer.name;
        this.starType = layer.getType();
        this.hidden = layer.hidden;

        this.points = layer.points.createAnimation();
        this.position = layer.position.createAnimation();
        this.rotation = layer.rotation.createAnimation();
        this.outerRadius = layer.outerRadius.createAnimation();
        this.outerRoundedness = layer.outerRoundness.createAnimation();
        if (starType == Layer.PolystarType.STAR) {
            this.innerRadius = layer.innerRadius.createAnimation();
            this.innerRoundedness = layer.innerRoundness.createAnimation();
        } else {
            this.innerRadius = null;
            this.innerRoundedness = null;
        }

        animationCollector.addAnimation(points);
        animationCollector.addAnimation(position);
        animationCollector.addAnimation(rotation);
        animationCollector.addAnimation(outerRadius);
        animationCollector.addAnimation(outerRoundedness);
        if (starType == Layer.PolystarType.STAR) {
            animationCollector.addAnimation(innerRadius);
            animationCollector.addAnimation(innerRoundedness);
        }

        // Subscribing makes each value change of these animations call onValueChanged, which
        // invalidates the cached path.
        points.listeners.add(this);
        position.listeners.add(this);
        rotation.listeners.add(this);
        outerRadius.listeners.add(this);
        outerRoundedness.listeners.add(this);
        if (starType == Layer.PolystarType.STAR) {
            innerRadius.listeners.add(this);
            innerRoundedness.listeners.add(this);
        }
    }

    /**
     * Scans only oldContents for trim paths of type SIMULTANEOUSLY, adds each to pathModifiers and
     * subscribes to it so trim changes also trigger a rebuild; other contents and other trim types
     * are ignored.
     */
    @Override
    public void setContents(List<Content> oldContents, List<Content> newContents) {
        for (int i = 0; i < oldContents.size(); i++) {
            Content content = oldContents.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == TrimPathData.TrimPathType.SIMULTANEOUSLY) {
                    pathModifiers.modifiers.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    /**
     * Called by any subscribed animation or trim path; clearing pathDirty makes the next getPath
     * rebuild, and invalidateSelf requests the redraw that will call it.
     */
    @Override
    public void onValueChanged() {
        pathDirty = false;
        drawable.invalidateSelf();
    }

    /**
     * Returns the cached path while pathDirty is true; otherwise rebuilds it in place and marks it
     * cached.
     */
    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();

        // A hidden shape is cached as an empty path, so nothing is drawn until a value change
        // forces another rebuild.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        switch (starType) {
            case STAR: {
                createStarPath();
                break;
            }
            case POLYGON: {
                createPolygonPath();
                break;
            }
        }

        path.close();

        // Modifiers run after the outline is closed, so trims act on the finished shape.
        pathModifiers.applyTo(path);

        pathDirty = true;
        return path;
    }

    /**
     * Draws the star around the origin with alternating inner and outer vertices, then offsets it
     * by position. With 5 points and rotation 0, anglePerPoint is 72°, the outline starts at -90°
     * on the outer radius, and the loop draws 10 segments 36° apart, the last vertex landing at
     * 270°, the start again.
     */
    private void createStarPath() {
        float numPoints = points.getValue().floatValue();
        double rotation = this.rotation == null ? 0 : this.rotation.getValue().floatValue();
        // Subtracting 90° puts the first vertex on the negative y axis when rotation is 0.
        double currentAngle = Math.toRadians(rotation - 90);
        float anglePerPoint = (float) (2 * Math.PI / numPoints);
        float halfAnglePerPoint = anglePerPoint / 2.0f;
        // Fractional part of the point count, e.g. 5.5 gives 0.5; a non-zero value adds one extra,
        // shortened point.
        float partialPointAmount = numPoints - (int) numPoints;
        if (partialPointAmount != 0) {
            // Shifts the start so the partial point fits: with 5.5 points the half angle is about
            // 32.7°, so the shift is 0.5 × 32.7 ≈ 16.4°.
            currentAngle += (1.0f - partialPointAmount) * halfAnglePerPoint;
        }

        float outerRadius = this.outerRadius.getValue().floatValue();
        float innerRadius = this.innerRadius.getValue().floatValue();
        // Roundness arrives in percent and is scaled to a fraction, e.g. 50 becomes 0.5.
        float innerRoundedness = this.innerRoundedness != null
                ? (this.innerRoundedness.getValue().floatValue() / 100f) : 0f;
        float outerRoundedness = this.outerRoundedness != null
                ? (this.outerRoundedness.getValue().floatValue() / 100f) : 0f;

        float x;
        float y;
        float previousX;
        float previousY;
        // Radius of the partial point; 0 when the point count is whole.
        float currentPointRadius;

        if (partialPointAmount != 0) {
            // The partial point starts at a radius that CommonUtils.interpolate derives from both
            // radii and the fraction, and the first step is cut to that fraction of a half angle.
            currentPointRadius = CommonUtils.interpolate(outerRadius, innerRadius, partialPointAmount, innerRadius);
            x = (float) (currentPointRadius * Math.cos(currentAngle));
            y = (float) (currentPointRadius * Math.sin(currentAngle));
            path.moveTo(x, y);
            currentAngle += anglePerPoint * partialPointAmount / 2f;
        } else {
            x = (float) (outerRadius * Math.cos(currentAngle));
            y = (float) (outerRadius * Math.sin(currentAngle));
            path.moveTo(x, y);
            currentAngle += halfAnglePerPoint;
            currentPointRadius = 0;
        }

        boolean longSegment = false;
        // Two segments per point, rounding a partial count up: 5 gives 10 and 5.5 gives 12.
        double numPoints2 = 2 * Math.ceil(numPoints);
        for (int i = 0; i < numPoints2; i++) {
            // Segments alternate, starting with the inner radius after the first vertex.
            float r = longSegment ? outerRadius : innerRadius;
            float dTheta2 = halfAnglePerPoint;
            // With a partial point, the step after the second-to-last segment is shortened and the
            // last segment ends at the partial radius.
            if (currentPointRadius != 0 && i == numPoints2 - 2) {
                dTheta2 = anglePerPoint * partialPointAmount / 2f;
            }
            if (currentPointRadius != 0 && i == numPoints2 - 1) {
                r = currentPointRadius;
            }
            previousX = x;
            previousY = y;
            x = (float) (r * Math.cos(currentAngle));
            y = (float) (r * Math.sin(currentAngle));

            // With no roundness straight lines suffice; otherwise each segment is a cubic curve.
            if (innerRoundedness == 0 && outerRoundedness == 0) {
                path.lineTo(x, y);
            } else {
                // Each handle direction is the vertex's radial angle minus 90°, i.e. perpendicular
                // to its radius, along the circle through that vertex.
                double cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);
                double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);
                // cp1 belongs to the start vertex and cp2 to the end vertex, so the radius and
                // roundness used swap with longSegment.
                float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
                float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
                float cp1Radius = longSegment ? innerRadius : outerRadius;
                float cp2Radius = longSegment ? outerRadius : innerRadius;

                // Handle length is radius × roundness × a fixed factor; radius 100 and roundness
                // 0.5 give about 23.9.
                float cp1x = cp1Radius * cp1Roundedness * 0.47829f * cp1Dx;
                float cp1y = cp1Radius * cp1Roundedness * 0.47829f * cp1Dy;
                float cp2x = cp2Radius * cp2Roundedness * 0.47829f * cp2Dx;
                float cp2y = cp2Radius * cp2Roundedness * 0.47829f * cp2Dy;

                // Handles at the partial point's ends, on the first and last segment, are scaled
                // by the fraction.
                if (partialPointAmount != 0) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == numPoints2 - 1) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }

                path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            }

            currentAngle += dTheta2;
            longSegment = !longSegment;
        }
        // Vertices are computed around the origin; the animated position moves the finished
        // outline into place.
        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    /**
     * Draws a regular polygon with all vertices on the outer radius; the count is floored, so 5.7
     * draws five. With 5 points theta is 72°, the outline starts at -90° and the loop visits -18°,
     * 54°, 126°, 198° and 270°, the last being the start vertex again.
     */
    private void createPolygonPath() {
        int points = (int) Math.floor(this.points.getValue().floatValue());
        double rotation = this.rotation == null ? 0 : this.rotation.getValue().floatValue();
        float roundedness = this.outerRoundedness.getValue().floatValue() / 100f;
        float radius = this.outerRadius.getValue().floatValue();

        double theta = (float) (Math.PI * 2 / points);
        double currentAngle = Math.toRadians(rotation - 90);
        float x = (float) (radius * Math.cos(currentAngle));
        float y = (float) (radius * Math.sin(currentAngle));
        path.moveTo(x, y);
        currentAngle += theta;

        double numPoints = Math.ceil(points);
        for (int i = 0; i < numPoints; i++) {
            float previousX = x;
            float previousY = y;
            x = (float) (radius * Math.cos(currentAngle));
            y = (float) (radius * Math.sin(currentAngle));

            // Roundness 0 gives straight edges; otherwise each edge is a cubic whose handles are
            // radius × roundness × 0.25 long and perpendicular to each vertex's radius, e.g.
            // radius 100 and roundness 0.4 give 10.
            if (roundedness != 0) {
                double cp1Theta = (float) (Math.atan2(previousY, previousX)
                        - Math.PI / 2f);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);
                double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);

                float cp1x = radius * roundedness
                        * 0.25f * cp1Dx;
                float cp1y = radius * roundedness
                        * 0.25f * cp1Dy;
                float cp2x = radius * roundedness
                        * 0.25f * cp2Dx;
                float cp2y = radius * roundedness
                        * 0.25f * cp2Dy;

                path.cubicTo(
                        previousX - cp1x,
                        previousY - cp1y,
                        x + cp2x,
                        y + cp2y,
                        x,
                        y
                );
            } else {
                path.lineTo(x, y);
            }

            currentAngle += theta;
        }

        // As in the star path, the outline is built around the origin and shifted by position
        // afterwards.
        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Routes a callback to the animation whose property key matches by reference; inner radius and
     * inner roundness are accepted only when present, for stars, and unknown keys are ignored.
     */
    @Override
    public <T> void setValueCallback(T property, @Nullable ValueHolder<T> callback) {
        if (property == PropertyKeys.POINTS) {
            points.setValueCallback(callback);
        } else if (property == PropertyKeys.ROTATION) {
            rotation.setValueCallback(callback);
        } else if (property == PropertyKeys.POSITION) {
            position.setValueCallback(callback);
        } else if (property == PropertyKeys.INNER_RADIUS && innerRadius != null) {
            innerRadius.setValueCallback(callback);
        } else if (property == PropertyKeys.OUTER_RADIUS) {
            outerRadius.setValueCallback(callback);
        } else if (property == PropertyKeys.INNER_ROUNDNESS && innerRoundedness != null) {
            innerRoundedness.setValueCallback(callback);
        } else if (property == PropertyKeys.OUTER_ROUNDNESS) {
            outerRoundedness.setValueCallback(callback);
        }
    }

    /**
     * Delegates matching of keyPath to KeyPathUtils, passing this element as the candidate.
     */
    @Override
    public void resolveKeyPath(
            PathPattern keyPath, int depth, List<PathPattern> accumulator, PathPattern currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}

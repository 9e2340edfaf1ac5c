/*
 * Groups drawable and path-producing contents under one optional transform, so they can be
 * measured, drawn, merged into one path and targeted by key paths as a unit. Construction builds
 * the children from a group model, takes the first transform model it finds, and lets each content
 * modifier absorb contents of the group. Bounds and draw copy the parent matrix into a scratch
 * matrix, pre-concatenate the group transform, then walk the children from last to first. The
 * scratch matrix, path and rectangles are fields that every call overwrites.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * This combines the result of {@link Content}s into a single Path or drawing.
 */
public class ContentGroup implements DrawingContent, ContentComponent,
		BaseKeyframeAnimation.AnimationListener, KeyPathElement2 {
	/**
	 * Scratch matrix shared by getBounds, draw and getPath; each call overwrites it.
	 */
	public final Matrix transformMatrix = new Matrix();
	public final Path path = new Path();
	public final RectF tempBounds = new RectF();

	public final String name;
	public final List<Content> contents;
	public final AnimationDrawable lottieDrawable;
	public final boolean hidden;
	/**
	 * Built lazily by getPathContents and then cached, so later changes to contents are not
	 * reflected in it.
	 */
	public @Nullable List<ContentComponent> pathContents;
	/**
	 * Null when the group model has no transform child; in that case no extra matrix or opacity is
	 * applied.
	 */
	public @Nullable TransformKeyframeAnimation transform;
	public RectF layerBounds = new RectF();
	public Paint contentPaint = new LottiePaint();

	public ContentGroup(AnimationDrawable lottieDrawable, AnimationCollector animationContainer,
			GroupNode group) {
		this(lottieDrawable, animationContainer, group.label, group.hidden,
				createContents(lottieDrawable, animationContainer, group.children),
				findTransformModel(group.children));
	}

	public ContentGroup(AnimationDrawable lottieDrawable, AnimationCollector animationContainer,
			String name, boolean hidden, List<Content> contents,
			@Nullable TransformModel transform) {
		this.name = name;
		this.lottieDrawable = lottieDrawable;
		this.hidden = hidden;
		this.contents = contents;

		// Registering as a listener makes each animated transform change call onValueChanged,
		// which invalidates the drawable.
		if (transform != null) {
			this.transform = new TransformKeyframeAnimation(transform);
			this.transform.addAnimations(animationContainer);
			this.transform.addListener(this);
		}

		// Let each content modifier absorb the contents of this group.
		List<ContentModifier> pathGroups = new ArrayList<>();
		// Modifiers are collected last to first, then the second loop walks that list backward, so
		// absorbContent runs in the original content order.
		for (int i = contents.size() - 1; i >= 0; i--) {
			Content content = contents.get(i);
			if (content instanceof ContentModifier) {
				pathGroups.add((ContentModifier) content);
			}
		}

		for (int i = pathGroups.size() - 1; i >= 0; i--) {
			ContentModifier pathGroup = pathGroups.get(i);
			// Each modifier gets a fresh iterator positioned after the last element, ready for
			// backward traversal.
			pathGroup.absorbContent(contents.listIterator(contents.size()));
		}
	}

	//region DrawingContent
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
		// The parent matrix is copied rather than referenced, and the group transform is
		// pre-concatenated so it applies before the parent's.
		transformMatrix.set(parentMatrix);
		if (transform != null) {
			transformMatrix.preConcat(transform.getMatrix());
		}
		// tempBounds is cleared once; each child writes into it and is unioned into outBounds.
		// outBounds only grows, so callers clear it first, as draw does.
		tempBounds.set(0, 0, 0, 0);
		for (int i = contents.size() - 1; i >= 0; i--) {
			Content content = contents.get(i);
			if (content instanceof DrawingContent) {
				((DrawingContent) content).getBounds(tempBounds, transformMatrix, applyParents);
				outBounds.union(tempBounds);
			}
		}
	}

	@Override
	public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		if (hidden) {
			return;
		}

		transformMatrix.set(parentMatrix);
		if (transform != null) {
			transformMatrix.preConcat(transform.getMatrix());
			// Opacity runs 0 to 100 and scales the incoming alpha. For example, opacity 50 with
			// parentAlpha 255 gives (0.5 * 255 / 255) * 255 = 127.5, truncated to 127.
			int alpha = (int) ((((transform.opacity == null ? 100 : transform.opacity.getValue())
					/ 100f) * parentAlpha / 255f) * 255);
			parentAlpha = alpha;
		}

		// A translucent group with two or more drawing children is drawn through an offscreen layer.
		boolean isSaving = false;
		if (lottieDrawable.applyOpacityToLayers) {
			int drawingContentCount = 0;
			for (int i = 0; i < contents.size(); i++) {
				if (contents.get(i) instanceof DrawingContent && ++drawingContentCount >= 2) {
					// Counting stops at the second drawing child. A layer is saved only if the
					// alpha is below full, so overlapping children are composited once and faded
					// together instead of each fading separately.
					isSaving = parentAlpha != 255;
					break;
				}
			}
		}
		if (isSaving) {
			layerBounds.set(0, 0, 0, 0);
			getBounds(layerBounds, transformMatrix, true);
			// The layer paint carries the group alpha, so it is applied once when the layer is
			// restored.
			contentPaint.setAlpha(parentAlpha);
			CanvasUtils.saveLayer(canvas, layerBounds, contentPaint, 0x1F);
		}

		// Inside a saved layer, children draw fully opaque because the layer already applies the
		// alpha; otherwise each child receives the reduced alpha.
		int childAlpha = isSaving ? 255 : parentAlpha;
		// Children are painted from last to first, so entries earlier in the list end up on top.
		for (int i = contents.size() - 1; i >= 0; i--) {
			Object content = contents.get(i);
			if (content instanceof DrawingContent) {
				((DrawingContent) content).draw(canvas, transformMatrix, childAlpha);
			}
		}

		if (isSaving) {
			// Matches the saveLayer above and runs only when a layer was saved.
			canvas.restore();
		}
	}
	//endregion

	public List<ContentComponent> getPathContents() {
		if (pathContents == null) {
			pathContents = new ArrayList<>();
			for (int i = 0; i < contents.size(); i++) {
				Content content = contents.get(i);
				if (content instanceof ContentComponent) {
					pathContents.add((ContentComponent) content);
				}
			}
		}
		return pathContents;
	}

	@Override
	public Path getPath() {
		// Unlike draw, the path ignores any parent matrix and uses only this group's own
		// transform.
		transformMatrix.reset();
		if (transform != null) {
			transformMatrix.set(transform.getMatrix());
		}
		path.reset();

		// A hidden group returns an empty path, because reset has already cleared the previous
		// result.
		if (hidden) {
			return path;
		}

		for (int i = contents.size() - 1; i >= 0; i--) {
			Content content = contents.get(i);
			if (content instanceof ContentComponent) {
				// The returned path is the shared field, so the next getPath call overwrites what
				// the caller holds.
				path.addPath(((ContentComponent) content).getPath(), transformMatrix);
			}
		}
		return path;
	}

	@Override
	public void onValueChanged() {
		lottieDrawable.invalidateSelf();
	}

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
		List<Content> myContentsBefore = new ArrayList<>(contentsBefore.size() +
				contents.size());
		myContentsBefore.addAll(contentsBefore);
		// Children are visited from last to first. Each gets the caller's before list plus the
		// siblings already visited, and the siblings at lower indices as its after list. With
		// three children, child 2 gets after [0,1], and child 0 gets before outer plus [2,1] and
		// an empty after list.
		for (int i = contents.size() - 1; i >= 0; i--) {
			Content content = contents.get(i);
			content.setContents(myContentsBefore, contents.subList(0, i));
			myContentsBefore.add(content);
		}
	}

	@Nullable
	private static TransformModel findTransformModel(List<ContentModel> contents) {
		// Returns the first transform model; later ones are ignored, and null means the group has
		// no transform.
		for (int i = 0; i < contents.size(); i++) {
			ContentModel content = contents.get(i);
			if (content instanceof TransformModel) {
				return (TransformModel) content;
			}
		}
		return null;
	}

	private static List<Content> createContents(AnimationDrawable drawable,
                                                AnimationCollector container, List<ContentModel> contentModels) {
		List<Content> contents = new ArrayList<>(contentModels.size());
		for (int i = 0; i < contentModels.size(); i++) {
			ContentModel contentModel = contentModels.get(i);
			Content content = contentModel.toContent(drawable, container);
			// Models whose toContent returns null are dropped, so content indices can differ from
			// model indices.
			if (content != null) {
				contents.add(content);
			}
		}
		return contents;
	}

	@Override
	public void resolveKeyPath(PathPattern keyPath, int depth, List<PathPattern> accumulator,
                               PathPattern currentPartialKeyPath) {
		// Returns early unless the key path matches this name at this depth, or the name equals
		// the decoded constant.
		if (!keyPath.matchesAt(getName(), depth) && !StringDecoder.decode("").equals(getName())) {
			return;
		}

		// A name equal to the decoded constant adds no segment, but its children can still be
		// searched below.
		if (!StringDecoder.decode("").equals(getName())) {
			currentPartialKeyPath = currentPartialKeyPath.appendSegment(getName());
			if (keyPath.isPartialMatch(getName(), depth)) {
				// A partial match records the path so far, with this group attached as the
				// resolved element.
				accumulator.add(currentPartialKeyPath.withExtra(this));
			}
		}

		if (keyPath.isPrefixAt(getName(), depth)) {
			// matchKind gives the number of levels this name consumes; that number is added to
			// depth before searching the children.
			int newDepth = depth + keyPath.matchKind(getName(), depth);
			for (int i = 0; i < contents.size(); i++) {
				Content content = contents.get(i);
				if (content instanceof KeyPathElement2) {
					((KeyPathElement2) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
				}
			}
		}
	}

	@Override
	public <T> void addValueCallback(T property,
			@Nullable ValueHolder<T> callback) {
		// Only the transform accepts value callbacks; without a transform the call has no effect.
		if (transform != null) {
			transform.setValueCallback(property, callback);
		}
	}
}

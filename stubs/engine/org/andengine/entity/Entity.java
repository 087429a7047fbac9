// Stand-in for AndEngine (GLES2), which no registry serves: a node of the scene graph. There is no
// renderer; position, size, scale, rotation, alpha and visibility are kept for the game's own logic,
// for touches and for collisions. A point goes from local to parent space by scaling about the
// scale centre, rotating (degrees, clockwise on screen) about the rotation centre, then moving by
// the position.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private Entity parent;
	private final List<Entity> children = new ArrayList<>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
	private final List<IEntityModifier> entityModifiers = new ArrayList<>();
	private float x, y, width, height, rotation, scaleX = 1, scaleY = 1, alpha = 1;
	private float rotationCenterX, rotationCenterY, scaleCenterX, scaleCenterY;
	private boolean visible = true, ignoreUpdate;

	public Entity() {
	}

	/**
	 * Centres go to half the size, as AndEngine sets them for its rectangular shapes; AndEngine's
	 * plain Entity has no size and keeps them at 0,0.
	 */
	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
		rotationCenterX = scaleCenterX = pWidth / 2;
		rotationCenterY = scaleCenterY = pHeight / 2;
	}

	public float getX() { return x; }

	public float getY() { return y; }

	public void setX(float pX) { x = pX; }

	public void setY(float pY) { y = pY; }

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getWidth() { return width; }

	public float getHeight() { return height; }

	public void setWidth(float pWidth) { width = pWidth; }

	public float getRotation() { return rotation; }

	public void setRotation(float pRotation) { rotation = pRotation; }

	public void setRotationCenter(float pX, float pY) {
		rotationCenterX = pX;
		rotationCenterY = pY;
	}

	public float getScaleX() { return scaleX; }

	public void setScaleX(float pScaleX) { scaleX = pScaleX; }

	public void setScale(float pScale) { scaleX = scaleY = pScale; }

	public float getAlpha() { return alpha; }

	public void setAlpha(float pAlpha) { alpha = pAlpha; }

	public boolean isVisible() { return visible; }

	public void setVisible(boolean pVisible) { visible = pVisible; }

	public void setIgnoreUpdate(boolean pIgnoreUpdate) { ignoreUpdate = pIgnoreUpdate; }

	public boolean hasParent() { return parent != null; }

	public void attachChild(Entity pEntity) {
		if (pEntity.parent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		pEntity.parent = this;
		children.add(pEntity);
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public boolean detachSelf() {
		if (parent == null) {
			return false;
		}
		parent.children.remove(this);
		parent = null;
		return true;
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) { updateHandlers.add(pHandler); }

	public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return updateHandlers.remove(pHandler); }

	public void clearUpdateHandlers() { updateHandlers.clear(); }

	public void registerEntityModifier(IEntityModifier pModifier) { entityModifiers.add(pModifier); }

	public void clearEntityModifiers() { entityModifiers.clear(); }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!ignoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runs over copies, so that a handler or listener may change the lists; what it removes does
	 * not run afterwards.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Update handlers run before entity modifiers here; AndEngine's Entity runs its modifiers
		// first, then its handlers, then its children.
		for (IUpdateHandler handler : new ArrayList<>(updateHandlers)) {
			if (updateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<>(entityModifiers)) {
			if (entityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					entityModifiers.remove(modifier);
				}
			}
		}
		for (Entity child : new ArrayList<>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Updates run again and the entity shows again. */
	@Override
	public void reset() {
		// Only these two flags; AndEngine's reset also puts rotation, scale, colour and alpha back
		// to their defaults and resets the modifiers and children.
		ignoreUpdate = false;
		visible = true;
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float qx = (pX - scaleCenterX) * scaleX + scaleCenterX - rotationCenterX;
		float qy = (pY - scaleCenterY) * scaleY + scaleCenterY - rotationCenterY;
		double angle = Math.toRadians(rotation);
		float px = (float) (qx * Math.cos(angle) - qy * Math.sin(angle)) + rotationCenterX + x;
		float py = (float) (qx * Math.sin(angle) + qy * Math.cos(angle)) + rotationCenterY + y;
		return parent == null ? new float[] { px, py } : parent.convertLocalToSceneCoordinates(px, py);
	}

	/** Null when a scale of 0 on the way leaves no local point. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] point = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
		if (point == null || scaleX == 0 || scaleY == 0) {
			return null;
		}
		float px = point[0] - x - rotationCenterX;
		float py = point[1] - y - rotationCenterY;
		double angle = -Math.toRadians(rotation);
		float qx = (float) (px * Math.cos(angle) - py * Math.sin(angle)) + rotationCenterX - scaleCenterX;
		float qy = (float) (px * Math.sin(angle) + py * Math.cos(angle)) + rotationCenterY - scaleCenterY;
		return new float[] { qx / scaleX + scaleCenterX, qy / scaleY + scaleCenterY };
	}

	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local != null && local[0] >= 0 && local[1] >= 0 && local[0] <= width && local[1] <= height;
	}

	/** Compares the scene-space boxes around the two entities. */
	public boolean collidesWith(Entity pOther) {
		// The boxes are axis-aligned, so two rotated entities count as colliding once the boxes
		// around their corners overlap; AndEngine's shape check tests the rotated rectangles
		// themselves.
		float[] a = getSceneBox(), b = pOther.getSceneBox();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	private float[] getSceneBox() {
		float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (float[] corner : new float[][] { { 0, 0 }, { width, 0 }, { 0, height }, { width, height } }) {
			float[] p = convertLocalToSceneCoordinates(corner[0], corner[1]);
			box[0] = Math.min(box[0], p[0]);
			box[1] = Math.min(box[1], p[1]);
			box[2] = Math.max(box[2], p[0]);
			box[3] = Math.max(box[3], p[1]);
		}
		return box;
	}
}

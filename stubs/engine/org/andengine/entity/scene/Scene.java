// Stand-in for AndEngine (GLES2), which no registry serves: the root of what the camera shows, and
// the dispatcher of touches to its registered touch areas.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> touchAreas = new ArrayList<>();
	private final SparseArray<ITouchArea> boundAreas = new SparseArray<>();
	private boolean frontToBack, bindingOnDown, bindingOnMove;

	public void registerTouchArea(ITouchArea pTouchArea) { touchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(ITouchArea pTouchArea) { return touchAreas.remove(pTouchArea); }

	public void clearTouchAreas() { touchAreas.clear(); }

	/** No child scene is ever set in this game, so there is none to clear. */
	public void clearChildScene() {
	}

	public void setOnAreaTouchTraversalFrontToBack() { frontToBack = true; }

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { bindingOnDown = pEnabled; }

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) { bindingOnMove = pEnabled; }

	/** Binds for the scene's own touch listener, which this game never sets: nothing to do. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	/** Culling saves drawing, which the stand-in does not do: nothing to do. */
	public void setCullingEnabled(boolean pEnabled) {
	}

	/**
	 * A bound area, while registered, gets the rest of its finger's touches, off it too; else the
	 * first area that holds the point and takes the touch gets it (the last registered first, front
	 * to back).
	 */
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		int pointer = pEvent.getPointerID();
		ITouchArea bound = boundAreas.get(pointer);
		if (bound != null && (pEvent.isActionDown() || !touchAreas.contains(bound))) {
			boundAreas.remove(pointer);
		} else if (bound != null) {
			if (pEvent.isActionUp()) {
				boundAreas.remove(pointer);
			}
			float[] local = bound.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
			bound.onAreaTouched(pEvent, local == null ? 0 : local[0], local == null ? 0 : local[1]);
			return true;
		}
		List<ITouchArea> areas = new ArrayList<>(touchAreas);
		for (int i = 0; i < areas.size(); i++) {
			ITouchArea area = areas.get(frontToBack ? areas.size() - 1 - i : i);
			if (area.contains(pEvent.getX(), pEvent.getY())) {
				float[] local = area.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
				if (area.onAreaTouched(pEvent, local[0], local[1])) {
					if ((pEvent.isActionDown() && bindingOnDown) || (pEvent.isActionMove() && bindingOnMove)) {
						boundAreas.put(pointer, area);
					}
					return true;
				}
			}
		}
		return false;
	}
}

// Stand-in for AndEngine (GLES2), which no registry serves: moves an entity along x and y together.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEaseFunction pEase) {
		super(pDuration, pFromX, pToX, pFromY, pToY, null, pEase);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pA, float pB) {
		pItem.setPosition(pA, pB);
	}
}

// Stand-in for AndEngine (GLES2), which no registry serves: scales an entity evenly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		this(pDuration, pFrom, pTo, null, null);
	}

	public ScaleModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		this(pDuration, pFrom, pTo, pListener, null);
	}

	public ScaleModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		this(pDuration, pFrom, pTo, null, pEase);
	}

	public ScaleModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener, IEaseFunction pEase) {
		super(pDuration, pFrom, pTo, 0, 0, pListener, pEase);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pA, float pB) {
		// Both axes take the first value; AndEngine's ScaleModifier also offers a separate span
		// for y.
		pItem.setScale(pA);
	}
}

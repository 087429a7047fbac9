// Stand-in for AndEngine (GLES2), which no registry serves: a sprite that shows one tile of its region at a time and plays
// frames of it, each for its duration: in a loop, or a count of loops and then its listener.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;
	private long[] durations;
	private int[] frames;
	private int loopCount, loopsLeft, frame, currentTileIndex;
	private float frameTime;
	private boolean animationRunning, animationStarted;
	private IAnimationListener listener;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return currentTileIndex; }

	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	/** A frame past the region's tiles throws here, as drawing it would. */
	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pListener) {
		int tiles = ((TiledTextureRegion) getTextureRegion()).getTileCount();
		for (int tile : pFrames) {
			if (tile < 0 || tile >= tiles) {
				throw new ArrayIndexOutOfBoundsException("Frame " + tile + " of a region of " + tiles + " tiles");
			}
		}
		// Durations are not checked against the frames here; AndEngine throws when the two arrays
		// differ in length.
		durations = pFrameDurations;
		frames = pFrames;
		loopCount = loopsLeft = pLoopCount;
		listener = pListener;
		frame = 0;
		frameTime = 0;
		currentTileIndex = pFrames[0];
		animationRunning = true;
		animationStarted = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (animationRunning) {
			if (!animationStarted) {
				animationStarted = true;
				if (listener != null) {
					listener.onAnimationStarted(this, loopCount);
				}
			}
			frameTime += pSecondsElapsed;
			while (animationRunning && frameTime >= durations[frame] / 1000f) {
				frameTime -= durations[frame] / 1000f;
				nextFrame();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void nextFrame() {
		int oldTile = currentTileIndex;
		if (++frame == frames.length) {
			frame = 0;
			if (loopCount != LOOP_CONTINUOUS) {
				loopsLeft--;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, loopsLeft, loopCount);
			}
			if (loopsLeft == 0) {
				animationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
		}
		currentTileIndex = frames[frame];
		if (listener != null && oldTile != currentTileIndex) {
			listener.onAnimationFrameChanged(this, oldTile, currentTileIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}

// Stand-in for AndEngine (GLES2), which no registry serves: captures the screen into a PNG file on the next frame. There is no
// renderer, so the picture is blank (transparent) at the size asked for; it is written with the JDK's
// ImageIO, as this stand-in runs on the JVM under Robolectric.
package org.andengine.entity.util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int captureWidth, captureHeight;
	private String filePath;
	private IScreenCaptureCallback callback;

	public void capture(int pWidth, int pHeight, String pFilePath, IScreenCaptureCallback pCallback) {
		captureWidth = pWidth;
		captureHeight = pHeight;
		filePath = pFilePath;
		callback = pCallback;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (callback != null) {
			IScreenCaptureCallback pending = callback;
			callback = null;
			try {
				if (!ImageIO.write(new BufferedImage(captureWidth, captureHeight, BufferedImage.TYPE_INT_ARGB), "png",
						new File(filePath))) {
					throw new IOException("No PNG writer");
				}
			} catch (Exception e) {
				pending.onScreenCaptureFailed(filePath, e);
				return;
			}
			pending.onScreenCaptured(filePath);
		}
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}

/*
 * Tests the final screen's three buttons after playing the whole game before each test. More games
 * sits at (14, 17), save at (14, 32) and share at (14, 47). Robolectric shadows record the started
 * intents and toasts, and the test reads the saved picture from external storage. The save, share
 * and failure cases check which toast appears, whether the file exists and that the icons show
 * again.
 */
package com.velvatec.kidney.surgeon.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import com.velvatec.kidney.surgeon.GamePlay;
import com.velvatec.kidney.surgeon.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FinalSceneTest extends GamePlay {
	/**
	 * The web address that More games falls back to when no app can open the market link.
	 */
	private static final String WEB_PAGE = "https://play.google.com/store/apps/developer?id=Tiny+Studio";
	/**
	 * Where the capture is written, under external storage.
	 */
	private final File picture = new File(Environment.getExternalStorageDirectory(), "Tiny Studio/StomachDoctorGame.png");

	@Before
	public void reachTheFinalScreen() {
		// The doctor's check, then the treatment, then 1 s for the final screen to appear.
		playDoctorCheck();
		playTreatment();
		waitFor(1);
	}

	private Intent nextStarted() {
		// Robolectric removes the intent it returns, so each call gives the next started activity.
		return shadowOf(game).getNextStartedActivity();
	}

	/**
	 * Sharing starts a chooser around an ACTION_SEND of a PNG whose stream is the saved file's
	 * Uri.
	 */
	private void assertShares(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
	}

	private void assertPng() throws Exception {
		// Compares the file's first four bytes with the start of the PNG signature.
		byte[] head = Arrays.copyOf(Files.readAllBytes(picture.toPath()), 4);
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
	}

	@Test
	public void moreGamesOpensTheDeveloperPage() {
		// Robolectric does not check by default whether an activity can take an intent, so the
		// market intent is the one recorded.
		tap(14, 17);
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://developer?id=Tiny+Studio", view.getDataString());
	}

	@Test
	public void withoutAMarketTheWebPageOpens() {
		// With activity checks on, only intents that resolve can start. Only the web page's intent
		// is registered, so the market intent fails and the web page opens.
		shadowOf(game.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
		tap(14, 17);
		assertEquals(WEB_PAGE, nextStarted().getDataString());
	}

	@Test
	public void saveCapturesOnceThenShareSendsThePicture() throws Exception {
		GameAnimatedSprite[] icons = field(scene(), "finalIcon");
		tap(14, 32);
		// After a save, all three icons are visible, the file is a PNG and the saved toast has
		// been shown.
		assertTrue(icons[0].isVisible() && icons[1].isVisible() && icons[2].isVisible());
		assertPng();
		assertEquals("Picture is saved in directry Tiny Studio", ShadowToast.getTextOfLatestToast());

		// With the file removed, a second save writes nothing and shows a different toast, so the
		// capture runs only once.
		assertTrue(picture.delete());
		tap(14, 32);
		waitFor(0.5);
		assertFalse(picture.exists());
		assertEquals("Pic has been saved in directory Tiny Studio", ShadowToast.getTextOfLatestToast());

		// Share after a save sends the picture already taken.
		tap(14, 47);
		assertShares(nextStarted());
	}

	@Test
	public void shareAsTheFirstTapCapturesFirst() throws Exception {
		// Share as the first tap captures and writes the file itself, and shows no toast.
		tap(14, 47);
		assertPng();
		assertShares(nextStarted());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void theIconsComeBackWhenTheCaptureFails() {
		GameAnimatedSprite[] icons = field(scene(), "finalIcon");
		File folder = picture.getParentFile();
		// File.delete removes a folder only when it is empty. Without the folder the capture
		// fails: there is no file and no toast, and the icons show again.
		assertTrue(folder.delete());
		tap(14, 32);
		waitFor(0.1);
		assertFalse(picture.exists());
		assertTrue(icons[0].isVisible() && icons[1].isVisible() && icons[2].isVisible());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}

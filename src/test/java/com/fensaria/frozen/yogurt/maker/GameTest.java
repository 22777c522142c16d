/*
 * Plays the game through Device from a fresh start in each test, the way a player would, and
 * asserts what results: the scene the engine shows, which Android views are visible, the tile,
 * position and visibility of scene sprites read by field name, and AndEngine or Ads log lines
 * counted as sounds played or ads asked for. JUnit makes a new instance for each test, so each
 * test gets its own Device, activity and main Looper clock. Most tests reach their screen through
 * Device's round helpers, so the coordinates and waits there must match the screens checked here.
 */
package com.fensaria.frozen.yogurt.maker;

import static com.fensaria.frozen.yogurt.maker.Device.field;
import static com.fensaria.frozen.yogurt.maker.Device.played;
import static com.fensaria.frozen.yogurt.maker.Device.sprite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.google.android.gms.ads.AdView;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * One test for each part of the game, each played from the start as a player plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * Built in the field initializer, so the security manager, inline AsyncTask executor and
	 * activity setup in Device's constructor are in place before any test method runs.
	 */
	private final Device device = new Device();
	/**
	 * The same activity object as device.game, so what is read from it reflects every tap and wait
	 * made through device.
	 */
	private final Game game = device.game;

	/**
	 * Asks the adapter, not the list's children, so items scrolled out of view are counted too.
	 */
	private int listCount(int listId) {
		return ((TwoWayView) game.findViewById(listId)).getAdapter().getCount();
	}

	@Test
	public void startShowsSplashForThreeSecondsThenMenuWithMusic() {
		// Device has already idled 50 ms, so after 2.9 s more the clock is at about 2.95 s and the
		// splash still shows; the next 0.2 s takes it to about 3.15 s, past three seconds, and the
		// menu appears.
		assertEquals("SplashScene", device.scene());
		assertTrue(game.getMusic()[0].isPlaying());
		device.passTime(2.9);
		assertEquals("SplashScene", device.scene());
		device.passTime(0.2);
		assertEquals("MenuScene", device.scene());
	}

	@Test
	public void playOpensFlavourListOfNine() {
		device.toFlavours();
		assertEquals("Selectionscene", device.scene());
		assertTrue(device.visible(R.id.list));
		assertTrue(((TwoWayView) game.findViewById(R.id.list)).getAdapter() instanceof SimpleListAdapter);
		assertEquals(9, listCount(R.id.list));
	}

	@Test
	public void soundButtonSwitchesMusicAndClicksOffAndOn() {
		// Four seconds gets past the splash, so (728, 60) lands on the menu's sound button.
		device.passTime(4);
		device.tap(728, 60);
		// Each check uses the opposite value as its default, so it passes only if the tap actually
		// wrote soundInfo: 1 after the first tap, 0 after the second.
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertFalse(game.getMusic()[0].isPlaying());
		assertEquals(3, sprite(game.getMenuScene(), "soundButton").getCurrentTileIndex());
		// played counts log lines, so this shows the first tap's click was logged once.
		assertEquals(1, played("click.ogg"));
		device.tap(728, 60);
		assertEquals(0, game.getSharedPreferences().getInt("soundInfo", 1));
		assertTrue(game.getMusic()[0].isPlaying());
		assertEquals(2, sprite(game.getMenuScene(), "soundButton").getCurrentTileIndex());
		assertEquals("the click of a tap made while sound was off stays silent", 1, played("click.ogg"));
	}

	@Test
	public void backShowsTheDialogNoHidesItAndYesEnds() {
		device.toFlavours();
		// Each Back is followed by 0.5 s of game time before the dialog's buttons are checked or
		// tapped; while the dialog shows, the flavour list is hidden.
		device.back();
		device.passTime(0.5);
		assertFalse(device.visible(R.id.list));
		assertTrue(sprite(game.getSelectionscene(), "noButton").contains(508, 290));
		device.tap(508, 290);
		assertTrue(device.visible(R.id.list));
		assertFalse(sprite(game.getSelectionscene(), "noButton").contains(508, 290));
		device.back();
		device.passTime(0.5);
		// Yes calls System.exit; Device's security manager turns that into ExitCalled on the test
		// thread, so assertThrows catches it and the test JVM keeps running.
		assertThrows(Device.ExitCalled.class, () -> device.tap(316, 290));
	}

	@Test
	public void freeFlavourOpensWashingWithItsBowl() {
		device.toFlavours();
		// Picking position 2 sets fruitvalue to 3, so fruits are numbered from 1, as RulesTest's
		// pick of position 5 giving 6 also shows.
		device.pick(R.id.list, 2);
		assertEquals("WashingScene", device.scene());
		assertEquals(3, game.fruitvalue);
		assertEquals(11, sprite(game.getWashingScene(), "fruitbowl").getCurrentTileIndex());
		assertFalse(device.visible(R.id.list));
	}

	@Test
	public void lockedFlavourRunsThePurchaseFlowUnpaid() {
		device.toFlavours();
		// Position 5 lies past the four free flavours and no sku has been set paid through
		// IInAppBillingService.Stub, so the purchase flow logs one failure, records nothing under
		// flavors and leaves the player on the list.
		device.pick(R.id.list, 5);
		assertEquals(1, Device.logged("AndEngine", "Purchase has failed"));
		assertFalse(game.getPurchased("flavors"));
		assertEquals("Selectionscene", device.scene());
		assertTrue(device.visible(R.id.list));
	}

	@Test
	public void washingShowsTheWashedFruitAndLeadsOn() {
		device.toFlavours();
		device.pick(R.id.list, 0);
		device.passTime(1.2);
		// The finger ends on the pool's drop point, so the last moves go on over it.
		device.drag(192, 288, 672, 165);
		// Right after the drop the bowl shows in the pool and the wash sound has played once, but
		// the next arrow is still hidden.
		Scene washing = game.getWashingScene();
		assertTrue(sprite(washing, "fruitbowlinpool").isVisible());
		assertEquals(1, played("washfruit.mp3"));
		assertFalse(sprite(washing, "nextarrow").isVisible());
		// After 5 s the pool bowl is at tile 4 and the arrow at (756, 252), the spot the washing,
		// cutting and mixing tests tap to go on, has appeared.
		device.passTime(5);
		assertEquals(4, sprite(washing, "fruitbowlinpool").getCurrentTileIndex());
		assertTrue(sprite(washing, "nextarrow").isVisible());
		device.tap(756, 252);
		assertEquals("CuttingScene", device.scene());
	}

	@Test
	public void cuttingTakesTwoKnifeTapsThenTheFruitGoesInTheBowl() {
		// Position 0 is fruit 1, which washing sends to cutting; the tap at (756, 252) is the
		// washing screen's next arrow.
		device.wash(0);
		device.tap(756, 252);
		// cut taps the knife twice at (272, 240) and then drags the cut fruit into the bowl;
		// RulesTest shows a single tap does not cut.
		device.cut();
		Scene cutting = game.getCuttingScene();
		assertEquals(1, played("cut.mp3"));
		assertTrue(sprite(cutting, "fruitinbowl").isVisible());
		assertEquals(2, sprite(cutting, "fruitinbowl").getCurrentTileIndex());
		device.tap(756, 252);
		assertEquals("Mixingscene", device.scene());
	}

	@Test
	public void mixingBlendsAfterTwoSpoonsOfSugar() {
		device.wash(0);
		device.tap(756, 252);
		device.cut();
		device.tap(756, 252);
		device.mix();
		Scene mixing = game.getMixingScene();
		// blender.mp3 has played once in the round, and the blender sprite is at tile 5 once mix's
		// final 8 s wait is over.
		assertEquals(1, played("blender.mp3"));
		assertEquals(5, sprite(mixing, "fruitinblender").getCurrentTileIndex());
		assertTrue(sprite(mixing, "nextarrow").isVisible());
		device.tap(756, 252);
		assertEquals("Freezingscene", device.scene());
	}

	@Test
	public void freezingSpoonsCreamThenTheRightArrowLeadsOn() {
		// toFreezing picks position 1, fruit 2, which washing sends straight to mixing, so this
		// round skips cutting.
		device.toFreezing();
		device.freeze();
		Scene freezing = game.getFreezingscene();
		assertTrue(sprite(freezing, "juiceinbowl").isVisible());
		// freeze ends with one more drag and a 3 s wait after the cream goes in, so tile 28 is the
		// cream after those steps; RulesTest checks the tile right after the cream drag instead.
		assertEquals(28, sprite(freezing, "creaminbowl").getCurrentTileIndex());
		assertTrue(sprite(freezing, "rightArrow").isVisible());
		// (600, 300) is the freezing screen's right arrow.
		device.tap(600, 300);
		assertEquals("Freezingscene2", device.scene());
	}

	@Test
	public void freezerTurnsTheClockOnceThenLeadsToDecoration() {
		device.toFreezing();
		device.freeze();
		device.tap(600, 300);
		device.passTime(0.5);
		// A tap at (700, 204), where the next arrow appears later, does nothing before the clock
		// has run, so the scene stays.
		device.tap(700, 204);
		assertEquals("Freezingscene2", device.scene());
		// freezer drags from (640, 288) into the freezer and then waits 6.5 s.
		device.freezer();
		Scene freezer = game.getFreezingscene2();
		assertEquals(12, sprite(freezer, "frezer").getCurrentTileIndex());
		// A rotation of 360, not 720, within 0.01 shows the needle made exactly one turn, and each
		// clock sound played once.
		assertEquals(360, sprite(freezer, "clocknedle").getRotation(), 0.01);
		assertEquals(1, played("zzclock1.mp3"));
		assertEquals(1, played("clock2.mp3"));
		assertTrue(sprite(freezer, "nextarrow").isVisible());
		device.tap(700, 204);
		assertEquals("DecorationScene", device.scene());
	}

	@Test
	public void decorationListsApplyTheChosenItems() {
		// toDecoration plays fruit 2 through freezing and the freezer into decoration.
		device.toDecoration();
		Scene decoration = game.getDecorationScene();
		// The category list has 6 entries; picking category 0 fills list3 with its 15 items.
		assertEquals(6, listCount(R.id.list2));
		device.pick(R.id.list2, 0);
		assertEquals(15, listCount(R.id.list3));
		device.pick(R.id.list3, 2);
		// Applying item 2 of category 0 sets the cup to tile 23 and hides the item list, yet next
		// stays hidden after this one choice.
		assertEquals(23, sprite(decoration, "yogurtcup").getCurrentTileIndex());
		assertFalse(device.visible(R.id.list3));
		assertFalse(sprite(decoration, "next").isVisible());
		device.pick(R.id.list2, 1);
		device.pick(R.id.list3, 3);
		GameAnimatedSprite fruit = sprite(decoration, "fruitinplate");
		// A second choice, item 3 of category 1, puts the fruit on the plate at tile 38 and shows
		// next.
		assertEquals(38, fruit.getCurrentTileIndex());
		assertTrue(sprite(decoration, "next").isVisible());
		// The fruit follows a 176-pixel drag to the right, so its x is checked to within 1 pixel
		// of 440.
		device.drag(324, 300, 500, 300);
		assertEquals(440, fruit.getX(), 1);
	}

	/**
	 * Plays a round to decoration, applies item 0 of category 2 and taps next at (684, 84), so the
	 * tests that use it start from the finished yogurt.
	 */
	private void decorateAndPressNext() {
		device.toDecoration();
		device.pick(R.id.list2, 2);
		device.pick(R.id.list3, 0);
		device.tap(684, 84);
	}

	@Test
	public void nextHidesTheListsAndShowsEatShareAndHome() {
		decorateAndPressNext();
		assertFalse(device.visible(R.id.list2));
		assertFalse(device.visible(R.id.list3));
		Scene decoration = game.getDecorationScene();
		// contains takes scene coordinates, which here equal screen pixels, so these points are
		// where a player taps eat, share and home.
		assertTrue(sprite(decoration, "eatbtn").contains(400, 180));
		assertTrue(sprite(decoration, "sharebtn").contains(680, 84));
		assertTrue(sprite(decoration, "homebtn").contains(520, 84));
	}

	@Test
	public void eatCapturesThePictureAndEachTouchBitesAHole() {
		decorateAndPressNext();
		device.tap(400, 180);
		// Eat saves a full-screen capture, 800 by 480, under external storage before eating
		// begins.
		File picture = new File(Environment.getExternalStorageDirectory(), "Kids Cooking Game/Frozen Yogurt Maker.png");
		Bitmap captured = BitmapFactory.decodeFile(picture.getPath());
		assertEquals(800, captured.getWidth());
		assertEquals(480, captured.getHeight());
		assertEquals("Now Start Eats", device.newToast());
		// While eating, the banner ad is invisible and the eat image view shows instead of the
		// yogurt and candy sprites.
		assertEquals(View.INVISIBLE, ((View) field(game, "adViewAdMobBanner")).getVisibility());
		assertFalse(sprite(game.getDecorationScene(), "yogurt").isVisible());
		assertFalse(sprite(game.getDecorationScene(), "candy").isVisible());
		assertTrue(device.visible(R.id.image_for_eat));
		device.tap(300, 300);
		Bitmap eaten = ((BitmapDrawable) game.getViewForEat().getDrawable()).getBitmap();
		// The alpha is the top byte of the pixel, taken with >>> 24 so it reads 0 to 255: the
		// tapped point is fully transparent while (100, 100), far from it, stays opaque.
		assertEquals(0, eaten.getPixel(300, 300) >>> 24);
		assertEquals(255, eaten.getPixel(100, 100) >>> 24);
	}

	@Test
	public void shareOpensAChooserForThePicture() {
		decorateAndPressNext();
		device.tap(680, 84);
		// newActivity returns the next activity the game started, here the share chooser wrapping
		// an ACTION_SEND of a PNG whose stream points at a file that exists.
		Intent chooser = device.newActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(stream.getPath()).isFile());
		// Sharing leaves the decoration buttons in place.
		assertTrue(sprite(game.getDecorationScene(), "eatbtn").contains(400, 180));
	}

	@Test
	public void yesOfTheDecorationDialogGoesHomeAndHidesTheEatenPicture() {
		decorateAndPressNext();
		device.tap(400, 180);
		// Back during eating opens the dialog; (316, 290) is Yes, which here returns to the menu
		// instead of ending the game.
		device.back();
		device.passTime(0.5);
		device.tap(316, 290);
		assertEquals("MenuScene", device.scene());
		assertFalse(device.visible(R.id.image_for_eat));
		// Going home takes the eat image away, detaches the home button from the scene and shows
		// the banner again, and a tap at the centre starts a new round.
		assertFalse(sprite(game.getDecorationScene(), "homebtn").hasParent());
		assertEquals(View.VISIBLE, ((View) field(game, "adViewAdMobBanner")).getVisibility());
		device.tap(400, 240);
		assertEquals("Selectionscene", device.scene());
	}

	@Test
	public void homeButtonGoesBackToTheMenu() {
		decorateAndPressNext();
		// (520, 84) is the home button; after it the eat button has no parent and Play starts a
		// new round.
		device.tap(520, 84);
		assertEquals("MenuScene", device.scene());
		assertFalse(sprite(game.getDecorationScene(), "eatbtn").hasParent());
		device.tap(400, 240);
		assertEquals("Selectionscene", device.scene());
	}

	@Test
	public void bannerSitsInItsLayoutAndEachScreenAsksForAnInterstitial() {
		ViewGroup banner = (ViewGroup) game.findViewById(R.id.lay_admob_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		device.toFlavours();
		// logged counts every matching line since the test began: two lines by the time the
		// flavour list shows, and one more when a flavour opens washing.
		assertEquals(2, Device.logged("Ads", "interstitial-ad-unit: no ad served"));
		device.pick(R.id.list, 0);
		assertEquals(3, Device.logged("Ads", "interstitial-ad-unit: no ad served"));
	}

	@Test
	public void pauseStopsMusicAndResumePlaysItUnlessSoundIsOff() {
		// Each pause stops the music; resume restarts it only while sound is on, so after the
		// sound button is tapped a resume leaves it silent.
		device.passTime(4);
		device.controller.pause();
		assertFalse(game.getMusic()[0].isPlaying());
		device.controller.resume();
		assertTrue(game.getMusic()[0].isPlaying());
		device.tap(728, 60);
		device.controller.pause();
		device.controller.resume();
		assertFalse(game.getMusic()[0].isPlaying());
	}
}

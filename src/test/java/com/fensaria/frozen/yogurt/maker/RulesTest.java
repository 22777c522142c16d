/*
 * Checks single rules of the game by placing it straight on a screen instead of playing a whole
 * round: show sets game.fruitvalue, calls the scene's createScene by reflection and hands the
 * scene to SceneManager. Purchases are driven through paid flags set on IInAppBillingService.Stub
 * and read back with getPurchased. Lock state is read from the lock ImageView each list adapter
 * builds, and the knife, spoon, freezing bowl and dialog rules are checked through sprite tiles,
 * positions, modifier counts and counted sound logs, as in GameTest.
 */
package com.fensaria.frozen.yogurt.maker;

import static com.fensaria.frozen.yogurt.maker.Device.played;
import static com.fensaria.frozen.yogurt.maker.Device.sprite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.vending.billing.IInAppBillingService;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;

import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the game rests on: routing, locks and purchases, the knife, the sugar spoon and the
 * dialogs. A screen is shown the way the game shows it: createScene, then SceneManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

	private final Device device = new Device();
	private final Game game = device.game;

	@Before
	public void loadTheScenes() {
		// Together with Device's 50 ms this puts each test 0.35 s into the game before it shows a
		// screen itself.
		device.passTime(0.3);
	}

	@After
	public void nothingStaysPaid() {
		// setPaid is called on the class rather than on this Device, so both skus any test here
		// sets paid are cleared after each test, pass or fail.
		IInAppBillingService.Stub.setPaid("flavors", false);
		IInAppBillingService.Stub.setPaid("cups", false);
	}

	/**
	 * fruitvalue is set before createScene so the screen is built for that fruit; the scene
	 * objects are reused, so each show rebuilds the same one.
	 */
	private void show(int fruitvalue, Scene scene) {
		game.fruitvalue = fruitvalue;
		try {
			// getMethod finds public methods only, so createScene must be public; a reflection
			// failure becomes an AssertionError and fails the test.
			scene.getClass().getMethod("createScene").invoke(scene);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		SceneManager.getInstance().setScene(scene);
	}

	@Test
	public void washingSendsFruits15679ToCuttingAnd2348ToMixing() {
		// Indexed by fruit - 1: fruit 2 reads next[1], Mixingscene, and fruit 5 reads next[4],
		// CuttingScene.
		String[] next = { "CuttingScene", "Mixingscene", "Mixingscene", "Mixingscene", "CuttingScene",
				"CuttingScene", "CuttingScene", "Mixingscene", "CuttingScene" };
		for (int fruit = 1; fruit <= 9; fruit++) {
			show(fruit, game.getWashingScene());
			device.passTime(1.2);
			// The same wash moves as Device.wash, without the flavour list, followed by the next
			// arrow tap.
			device.drag(192, 288, 600, 200);
			device.passTime(5);
			device.tap(756, 252);
			assertEquals("fruit " + fruit, next[fruit - 1], device.scene());
		}
	}

	private boolean locked(BaseAdapter adapter, int position) {
		// A row is built with no view to reuse and a throwaway parent; its lock counts as shown
		// only when the lock image holds a BitmapDrawable.
		ImageView lock = (ImageView) adapter.getView(position, null, new FrameLayout(game)).findViewById(R.id.lock);
		return lock.getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void everyListLocksItsPaidItemsUntilTheirPurchaseIsRecorded() {
		// Each row holds an adapter, the sku that unlocks it and how many leading items are free:
		// positions 0 to 3 for flavours, 0 to 5 for the rest.
		Object[][] lists = { { new SimpleListAdapter(game), "flavors", 4 }, { new CupListAdapter(game), "cups", 6 },
				{ new FruitListAdapter(game), "fruits", 6 }, { new CandyListAdapter(game), "candies", 6 },
				{ new CookieListAdapter(game), "cookies", 6 }, { new SpoonListAdapter(game), "spoons", 6 },
				{ new BgListAdapter(game), "bgs", 6 } };
		for (Object[] list : lists) {
			BaseAdapter adapter = (BaseAdapter) list[0];
			for (int position = 0; position < adapter.getCount(); position++) {
				// An item is expected locked exactly when its position is at or past the free
				// count, e.g. flavour position 4 and cup position 6.
				assertEquals(list[1] + " " + position, position >= (Integer) list[2], locked(adapter, position));
			}
			// setPurchesd records the sku directly, without the billing flow, after which no
			// position of that list may show a lock.
			game.setPurchesd((String) list[1], true);
			for (int position = 0; position < adapter.getCount(); position++) {
				assertFalse(list[1] + " " + position, locked(adapter, position));
			}
		}
		// The decoration category list shows no lock at any position.
		DecoListAdapter categories = new DecoListAdapter(game);
		for (int position = 0; position < categories.getCount(); position++) {
			assertFalse(locked(categories, position));
		}
	}

	@Test
	public void aPaidAnswerIsRecordedUnderItsSkuAndUnlocksTheItems() {
		// With flavors set paid, the first pick of locked position 5 only records the purchase,
		// leaving cups unrecorded; the second pick opens washing with fruitvalue 6.
		IInAppBillingService.Stub.setPaid("flavors", true);
		device.toFlavours();
		device.pick(R.id.list, 5);
		assertTrue(game.getPurchased("flavors"));
		assertFalse(game.getPurchased("cups"));
		device.pick(R.id.list, 5);
		assertEquals("WashingScene", device.scene());
		assertEquals(6, game.fruitvalue);
	}

	@Test
	public void lockedDecorationItemsStayUnpaidUntilBought() {
		// Category 0 item 7 is locked: unpaid, picking it leaves the cup at tile 15 and records
		// nothing; once paid, the first pick only records cups and the next one applies tile 28.
		show(1, game.getDecorationScene());
		device.pick(R.id.list2, 0);
		device.pick(R.id.list3, 7);
		assertFalse(game.getPurchased("cups"));
		assertEquals(15, sprite(game.getDecorationScene(), "yogurtcup").getCurrentTileIndex());
		IInAppBillingService.Stub.setPaid("cups", true);
		device.pick(R.id.list2, 0);
		device.pick(R.id.list3, 7);
		assertTrue(game.getPurchased("cups"));
		device.pick(R.id.list2, 0);
		device.pick(R.id.list3, 7);
		assertEquals(28, sprite(game.getDecorationScene(), "yogurtcup").getCurrentTileIndex());
	}

	@Test
	public void theKnifeCutsOnlyOnItsSecondTap() {
		// Fruit 5 is one washing sends to cutting, so the knife screen can be shown straight away.
		show(5, game.getCuttingScene());
		device.passTime(1);
		GameAnimatedSprite fruit = sprite(game.getCuttingScene(), "fruit");
		device.tap(272, 240);
		assertEquals(11, fruit.getCurrentTileIndex());
		device.drag(420, 254, 700, 288);
		assertEquals("the fruit is not draggable after one tap", 144, fruit.getX(), 0.5);
		device.passTime(1);
		// After one tap the bowl waits at x 1280, beyond the 800-pixel screen; the second tap
		// brings it to x 480 within a second.
		assertEquals(1280, sprite(game.getCuttingScene(), "fruitbowl").getX(), 0.5);
		device.tap(272, 240);
		assertEquals(12, fruit.getCurrentTileIndex());
		assertEquals(1, played("cut.mp3"));
		device.passTime(1);
		assertEquals(480, sprite(game.getCuttingScene(), "fruitbowl").getX(), 0.5);
		// Only after the second tap does dragging the cut fruit from (304, 254) show the next
		// arrow.
		device.drag(304, 254, 600, 288);
		assertTrue(sprite(game.getCuttingScene(), "nextarrow").isVisible());
	}

	@Test
	public void theSpoonCarriesSugarOnlyWhenFilledAndBlendingStartsOnTheSecondSpoon() {
		// Fruit 2 goes straight from washing to mixing.
		show(2, game.getMixingScene());
		Scene mixing = game.getMixingScene();
		device.passTime(1);
		device.drag(212, 288, 740, 156);
		assertEquals("moves over the blender after the drop", 1, sprite(mixing, "sugarbowl").getEntityModifierCount());
		device.passTime(2.5);
		// Dragging from (320, 180) before dipping the spoon brings nothing; dipping at (192, 264)
		// sets tile 22, and emptying over the blender sets 21 again.
		device.drag(320, 180, 560, 225);
		assertEquals("an empty spoon brings nothing", 21, sprite(mixing, "spoon").getCurrentTileIndex());
		device.drag(560, 225, 192, 264);
		assertEquals(22, sprite(mixing, "spoon").getCurrentTileIndex());
		device.drag(192, 264, 560, 225);
		assertEquals(21, sprite(mixing, "spoon").getCurrentTileIndex());
		device.passTime(2);
		assertEquals("one spoon does not blend", 0, played("blender.mp3"));
		// After one spoon the sugar bowl is still on screen at x 96; the second spoon starts the
		// blender and the bowl moves off to x -800.
		assertEquals(96, sprite(mixing, "sugarbowl").getX(), 0.5);
		device.drag(560, 225, 192, 264);
		device.drag(192, 264, 560, 225);
		device.passTime(1.6);
		assertEquals(1, played("blender.mp3"));
		assertEquals(-800, sprite(mixing, "sugarbowl").getX(), 0.5);
		// played counts logs since the test began, so in this second round 1 means no new blend
		// after one spoon and 2 means the second spoon blended; the first round's spoons do not
		// carry over.
		show(2, mixing);
		device.passTime(1);
		device.drag(212, 288, 740, 156);
		device.passTime(2.5);
		device.drag(320, 180, 192, 264);
		device.drag(192, 264, 560, 225);
		device.passTime(1.6);
		assertEquals("one spoon does not blend in the next round", 1, played("blender.mp3"));
		device.drag(560, 225, 192, 264);
		device.drag(192, 264, 560, 225);
		device.passTime(1.6);
		assertEquals(2, played("blender.mp3"));
	}

	@Test
	public void theFreezingBowlTakesTheFlavoursJuiceAndCream() {
		Scene freezing = game.getFreezingscene();
		// Fruit 6 gives juice tile 17 after the first drag; fruit 2, shown again in the same
		// scene, gives cream tile 45 right after the cream drag, before the further steps
		// Device.freeze adds.
		show(6, freezing);
		device.passTime(0.5);
		device.drag(560, 264, 250, 250);
		assertEquals(17, sprite(freezing, "juiceinbowl").getCurrentTileIndex());
		show(2, freezing);
		device.passTime(0.5);
		device.drag(560, 264, 250, 250);
		device.passTime(2);
		device.drag(544, 192, 150, 200);
		assertEquals(45, sprite(freezing, "creaminbowl").getCurrentTileIndex());
	}

	@Test
	public void aShownDialogTakesEveryTapButYesAndNoAndAHiddenOneTakesNone() {
		// With the menu's dialog showing, taps on Play and on the sound button do nothing, so the
		// scene stays and soundInfo still reads 0.
		device.passTime(4);
		device.back();
		device.passTime(0.5);
		device.tap(400, 240);
		device.tap(728, 60);
		assertEquals("MenuScene", device.scene());
		assertEquals(0, game.getSharedPreferences().getInt("soundInfo", 0));
		// After No at (508, 290) hides the dialog, the same Play tap starts a round.
		device.tap(508, 290);
		device.tap(400, 240);
		assertEquals("Selectionscene", device.scene());
	}

	@Test
	public void theDecorationDialogsNoEndsTheApp() {
		// In the decoration screen's dialog, a tap at (508, 290), where No sits in the other
		// dialogs, calls System.exit, which Device turns into ExitCalled; list2 is hidden while
		// the dialog shows.
		show(1, game.getDecorationScene());
		device.back();
		device.passTime(0.5);
		assertFalse(device.visible(R.id.list2));
		assertThrows(Device.ExitCalled.class, () -> device.tap(508, 290));
	}
}

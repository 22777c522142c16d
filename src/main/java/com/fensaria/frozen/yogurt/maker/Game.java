/*
 * Hosts the game's engine surface inside an Android layout and is reachable as a singleton through
 * getGameInstance once the engine options have been created. Startup runs onCreateEngineOptions to
 * read the display size and build a landscape camera, then onCreateResources to load shared
 * textures, audio and preferences, then onCreateScene to show a splash scene while a one-shot
 * timer builds the resources of eight gameplay scenes. The activity also owns Android overlay
 * views (two horizontal lists and an image) and ad views, which it touches only through
 * runOnUiThread so that engine-thread callers can use them. Item pickers map a tapped position to
 * a number passed to the decoration scene, leaving positions 0 to 5 free and gating the rest
 * behind a per-category flag in the "Data" preferences. An unbought item starts the billing
 * helper's purchase flow, whose listener stores that flag so the next tap unlocks it.
 */
package com.fensaria.frozen.yogurt.maker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fensaria.frozen.yogurt.maker.bgwork.AsyncTaskLoader;
import com.fensaria.frozen.yogurt.maker.interfaces.IAsyncCallback;
import com.fensaria.frozen.yogurt.maker.manager.ResourcesManager;
import com.fensaria.frozen.yogurt.maker.manager.SceneManager;
import com.fensaria.frozen.yogurt.maker.scene.CuttingScene;
import com.fensaria.frozen.yogurt.maker.scene.DecorationScene;
import com.fensaria.frozen.yogurt.maker.scene.Freezingscene;
import com.fensaria.frozen.yogurt.maker.scene.Freezingscene2;
import com.fensaria.frozen.yogurt.maker.scene.MenuScene;
import com.fensaria.frozen.yogurt.maker.scene.Mixingscene;
import com.fensaria.frozen.yogurt.maker.scene.Selectionscene;
import com.fensaria.frozen.yogurt.maker.scene.SplashScene;
import com.fensaria.frozen.yogurt.maker.scene.WashingScene;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameAnimatedSprite;
import com.fensaria.frozen.yogurt.maker.spritetouch.GameSprite;
import com.fensaria.frozen.yogurt.maker.util.IabHelper;
import com.fensaria.frozen.yogurt.maker.util.IabResult;
import com.fensaria.frozen.yogurt.maker.util.Inventory;
import com.fensaria.frozen.yogurt.maker.util.Purchase;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.lucasr.twowayview.TwoWayView;

/**
 * Scenes and helpers reach this activity through the static instance rather than a passed
 * reference, so most getters return null until the matching setup step has run.
 */
public class Game extends SimpleLayoutGameActivity {

	/**
	 * Covers the full display in pixels and carries the shared HUD; getSize and the sprite helpers
	 * lay things out in the same pixel space.
	 */
	public ZoomCamera m_Camera;
	/**
	 * Assigned at the start of onCreateEngineOptions; getGameInstance returns null before then.
	 */
	private static Game instance;
	/**
	 * Read once in initliazeVariable; getSize scales percentages against these, so every sprite
	 * and particle size depends on them being set before any scene builds.
	 */
	private static int screenWidth, screenHeight;
	/**
	 * Created inside a UI-thread runnable so it is bound to the main looper; getGameHandler can
	 * return null until that runnable has run.
	 */
	protected Handler handler;
	private HUD hud;
	public ImageView viewForEat;
	private WashingScene washingScene;
	private Selectionscene selectionscene;

	private TextureRegion[] splashResourceRegion;
	private TiledTextureRegion transImgRegion, dialogRegion;
	private Music[] music;
	private Sound[] sound;
	private MenuScene menuScreen;
	private Mixingscene mixingScene;
	private Freezingscene freezingscene;
	private Freezingscene2 freezingscene2;
	private SharedPreferences saveData;
	private SharedPreferences.Editor editData;
	private CuttingScene cuttingScene;
	private DecorationScene decorationScreen;
	private TextureRegion particleRegion;
	private PointParticleEmitter particleEmitter;
	private AdView adViewAdMobBanner;
	private InterstitialAd adMobInterstitial;
	/**
	 * Both start at 0; fruitvalue is overwritten by the first list's taps with position + 1,
	 * giving 1 to 9.
	 */
	public int flavorvalue, fruitvalue = 0;
	public IabHelper mHelper;
	private String ITEM_NAME;

	/**
	 * Points at R.id.list or R.id.list2 depending on whether mList or mdecoList ran last, and the
	 * back-key handling hides whichever it currently refers to.
	 */
	public TwoWayView mListView;
	public TwoWayView mFruitView;
	/**
	 * Looked up once in onCreateResources and shared by all six item pickers, each of which
	 * replaces its adapter and click listener, so only the last picker opened is active.
	 */
	public TwoWayView mIconsView;

	/**
	 * Runs when a purchase flow launched from any picker ends; on failure it only logs, so the
	 * item stays locked.
	 */
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				Debug.i("Purchase has failed");

			} else {
				String sku = purchase.getSku();
				// A bought category key is stored as true in preferences, which getPurchased reads
				// on the next tap, so one purchase unlocks positions 6 and above of that whole
				// category and survives restarts.
				if (sku.equals(flavors) || sku.equals(spoons)
						|| sku.equals(fruits) || sku.equals(cups)
						|| sku.equals(cookies) || sku.equals(candies)
						|| sku.equals(bgs)) {
					setPurchesd(sku, true);
				}
				if (sku.equals(ITEM_NAME)) {
					consumeItem();
				}

			}

		}
	};

	/**
	 * Second step of consumeItem: after a successful inventory query, the purchase recorded under
	 * ITEM_NAME is handed to consumeAsync with mConsumeFinishedListener.
	 */
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (!result.isFailure()) {
				mHelper.consumeAsync(inventory.getPurchase(ITEM_NAME),
						mConsumeFinishedListener);
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			result.isSuccess();
		}
	};

	/**
	 * Each string serves twice, as the product id passed to launchPurchaseFlow and as the boolean
	 * key in the "Data" preferences, so renaming one changes both.
	 */
	public String flavors = "flavors";
	public String spoons = "spoons";
	public String fruits = "fruits";
	public String cups = "cups";
	public String cookies = "cookies";
	public String candies = "candies";
	public String bgs = "bgs";

	public static Game getGameInstance() {
		return instance;
	}

	// initial;
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set first so that anything running in later lifecycle steps can already reach this
		// activity through getGameInstance.
		instance = this;
		// Must run before setEngineAndCamera, because the camera and resolution policy are sized
		// from screenWidth and screenHeight read here.
		initliazeVariable();
		return setEngineAndCamera();

	}

	private void initliazeVariable() {
		// get display size
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		hud = new HUD();

		// When already on the UI thread the runnable runs at once; otherwise it is posted, so the
		// handler appears a little later.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				handler = new Handler();
			}
		});
	}

	public Handler getGameHandler() {
		return handler;
	}

	/**
	 * Builds a camera from (0,0) to the display size and a RatioResolutionPolicy with the same
	 * ratio, so one camera unit equals one screen pixel and getSize percentages map straight onto
	 * the screen.
	 */
	private EngineOptions setEngineAndCamera() {

		m_Camera = new ZoomCamera(0, 0, screenWidth, screenHeight);
		m_Camera.setHUD(hud);
		m_Camera.setBoundsEnabled(true);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						screenWidth, screenHeight), m_Camera);
		// Both audio kinds must be enabled here, or the music and sound loads in onCreateResources
		// have no manager to use.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);

		return engineOptions;
	}

	// resource manager and initially Game resource
	@Override
	public void onCreateResources() {
		// The layout from getLayoutID is already the content view at this point, so the icon strip
		// can be found; every item picker later assumes this field is set.
		mIconsView = findViewById(R.id.list3);

		// Has to come before every getResourceManager call below and before the scenes'
		// createResource calls, which use the same manager.
		ResourcesManager.prepareManager(mEngine, this, m_Camera,
				getVertexBufferObjectManager());
		particleRegion = initializeParticleSystem("gfx/splash_screen/particle_point.png");
		// Opens preferences and the shared editor before anything reads them: onResumeGame,
		// getPurchased and setPurchesd all depend on this having run.
		saveData();
		setSplashResourceRegion(new TextureRegion[] { getResourceManager()
				.getSimpleRegion(800, 480, "gfx/splash_screen/splash_bg.png") });
		transImgRegion = getResourceManager().getTiledRegion(32, 28,
				"gfx/splash_screen/black_img.png", 1, 1);
		dialogRegion = getResourceManager().getAnimatedRegion("gfx/dialog/",
				"dialog.xml", new int[1], 4);

		setViewForEat(findViewById(R.id.image_for_eat));

		// The theme is index 0 of the music array, which onPauseGame and onResumeGame pause and
		// play.
		setMusic(getResourceManager().loadMusicResource(
				new String[] { "themesound.mp3" }));
		// Sounds are addressed by array index, so the order here is part of the contract: index 0
		// is the click played by list taps, and inserting a file shifts every later index.
		setSound(getResourceManager().loadSoundResource(
				new String[] { "click.ogg", "cut.mp3", "blender.mp3",
						"washfruit.mp3", "next.mp3", "eat.mp3", "zzclock1.mp3",
						"clock2.mp3" }));

	}

	// get the dialog n board resource
	public TiledTextureRegion getTransparentResource() {
		return transImgRegion;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	// resource manager
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	// particle region
	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public void setMusic(Music[] themeMusic) {
		this.music = themeMusic;
	}

	// music
	public Music[] getMusic() {
		return music;
	}

	// sound method
	public void setSound(Sound[] sound) {
		this.sound = sound;
	}

	public Sound[] getSound() {
		return sound;
	}

	// View for image
	public ImageView getViewForEat() {
		return viewForEat;
	}

	private void setViewForEat(ImageView viewForEat) {
		this.viewForEat = viewForEat;

	}

	@Override
	public Scene onCreateScene() {
		// Scene resources start building before the splash scene is returned, so the splash stays
		// on screen while they load after a 0.2 second delay.
		loadGameAsset(.2f);
		SplashScene splashScene = new SplashScene();
		splashScene.createResource();
		splashScene.createScene();
		return splashScene;
	}

	/**
	 * The callback only registers a TimerHandler; the eight createResource calls run from the
	 * engine's update loop once delay seconds have passed, and onComplete does nothing.
	 */
	private void loadGameAsset(final float delay) {
		final IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void workToDo() {
				mEngine.registerUpdateHandler(new TimerHandler(delay,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// Unregistered before building so the timer fires once; left
								// registered it would fire again each period and rebuild every
								// scene.
								mEngine.unregisterUpdateHandler(pTimerHandler);
								// Order here is the order scene objects appear; any getter such as
								// getMenuScene returns null until its line has run.
								menuScreenResource();
								washingSceneResource();
								cuttingsceneresource();
								selectionsceneresource();
								mixingSceneResource();
								freezingsceneresource();
								freezingscene2resource();
								decorationScreenResource();

							}
						}));

			}

			@Override
			public void onComplete() {
			}

		};
		// The loader is started on the UI thread, which Android requires for executing an
		// AsyncTask.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AsyncTaskLoader().execute(callback);

			}
		});

	}

	/**
	 * Each of these builders creates a fresh scene object and loads only its resources; the
	 * scene's createScene is called later, when it is shown, as mList does for the washing scene.
	 */
	private void decorationScreenResource() {
		decorationScreen = new DecorationScene();
		decorationScreen.createResource();

	}

	public DecorationScene getDecorationScene() {
		return decorationScreen;
	}

	private void mixingSceneResource() {
		mixingScene = new Mixingscene();
		mixingScene.createResource();

	}

	public Mixingscene getMixingScene() {
		return mixingScene;
	}

	// for washing scene
	private void washingSceneResource() {
		washingScene = new WashingScene();
		washingScene.createResource();

	}

	// to call washing scene
	public WashingScene getWashingScene() {
		return washingScene;
	}

	// scene creation
	private void cuttingsceneresource() {
		cuttingScene = new CuttingScene();
		cuttingScene.createResource();

	}

	// to get cutting scene
	public CuttingScene getCuttingScene() {
		return cuttingScene;
	}

	// scene creation of working of freezer

	private void freezingsceneresource() {
		freezingscene = new Freezingscene();
		freezingscene.createResource();

	}

	// to get Freezing scene
	public Freezingscene getFreezingscene() {
		return freezingscene;
	}

	// scene creation of working of freezing secocond scene

	private void freezingscene2resource() {
		freezingscene2 = new Freezingscene2();
		freezingscene2.createResource();

	}

	// to get Freezing scene
	public Freezingscene2 getFreezingscene2() {
		return freezingscene2;
	}

	// for instantiate for menu screen
	private void menuScreenResource() {
		menuScreen = new MenuScene();
		menuScreen.createResource();

	}

	// for instantiate for menu screen
	public MenuScene getMenuScene() {
		return menuScreen;
	}

	public Selectionscene getSelectionscene() {
		return selectionscene;
	}

	private void selectionsceneresource() {
		selectionscene = new Selectionscene();
		selectionscene.createResource();
	}

	// get splash screen Resource
	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	private void setSplashResourceRegion(TextureRegion[] splashResourceRegion) {
		this.splashResourceRegion = splashResourceRegion;
	}

	// soundInfo=0 mean sound is on
	// soundInfo=1 mean sound is off
	private void saveData() {
		// Private preferences file "Data" shared by sound settings and purchase flags.
		saveData = getSharedPreferences("Data", Context.MODE_PRIVATE);
		editData = saveData.edit();
		// Rewrites soundInfo with its stored value, or 0 when absent, so the key exists after the
		// first launch; the same editor is kept in editData and reused by setPurchesd.
		editData.putInt("soundInfo", saveData.getInt("soundInfo", 0));
		editData.commit();
	}

	public SharedPreferences getSharedPreferences() {
		return saveData;
	}

	public SharedPreferences.Editor getEditor() {
		return editData;
	}

	// get the hud
	public HUD getHud() {
		return hud;
	}

	// clear hud
	public void clearHud() {

		// Runs on the engine's update thread so touch areas, modifiers and children are removed
		// between frames rather than during a draw.
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				getHud().clearTouchAreas();
				getHud().clearEntityModifiers();
				getHud().detachChildren();

			}
		});

	}

	// set proportional to screen
	public float getSize(String dimension, float size) {
		// Converts a percentage to pixels: "w" scales by width, any other string by height. On a
		// 1280x720 display, ("w", 50) gives 640 and ("h", 5) gives 36; negatives work too, so
		// ("w", -300) gives -3840.
		float x;
		if (dimension.equals("w")) {
			x = (size / 100) * screenWidth;
		} else {
			x = (size / 100) * screenHeight;
		}

		return x;
	}

	// back key shows the current scene's dialog
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the dialog of whichever scene is current; a null current scene or an
		// unmatched scene does nothing, and false is returned for every key so the event is never
		// reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getSceneManager().getCurrentScene() != null) {
				if (getSceneManager().getCurrentScene().equals(
						getDecorationScene())) {
					// The overlay lists and eat image are Android views outside the engine scene,
					// so they are hidden here before the decoration dialog opens; mListView must
					// already have been set by mList or mdecoList.
					mListView.setVisibility(View.INVISIBLE);
					viewForEat.setVisibility(View.INVISIBLE);
					mIconsView.setVisibility(View.INVISIBLE);

					getDecorationScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(
						getMenuScene())) {

					getMenuScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(
						getWashingScene())) {
					getWashingScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(
						getMixingScene())) {

					getMixingScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(
						getFreezingscene())) {

					getFreezingscene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(
						getFreezingscene2())) {

					getFreezingscene2().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(
						getCuttingScene())) {

					getCuttingScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(
						getSelectionscene())) {

					getSelectionscene().appearDialog();
					// The selection scene also shows the flavor list, which is hidden after its
					// dialog is shown.
					mListView.setVisibility(View.INVISIBLE);

				}
			}
		}
		return false;
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.xml_file;
	}

	/**
	 * Runs after the layout is set as content, which is why the banner container can be found
	 * here; loading ads from this override ties them to surface setup.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		// AdMob
		loadAdMobLatest();
		return R.id.xmllayoutRenderSurfaceView;
	}

	private void loadAdMobLatest() {
		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		// A transparent smart banner is added to the layout container and asked for an ad at once.
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		adViewAdMobBanner.setAdUnitId(this.getString(R.string.add_mob_id));
		RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adRequest);

		// to load intersial
		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));

	}

	public void admobInterstial() {
		// Ad views are touched only on the UI thread, because callers may be on the engine thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Shows a ready interstitial; otherwise builds a new request and calls loadAd.
				if (adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				} else {
					AdRequest adRequest = new AdRequest.Builder().build();
					adMobInterstitial.loadAd(adRequest);
					adMobInterstitial.show();
				}
			}
		});
	}

	// To invisible Admob banner
	public void invisibleAdmob() {
		// Banner visibility changes are posted to the UI thread for the same reason as the
		// interstitial.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	// To visible Admob banner
	public void visibleAdmob() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.VISIBLE);
			}
		});

	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Assumes onCreateResources has filled the music array; index 0 is the looping theme.
		getMusic()[0].pause();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// soundInfo 1 means muted, so the theme only restarts when it is 0 or any other value;
		// both master volumes are set to 0.1 and the theme's own volume to 0.8 before looping
		// play.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			getEngine().getSoundManager().setMasterVolume(0.1f);
			getEngine().getMusicManager().setMasterVolume(0.1f);
			getMusic()[0].setVolume(0.8f);
			getMusic()[0].play();
			getMusic()[0].setLooping(true);
		}

	}

	// get the camera
	public ZoomCamera getCamera() {
		return m_Camera;
	}

	// *************particleSystem************//
	// particlesystem
	public TextureRegion initializeParticleSystem(String imgPath) {

		// Each call makes its own 512x512 bilinear atlas for one image, so the image must fit
		// inside that size.
		BuildableBitmapTextureAtlas buildable = new BuildableBitmapTextureAtlas(
				getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		TextureRegion particle_system = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(buildable, this, imgPath);

		try {
			// BlackPawn packing with spacing values 0, 1 and 1; if packing fails the stack trace
			// is printed and the region is still returned, though the atlas was never loaded.
			buildable.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 1));
			buildable.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		return particle_system;
	}

	// particle pos
	public void setParticlePos(float xPos, float yPos) {
		// Moves only the emitter made by the most recent particleSystem call, so that method must
		// run first or this field is null.
		particleEmitter.setCenter(xPos, yPos);
	}

	// particle system
	public BatchedSpriteParticleSystem particleSystem(float delay,
			float length, int particleCount, float fromScale, float toScale,
			TextureRegion textureRegion, float rotationX, float rotationY) {
		// The emitter starts at -300% of width, far left of the screen, so nothing shows where
		// intended until setParticlePos moves it.
		particleEmitter = new PointParticleEmitter(getSize("w", -300),
				getSize("h", 5));

		// Spawns between 10 and 50 particles per second, never more than particleCount alive at
		// once.
		BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(
				particleEmitter,
				10f,
				50f,
				particleCount,
				textureRegion,
				getVertexBufferObjectManager());

		float particlesMinLength = getSize("h", 1);
		float particlesMaxLength = getSize("h", length);

		// The four values are minimum X, maximum X, minimum Y and maximum Y acceleration, so
		// rotationX and rotationY bound horizontal acceleration and vertical acceleration runs
		// from 1% of height up to length% of height; with length 20 on a 720 high display, that is
		// 7.2 to 144.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(
				rotationX, rotationY, particlesMinLength, particlesMaxLength));
		// Scale changes over each particle's first five seconds, and both ends pass through
		// getSize, so fromScale 0.1 on a 1280 wide display becomes a scale factor of 1.28.
		particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(
				0, 5, getSize("w", fromScale), getSize("w", toScale)));

		particleSystem.setParticlesSpawnEnabled(true);

		// delay is the particle lifetime in seconds; setLifeTime sets the same value again.
		ExpireParticleInitializer<UncoloredSprite> expire = new ExpireParticleInitializer<UncoloredSprite>(
				delay);
		expire.setLifeTime(delay);
		particleSystem.addParticleInitializer(expire);
		return particleSystem;
	}

	// get Sprite
	public GameSprite getSimpleSprite(float xPos, float yPos, float width,
			float height, TextureRegion commonSimpleRegion) {
		// Position and size are all percentages: on 1280x720, (10, 20, 30, 40) places a sprite at
		// (128, 144) sized 384x288.
		return new GameSprite(getSize("w", xPos), getSize("h", yPos),
				getSize("w", width), getSize("h", height), commonSimpleRegion,
				getVertexBufferObjectManager());

	}

	// get Sprite
	public GameAnimatedSprite getAnimatedSprite(int regionId, float xPos,
			float yPos, TiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos),
				commonAnimatedRegion.getWidth(regionId),
				commonAnimatedRegion.getHeight(regionId), commonAnimatedRegion,
				getVertexBufferObjectManager());
	}

	// to set animatesprite with image fit
	public GameAnimatedSprite getAnimatedSprite(float xPos, float yPos,
			float width, float height, ITiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos),
				getSize("w", width), getSize("h", height), commonAnimatedRegion,
				getVertexBufferObjectManager());
	}

	// In-app

	@Override
	public void onCreate(Bundle bundle) {
		// Billing setup follows super.onCreate so mHelper exists before any list tap or
		// onActivityResult can use it.
		super.onCreate(bundle);
		loadInApp();
	}

	public void loadInApp() {
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup completes asynchronously and its result is only logged; nothing here blocks
		// purchases until it finishes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					Debug.i("In-app Billing setup failed: " + result);
				} else {
					Debug.i("In-app Billing is set up OK");
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees every activity result first; only results it does not handle
		// reach the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);

		}
	}

	public void consumeItem() {

		// Starts the query, then consume chain: inventory listener, then consumeAsync, then
		// mConsumeFinishedListener.
		mHelper.queryInventoryAsync(mReceivedInventoryListener);

	}

	public void setPurchesd(String item_name, Boolean purchsed) {
		// Uses the editor opened in saveData and commits synchronously, so a later getPurchased
		// call in the same session already sees true.
		editData.putBoolean(item_name, purchsed);
		editData.commit();

	}

	public Boolean getPurchased(String item_name) {
		// Returns false for any key never written, so an item category stays locked until a
		// purchase succeeds.
		return saveData.getBoolean(item_name, false);

	}

	public void setVisibleInvisibleToImageView(final int invisible) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// invisible is passed straight to setVisibility, so callers supply a View
				// visibility constant, not a boolean.
				viewForEat.setVisibility(invisible);
			}
		});
	}

	/**
	 * Binds the first list to R.id.list with a new adapter and listener on each call; positions 0
	 * to 3 are free, 4 to 8 need the flavors purchase, and any other position does nothing.
	 */
	public void mList(final int val)

	{

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				mListView = findViewById(R.id.list);
				mListView.setItemMargin(10);
				mListView.setAdapter(new SimpleListAdapter(Game.this));
				// Made visible unconditionally; the val checks below then override it, so val 1
				// hides it and any value besides 0 or 1 leaves it visible.
				mListView.setVisibility(View.VISIBLE);

				mListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							public void onItemClick(AdapterView<?> parent,
									View child, int position, long id) {
								// A free pick plays click sound 0, stores position + 1 in
								// fruitvalue, rebuilds the washing scene and switches to it, then
								// hides the list; position 2, for example, gives fruitvalue 3.
								if (position == 0) {
									getSound()[0].play();
									fruitvalue = 1;
									washingScene.createScene();
									SceneManager.getInstance().setScene(
											washingScene);
									mListView.setVisibility(View.INVISIBLE);

								}
								if (position == 1) {
									getSound()[0].play();
									fruitvalue = 2;
									washingScene.createScene();
									SceneManager.getInstance().setScene(
											washingScene);
									mListView.setVisibility(View.INVISIBLE);

								}
								if (position == 2) {
									getSound()[0].play();
									fruitvalue = 3;
									washingScene.createScene();
									SceneManager.getInstance().setScene(
											washingScene);
									mListView.setVisibility(View.INVISIBLE);

								}
								if (position == 3) {
									getSound()[0].play();
									fruitvalue = 4;
									washingScene.createScene();
									SceneManager.getInstance().setScene(
											washingScene);
									mListView.setVisibility(View.INVISIBLE);

								}
								if (position == 4) {
									// If flavors is not bought, the tap starts a purchase with
									// request code 1001 and leaves the scene unchanged; a later
									// tap after a successful purchase takes the free path with
									// fruitvalue 5.
									if (getPurchased(flavors) == true) {
										getSound()[0].play();
										fruitvalue = 5;
										washingScene.createScene();
										SceneManager.getInstance().setScene(
												washingScene);
										mListView.setVisibility(View.INVISIBLE);

									} else {
										mHelper.launchPurchaseFlow(Game.this,
												flavors, 1001,
												mPurchaseFinishedListener, "");

									}

								}
								if (position == 5) {
									if (getPurchased(flavors) == true) {
										getSound()[0].play();
										fruitvalue = 6;
										washingScene.createScene();
										SceneManager.getInstance().setScene(
												washingScene);
										mListView.setVisibility(View.INVISIBLE);

									} else {
										mHelper.launchPurchaseFlow(Game.this,
												flavors, 1001,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 6) {
									if (getPurchased(flavors) == true) {
										getSound()[0].play();
										fruitvalue = 7;
										washingScene.createScene();
										SceneManager.getInstance().setScene(
												washingScene);
										mListView.setVisibility(View.INVISIBLE);

									} else {
										mHelper.launchPurchaseFlow(Game.this,
												flavors, 1001,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 7) {
									if (getPurchased(flavors) == true) {
										getSound()[0].play();
										fruitvalue = 8;
										washingScene.createScene();
										SceneManager.getInstance().setScene(
												washingScene);
										mListView.setVisibility(View.INVISIBLE);

									} else {
										mHelper.launchPurchaseFlow(Game.this,
												flavors, 1001,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 8) {
									if (getPurchased(flavors) == true) {
										getSound()[0].play();
										fruitvalue = 9;
										washingScene.createScene();
										SceneManager.getInstance().setScene(
												washingScene);
										mListView.setVisibility(View.INVISIBLE);

									} else {
										mHelper.launchPurchaseFlow(Game.this,
												flavors, 1001,
												mPurchaseFinishedListener, "");
									}
								}

							}
						});

				if (val == 0) {
					mListView.setVisibility(View.VISIBLE);
				}
				if (val == 1) {
					mListView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Points mListView at the R.id.list2 category list, so back in the decoration scene hides this
	 * one; positions 0 to 5 open the cup, fruit, candy, cookie, spoon and background pickers, and
	 * others do nothing.
	 */
	public void mdecoList() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mListView = findViewById(R.id.list2);
				mListView.setItemMargin(10);
				mListView.setAdapter(new DecoListAdapter(Game.this));
				mListView.setVisibility(View.VISIBLE);

				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View child,
							int position, long id) {
						if (position == 0) {
							mcuplist();

						}
						if (position == 1) {
							mfruitList();
						}
						if (position == 2) {
							mcandyList();
						}
						if (position == 3) {
							mcookielist();
						}
						if (position == 4) {
							mspponlist();
						}
						if (position == 5) {

							mbgList();

						}
					}
				});

			}
		});

	}

	/**
	 * The cup picker, like the other five, hides the icon strip on any tap, even one that starts a
	 * purchase; positions 0 to 5 are free and 6 to 14 need the cups purchase, using request code
	 * 1004.
	 */
	public void mcuplist() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mIconsView.setItemMargin(10);
				mIconsView.setLongClickable(true);
				mIconsView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View child, int position, long id) {
								mIconsView.setVisibility(View.INVISIBLE);

								// Positions map to animatecup arguments 16 and 22 to 26, then 27
								// to 29, then wrap to 17 to 21, so the argument is looked up
								// rather than computed from the position.
								if (position == 0) {
									decorationScreen.animatecup(16);
								}
								if (position == 1) {
									decorationScreen.animatecup(22);
								}
								if (position == 2) {
									decorationScreen.animatecup(23);
								}
								if (position == 3) {
									decorationScreen.animatecup(24);
								}
								if (position == 4) {
									decorationScreen.animatecup(25);
								}
								if (position == 5) {
									decorationScreen.animatecup(26);
								}
								if (position == 6) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(27);

									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 7) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(28);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 8) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(29);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 9) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(17);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 10) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(18);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 11) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(19);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 12) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(20);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 13) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(21);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}

								if (position == 14) {
									if (getPurchased(cups) == true) {
										decorationScreen.animatecup(22);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cups, 1004,
												mPurchaseFinishedListener, "");

									}
								}

							}
						});

				mIconsView.setAdapter(new CupListAdapter(Game.this));
				mIconsView.setVisibility(View.VISIBLE);

			}
		});

	}

	/**
	 * Fruit topping picker: positions 0 to 5 call animatefruit with 30, 31 and 37 to 40, while 6
	 * to 14 need the fruits purchase under request code 1003 and give 41 to 44, then 32 to 36.
	 */
	public void mfruitList() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				mIconsView.setItemMargin(10);

				mIconsView.setAdapter(new FruitListAdapter(Game.this));
				mIconsView.setVisibility(View.VISIBLE);

				mIconsView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View child, int position, long id) {
								mIconsView.setVisibility(View.INVISIBLE);

								if (position == 0) {
									decorationScreen.animatefruit(30);
								}
								if (position == 1) {
									decorationScreen.animatefruit(31);
								}
								if (position == 2) {
									decorationScreen.animatefruit(37);
								}
								if (position == 3) {
									decorationScreen.animatefruit(38);
								}
								if (position == 4) {
									decorationScreen.animatefruit(39);
								}
								if (position == 5) {
									decorationScreen.animatefruit(40);
								}
								if (position == 6) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(41);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 7) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(42);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 8) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(43);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 9) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(44);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 10) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(32);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 11) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(33);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}

								if (position == 12) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(34);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 13) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(35);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 14) {
									if (getPurchased(fruits) == true) {
										decorationScreen.animatefruit(36);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												fruits, 1003,
												mPurchaseFinishedListener, "");
									}
								}

							}
						});

			}
		});

	}

	/**
	 * Cookie picker: free positions give animatecookie 0, 1 and 7 to 10, while positions 6 to 14
	 * need the cookies purchase under request code 1005 and give 11 to 14, then 2 to 6.
	 */
	public void mcookielist() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mIconsView.setItemMargin(10);

				mIconsView.setAdapter(new CookieListAdapter(Game.this));
				mIconsView.setVisibility(View.VISIBLE);

				mIconsView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View child, int position, long id) {
								mIconsView.setVisibility(View.INVISIBLE);

								if (position == 0) {
									decorationScreen.animatecookie(0);
								}
								if (position == 1) {
									decorationScreen.animatecookie(1);
								}
								if (position == 2) {
									decorationScreen.animatecookie(7);
								}
								if (position == 3) {
									decorationScreen.animatecookie(8);
								}
								if (position == 4) {
									decorationScreen.animatecookie(9);
								}
								if (position == 5) {
									decorationScreen.animatecookie(10);
								}

								if (position == 6) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(11);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 7) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(12);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 8) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(13);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 9) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(14);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 10) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(2);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 11) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(3);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}

								if (position == 12) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(4);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 13) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(5);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 14) {
									if (getPurchased(cookies) == true) {
										decorationScreen.animatecookie(6);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												cookies, 1005,
												mPurchaseFinishedListener, "");
									}
								}
							}
						});

			}
		});

	}

	/**
	 * Spoon picker: free positions give animatespoon 61, 62 and 68 to 71, while positions 6 to 14
	 * need the spoons purchase under request code 1002 and give 72 to 74, then 63 to 67, then 68.
	 */
	public void mspponlist() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mIconsView.setItemMargin(10);
				mIconsView.setAdapter(new SpoonListAdapter(Game.this));
				mIconsView.setVisibility(View.VISIBLE);

				mIconsView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View child, int position, long id) {
								mIconsView.setVisibility(View.INVISIBLE);

								if (position == 0) {
									decorationScreen.animatespoon(61);
								}
								if (position == 1) {
									decorationScreen.animatespoon(62);
								}
								if (position == 2) {
									decorationScreen.animatespoon(68);
								}
								if (position == 3) {
									decorationScreen.animatespoon(69);
								}
								if (position == 4) {
									decorationScreen.animatespoon(70);
								}
								if (position == 5) {
									decorationScreen.animatespoon(71);
								}
								if (position == 6) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(72);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 7) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(73);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 8) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(74);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 9) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(63);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 10) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(64);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 11) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(65);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 12) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(66);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}
								if (position == 13) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(67);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}

								if (position == 14) {
									if (getPurchased(spoons) == true) {
										decorationScreen.animatespoon(68);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												spoons, 1002,
												mPurchaseFinishedListener, "");

									}
								}
							}
						});
			}
		});
	}

	/**
	 * Background picker: free positions give animatebg 0 and 7 to 11, while positions 6 to 14 need
	 * the bgs purchase under request code 1007 and give 12 to 14, then 1 to 6.
	 */
	public void mbgList() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mIconsView.setItemMargin(10);
				mIconsView.setAdapter(new BgListAdapter(Game.this));
				mIconsView.setVisibility(View.VISIBLE);

				mIconsView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View child, int position, long id) {
								mIconsView.setVisibility(View.INVISIBLE);

								if (position == 0) {
									decorationScreen.animatebg(0);
								}
								if (position == 1) {
									decorationScreen.animatebg(7);
								}
								if (position == 2) {
									decorationScreen.animatebg(8);
								}
								if (position == 3) {
									decorationScreen.animatebg(9);
								}
								if (position == 4) {
									decorationScreen.animatebg(10);
								}
								if (position == 5) {
									decorationScreen.animatebg(11);
								}
								if (position == 6) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(12);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 7) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(13);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 8) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(14);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 9) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(1);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 10) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(2);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 11) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(3);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}

								if (position == 12) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(4);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 13) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(5);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 14) {
									if (getPurchased(bgs) == true) {
										decorationScreen.animatebg(6);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												bgs, 1007,
												mPurchaseFinishedListener, "");
									}
								}

							}
						});
			}
		});
	}

	/**
	 * Candy picker: free positions give animatecandy 45, 46 and 52 to 55, while positions 6 to 14
	 * need the candies purchase under request code 1006 and give 56 to 59, then 47 to 51.
	 */
	public void mcandyList() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mIconsView.setItemMargin(10);
				mIconsView.setAdapter(new CandyListAdapter(Game.this));
				mIconsView.setVisibility(View.VISIBLE);

				mIconsView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View child, int position, long id) {
								mIconsView.setVisibility(View.INVISIBLE);

								if (position == 0) {
									decorationScreen.animatecandy(45);
								}
								if (position == 1) {
									decorationScreen.animatecandy(46);
								}
								if (position == 2) {
									decorationScreen.animatecandy(52);
								}
								if (position == 3) {
									decorationScreen.animatecandy(53);
								}
								if (position == 4) {
									decorationScreen.animatecandy(54);
								}
								if (position == 5) {
									decorationScreen.animatecandy(55);
								}
								if (position == 6) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(56);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 7) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(57);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 8) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(58);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 9) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(59);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 10) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(47);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 11) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(48);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}

								if (position == 12) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(49);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 13) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(50);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}
								if (position == 14) {
									if (getPurchased(candies) == true) {
										decorationScreen.animatecandy(51);
									} else {
										mHelper.launchPurchaseFlow(Game.this,
												candies, 1006,
												mPurchaseFinishedListener, "");
									}
								}

							}
						});

			}
		});

	}
}

/*
 * Acts as the libGDX application: the constructor stores the two handlers and publishes the static
 * instance, initGameSettings fixes input and an 800x480 logical screen, and create sets up image
 * regions and audio before building LSDefenseGame. Each frame, render runs game logic and draws
 * the world between begin and end, and renderHUD draws the HUD the same way. Touch and key
 * callbacks are forwarded to the game. LSDefenseGame reads instance and promoHandler in its
 * constructor, so the constructor must run before create.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

public class LSDefenseMain extends StageApplicationAdapter {
    public static LSDefenseMain instance;
    public LSDefenseGame game;
    protected int lastTouchX;
    protected int lastTouchY;
    public static final String REC_PATH = "brivavan/littlesoldier_halloween/";
    public ILSDefenseHandler handler;
    public IPromoSystemDeviceHandler promoHandler;

    public LSDefenseMain(ILSDefenseHandler handler, IPromoSystemDeviceHandler promoHandler) {
        this.handler = handler;
        this.promoHandler = promoHandler;
        // handler.init runs before instance is published, so it must not depend on
        // LSDefenseMain.instance.
        handler.init();
        instance = this;
    }

    @Override
    public void initGameSettings() {
        // Catching menu and back keys delivers them to pKeyDown and pKeyUp instead of letting the
        // system act on them.
        Gdx.input.setCatchMenuKey(true);
        Gdx.input.setCatchBackKey(true);
        // World and HUD both use an 800x480 logical resolution, independent of the device size set
        // in create.
        Global.setScreenResolution(800, 480);
        Global.setHUDResolution(800, 480);
        Global.needItalicFont = true;
        Global.needBoldFont = true;
        setFps(30);
        Global.setFrameDuration(50);
        setEnablePinchZoom(true);
        TextureManager.localizeImage = true;
    }

    @Override
    public void create() {
        super.create();
        ImageRegion.set(Region.paths, Region.widths, Region.heights);
        Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        String suffix;
        // iOS gets .caf files and other platforms .ogg; the suffix is appended to the
        // extension-less names below for both music and sounds.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            suffix = ".caf";
        } else {
            suffix = ".ogg";
        }
        SoundPlayer.setSuffix(suffix);
        MusicPlayer.setSuffix(suffix);
        String[] musics = { Sys.soundRoot + "main", Sys.soundRoot + "bomber_alert" };
        // Parallel to musics: main loops, and bomber_alert plays once.
        boolean[] loops = { true, false };
        MusicPlayer.init(musics, loops);
        // Lowers track 0, the looping main music, to 0.3 volume.
        MusicPlayer.setVolume(0, 0.3f);
        // The numbered comments mark array indices, because sounds are referred to by position.
        String[] sounds = { Sys.soundRoot + "airmissile0",
                Sys.soundRoot + "airmissile1",
                Sys.soundRoot + "airmissile2",
                Sys.soundRoot + "bomb_drop", // 3
                Sys.soundRoot + "bomb_explo",
                Sys.soundRoot + "bomber", // 5
                Sys.soundRoot + "btn",
                Sys.soundRoot + "cannon_explo0", // 7
                Sys.soundRoot + "cannon_explo1",
                Sys.soundRoot + "cannon_explo2", // 9
                Sys.soundRoot + "cannon0",
                Sys.soundRoot + "cannon1", // 11
                Sys.soundRoot + "cannon2",
                Sys.soundRoot + "die0", // 13
                Sys.soundRoot + "die1",
                Sys.soundRoot + "enter_jeep", // 15
                Sys.soundRoot + "enter_kirov",
                Sys.soundRoot + "enter_moto", // 17
                Sys.soundRoot + "enter_plane0",
                Sys.soundRoot + "enter_plane1", // 19
                Sys.soundRoot + "enter_run_city",
                Sys.soundRoot + "enter_run_grass", // 21
                Sys.soundRoot + "enter_run_snow",
                Sys.soundRoot + "enter_tank0", // 23
                Sys.soundRoot + "enter_tank1",
                Sys.soundRoot + "enter_tank2", // 25
                Sys.soundRoot + "enter_truck",
                Sys.soundRoot + "explo0", // 27
                Sys.soundRoot + "logo",
                Sys.soundRoot + "mgun0", // 29
                Sys.soundRoot + "mgun1",
                Sys.soundRoot + "mgun2", // 31
                Sys.soundRoot + "missile0",
                Sys.soundRoot + "missile1", // 33
                Sys.soundRoot + "missile2",
                Sys.soundRoot + "pass", // 35
                Sys.soundRoot + "smoker",
                Sys.soundRoot + "start", // 37
                Sys.soundRoot + "upgrade0",
                Sys.soundRoot + "upgrade1", // 39
                Sys.soundRoot + "victory",
                Sys.soundRoot + "preparestart", // 41
                Sys.soundRoot + "bomber1" };
        SoundPlayer.init(sounds);
        SoundPlayer.setSndLength(new long[] { 1323, 1811, 1811, 4109, 2043, 15487, 650, 1021, 3186,
                1834, 1834, 5735, 3831, 1091, 1811, 2577, 2972, 2182, 4318, 4272, 4133, 3157, 3390,
                3482, 8382, 4318, 3413, 2229, 441, 348, 603, 650, 1323, 952, 1346, 1068, 580, 4806,
                487, 952, 10704 });
        SoundPlayer.setMaxSndSum(8);
        // Indices 0 and 1 keep their default minDivide; every index from 2 on is set to 350.
        for (int i = 2; i < SoundPlayer.minDivide.length; i++) {
            SoundPlayer.minDivide[i] = 350;
        }
        for (int i = 0; i < SoundPlayer.minDivide.length; i++) {
            SoundPlayer.setMultiSum(i, 2);
        }
        // Index 28 (logo) is overridden after both loops, so it keeps minDivide 0 and multi sum 6;
        // moving these lines before the loops would lose the override.
        SoundPlayer.minDivide[28] = 0;
        SoundPlayer.setMultiSum(28, 6);
        // The game is built last, once audio is ready and instance is set.
        game = new LSDefenseGame();
    }

    @Override
    public void render(Graphics g) {
        // Logic advances once per frame, before anything is drawn.
        game.logic();
        g.begin();
        // Blending is enabled inside each begin/end pair so translucent sprites and text shadows
        // blend.
        g.enableBlending();
        game.render(g);
        g.end();
    }

    @Override
    public void renderHUD(Graphics g) {
        g.begin();
        g.enableBlending();
        game.renderHUD(g);
        g.end();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean pTouchDown(float x, float y, int pointer) {
        // Each world-touch callback forwards to the game and returns false.
        game.pointerPressed(x, y, pointer);
        return false;
    }

    @Override
    public boolean pTouchDragged(float x, float y, int pointer) {
        game.pointerDragged(x, y, pointer);
        return false;
    }

    @Override
    public boolean pTouchUp(float x, float y, int pointer) {
        game.pointerReleased(x, y, pointer);
        return false;
    }

    @Override
    public void pHUDToucDown(float x, float y, int pointer) {
        // HUD touches go through the game's HUD methods, where the promotion overlay can consume
        // them first.
        game.HUDPointerPressed(x, y, pointer);
    }

    @Override
    public void pHUDTouchDragged(float x, float y, int pointer) {
        game.HUDPointerDragged(x, y, pointer);
    }

    @Override
    public void pHUDTouchUp(float x, float y, int pointer) {
        game.HUDPointerReleased(x, y, pointer);
    }

    @Override
    public void pKeyTyped(char character) {
        game.keyTyped(character);
        // Typed characters reach the game and then the superclass; key down and key up go only to
        // the game.
        super.pKeyTyped(character);
    }

    @Override
    public void pKeyDown(int keycode) {
        game.keyDown(keycode);
    }

    @Override
    public void pKeyUp(int keycode) {
        game.keyUp(keycode);
    }

}

/*
 * Implements the game, promotion and analytics handler interfaces mostly with empty bodies, fixed
 * return values or console output, so no platform service is reached. Two methods have real
 * effects: buy(int) credits points straight to the cover's point value, and exitGame asks libGDX
 * to close the application. Device queries such as language, version, package name and installed
 * packages always answer with constants.
 */
package com.brivavan.littlesoldiers;

import com.badlogic.gdx.Gdx;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

public class ILSDefenseHandlerAdapter implements ILSDefenseHandler, UMGameHandler, IPromoSystemDeviceHandler {

    @Override
    public void laterInit() {
    }

    @Override
    public void showConfirmDialog(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            System.out.println(texts[i]);
        }

    }

    @Override
    public void showEnterShopDialog(String shopName) {
        System.out.println("enter shop " + shopName);
    }

    @Override
    public void buy(int type) {
        // type indexes this six-entry table, so buy(2) adds 18000 points; a type outside 0..5
        // throws ArrayIndexOutOfBoundsException before any point is added.
        int[] values = new int[] { 3000, 10000, 18000, 35000, 52000, 100000 };
        // Requires LSDefenseCover.instance to be set, so this only works once the cover screen
        // exists.
        LSDefenseCover.instance.point.addValue(values[type]);
    }

    @Override
    public void shareGame() {
    }

    @Override
    public int getSystemLanguage() {
        // Always reports language 0, whatever the device setting.
        return 0;
    }

    @Override
    public String getVersionName() {
        return "1.0.0";
    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }

    @Override
    public void setEnableAdRequest(boolean b) {
    }

    @Override
    public void notifyEvents(String... texts) {

    }

    @Override
    public void showToast(String str) {
    }

    @Override
    public void init() {
    }

    @Override
    public void bonus(String currency, int amount, double inGameCurrencyAmount,
            int reason) {
    }

    @Override
    public void use(String item, int amount, double price) {
    }

    @Override
    public void pay(double cash, double inGameCurrencyAmount, int source) {
    }

    @Override
    public void bonus(double d, int reason) {
    }

    @Override
    public void pay(double currencyAmount, String currency, int amount, double price, int source) {

    }

    @Override
    public void startLevel(String level) {

    }

    @Override
    public void failLevel(String level) {

    }

    @Override
    public void finishLevel(String level) {

    }

    @Override
    public void setPlayerLevel(String level) {

    }

    @Override
    public void setPlayerInfo(String id, int age, int gender, String gameLevel) {
    }

    @Override
    public void buy(String item, int amount, double price) {
    }

    @Override
    public void addRewardPoints(int points) {

    }

    @Override
    public void prepareFeedbackReward() {
    }

    @Override
    public void enterTapJoyOffers() {
    }

    @Override
    public String getPackageName() {
        return "com.brivavan.littlesoldiers";
    }

    @Override
    public String getIMEI() {
        // Returns a fixed 15-digit string rather than reading anything from the device.
        return "123456789123456";
    }

    @Override
    public String[] getInstalledPackages() {
        // A fixed list of two package names stands in for a real query of installed applications.
        return new String[] { "com.brivavan.game1", "com.brivavan.game2" };
    }

    @Override
    public void showDetails(String url) {
        // Only logs the URL; no browser or store page is opened.
        System.out.println("enterURL====" + url);
    }

    @Override
    public boolean jidiSound() {
        // Always returns true.
        return true;
    }

    @Override
    public void sdkExit() {

    }

    @Override
    public void sdkMoreGame() {

    }

    @Override
    public void exitGame() {
        // Gdx.app.exit asks libGDX to end the application after the current frame.
        Gdx.app.exit();
    }

    @Override
    public void makeScreenShot(String fileName) {
    }

}

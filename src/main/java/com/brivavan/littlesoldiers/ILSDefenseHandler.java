/*
 * Declares callbacks the game invokes on the hosting platform: initialization hooks, dialogs,
 * toasts and shop prompts, screenshots, sharing, purchases by item id, event reporting, ad
 * switching, version and language queries, and exit.
 */
package com.brivavan.littlesoldiers;

public interface ILSDefenseHandler {
    public void init();

    public void enterTapJoyOffers();

    public void laterInit();

    public void makeScreenShot(String fileName);

    public void showConfirmDialog(String... args);

    public void showToast(String args);

    public String getVersionName();

    public void shareGame();

    public void sdkMoreGame();

    public void sdkExit();

    public void buy(int itemId);

    public void notifyEvents(String... events);

    public void setEnableAdRequest(boolean enable);

    public boolean isAdEnabled();

    public boolean jidiSound();

    void showEnterShopDialog(String shopName);

    public int getSystemLanguage();
}

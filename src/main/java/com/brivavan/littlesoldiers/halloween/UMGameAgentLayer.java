/*
 * An abstract activity base that starts the game analytics agent when the activity is created and
 * reports each resume and pause to it. It keeps the most recently created instance in a static
 * field. Each UMGameHandler method is passed unchanged to the UMGameAgent static method of the
 * same name.
 */
package com.brivavan.littlesoldiers.halloween;

import android.content.Context;
import android.os.Bundle;

import com.brivavan.littlesoldiers.UMGameHandler;
import com.brivavan.util.CatAndroidApplication;
import com.umeng.analytics.game.UMGameAgent;

public abstract class UMGameAgentLayer extends CatAndroidApplication implements UMGameHandler {
    /**
     * Integer codes numbered 1 to 8. Nothing in these two classes reads them.
     */
    public static final int APP_STORE=1;
    public static final int ZHI_FU_BAO=2;
    public static final int WANG_YIN=3;
    public static final int CAI_FU_TONG=4;
    public static final int YI_DONG=5;
    public static final int LIAN_TONG=6;
    public static final int DIAN_XIN=7;
    public static final int PAYPAL=8;
    static private UMGameAgentLayer instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is stored after super.onCreate, so getInstance returns null until a
        // subclass has gone through this method.
        instance = this;
        UMGameAgent.init(this);
    }

    public static UMGameAgentLayer getInstance() {
        return instance;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The agent is notified after the superclass handler runs, for both resume and pause.
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }





    @Override
    public void bonus(double coin, int trigger) {
        UMGameAgent.bonus(coin, trigger);
    }

    @Override
    public void bonus(String item, int num, double price, int trigger) {
        UMGameAgent.bonus(item, num, price, trigger);
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    /**
     * Starts the agent with any supplied context, separately from the initialisation done in
     * onCreate.
     */
    public void init(Context context) {
        UMGameAgent.init(context);

    }

    @Override
    public void pay(double money, double coin, int source) {
        UMGameAgent.pay(money, coin, source);
    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {
        UMGameAgent.pay(money, item, number, price, source);
    }

    @Override
    public void setPlayerInfo(String pid, int age, int gender, String iac) {
        UMGameAgent.setPlayerInfo(pid, age, gender, iac);

    }

    @Override
    public void setPlayerLevel(String level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }
}

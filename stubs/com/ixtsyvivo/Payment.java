package com.ixtsyvivo;

import android.app.Activity;

import com.ixtsyvivo.entity.GameRoleInfo;
import com.ixtsyvivo.entity.OrderInfo;

/**
 * Stand-in for the channel sign-in and billing SDK (not rebuilt here): billing is not available
 * here, so every payment is answered as cancelled, never as paid.
 */
public class Payment {

    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        System.out.println("channel pay: " + orderInfo + " unpaid");
        Platform.getInstance().payNotifier.onCancel(orderInfo.getCpOrderID());
    }
}

/*
 * Checks that a Home_Model holding a Wallet1 survives Java serialization. It writes the model to
 * an in-memory stream, reads it back and expects the wallet's total_amount, "150", unchanged, so
 * the test fails if either class cannot be serialized.
 */
package com.zentetec.win.game.Money_M_Class;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Home_ModelTest {

    @Test
    public void aModelWithItsWalletSurvivesSerialization() throws Exception {
        Home_Model model = new Home_Model();
        model.wallet = new Wallet1();
        model.wallet.total_amount = "150";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(model);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals("150", ((Home_Model) in.readObject()).getWallet().getTotal_amount());
        }
    }
}

/*
 * Checks VehicleType as an ArrayAdapter item: the simple_list_item_1 row shows its text, and
 * getPosition and equality compare both the id and the description.
 */
package com.landanix.engineerassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VehicleTypeTest {

    @Test
    public void showsItsDescriptionAndIsEqualByIdAndDescription() {
        ArrayAdapter<VehicleType> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList(new VehicleType(3, "Van"), new VehicleType(4, "Lorry")));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // The row's text comes from the item's toString, so Lorry here shows that toString gives
        // the description.
        assertEquals("Lorry", ((TextView) adapter.getView(1, null, list)).getText().toString());

        assertEquals(new VehicleType(3, "Van"), adapter.getItem(0));
        // getPosition finds a new but equal object, so it matches by equals, not by identity.
        assertEquals(0, adapter.getPosition(new VehicleType(3, "Van")));
        assertNotEquals(new VehicleType(4, "Van"), adapter.getItem(0));
        assertNotEquals(new VehicleType(3, "Car"), adapter.getItem(0));
        // equals with null must give false rather than throw.
        assertNotEquals(adapter.getItem(0), null);
    }
}

/*
 * Robolectric tests that launch the calculator through the package's launcher intent, check its
 * labels and typeface, then type trip values into four fields and read the computed result from a
 * fifth. Each test gets a fresh activity from launch(), so typed values never carry over between
 * tests.
 */
package com.obrevik.travelcostcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obrevik.travelcostcalculator");
        // Fails early if the manifest's launcher entry does not point at MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist before
        // any lookup.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    private String result() {
        return field(R.id.editText5).getText().toString();
    }

    /**
     * Fields are filled one at a time, so the result may be recomputed several times from partial
     * input before the last value lands.
     */
    private void typeTrip(String price, String consumption, String distance, String travelers) {
        type(R.id.editText, price);
        type(R.id.editText2, consumption);
        type(R.id.editText3, distance);
        type(R.id.editText4, travelers);
    }

    @Test
    public void opensTheCalculatorWithLabelledFieldsInDroidSerif() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Fuel cost per 1 L", activity.unitCost.getText().toString());
        assertEquals("Travel cost per person", activity.tlCostPerPerson.getText().toString());
        Typeface droidSerif = activity.unitCost.getTypeface();
        // A plain TextView's default typeface serves as the baseline proving the label uses a
        // different one.
        assertNotEquals(new TextView(activity).getTypeface(), droidSerif);
        assertEquals(droidSerif, field(R.id.editText5).getTypeface());
    }

    @Test
    public void typingWorksOutTheFuelCostPerTraveler() {
        typeTrip("1.85", "6.5", "420", "3");
        // The expected value agrees with 1.85 × 6.5 × 420 / 100 / 3 = 16.835, rounded to two
        // places.
        assertEquals("16.84", result());
    }

    @Test
    public void zeroTravelersShowsZero() {
        typeTrip("1.85", "6.5", "420", "0");
        assertEquals("0", result());
    }

    @Test
    public void anEmptiedOrIncompleteFieldKeepsTheLastResult() {
        typeTrip("1.85", "6.5", "420", "3");
        // An empty field and a lone "." are both unparsable, and the earlier result must survive
        // each.
        type(R.id.editText2, "");
        assertEquals("16.84", result());
        type(R.id.editText2, ".");
        assertEquals("16.84", result());
    }
}

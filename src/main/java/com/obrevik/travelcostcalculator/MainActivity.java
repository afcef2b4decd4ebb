/*
 * Works out each traveller's share of a trip's fuel cost from four input fields and shows it in a
 * fifth. onCreate looks up the views, applies one asset font to all of them, and attaches a single
 * shared TextWatcher to the four inputs. Every edit then calls calculateResult, which parses all
 * four inputs, computes the cost and writes it to the output field.
 */
package com.obrevik.travelcostcalculator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {

    public TextView unitCost, fuelConsumption, achivDistance, nrOfTravelers, tlCostPerPerson;
    /**
     * The first four fields are inputs read by calculateResult; travelCostPerPerson is only
     * written to, as the output.
     */
    private EditText fuelPer1LCost, consumptionL100, achivedDistance, numberOfTravelers, travelCostPerPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initialize textviews
        unitCost = findViewById(R.id.textView);
        fuelConsumption = findViewById(R.id.textView2);
        achivDistance = findViewById(R.id.textView3);
        nrOfTravelers = findViewById(R.id.textView4);
        tlCostPerPerson = findViewById(R.id.textView5);

        // initialize edittexts
        fuelPer1LCost = findViewById(R.id.editText);
        consumptionL100 = findViewById(R.id.editText2);
        achivedDistance = findViewById(R.id.editText3);
        numberOfTravelers = findViewById(R.id.editText4);
        travelCostPerPerson = findViewById(R.id.editText5);

        // initialize font
        Typeface droidSerif = Typeface.createFromAsset(getAssets(), "DroidSerifRegular.ttf");

        unitCost.setTypeface(droidSerif);
        fuelConsumption.setTypeface(droidSerif);
        achivDistance.setTypeface(droidSerif);
        nrOfTravelers.setTypeface(droidSerif);
        tlCostPerPerson.setTypeface(droidSerif);

        fuelPer1LCost.setTypeface(droidSerif);
        consumptionL100.setTypeface(droidSerif);
        achivedDistance.setTypeface(droidSerif);
        numberOfTravelers.setTypeface(droidSerif);
        travelCostPerPerson.setTypeface(droidSerif);

        // One watcher instance serves all four inputs, since the calculation always rereads every
        // field rather than only the one that changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While any input is empty or not a number, parseDouble throws
                // NumberFormatException, which is caught here, so the output keeps its last value
                // until all four fields parse.
                try {
                    calculateResult();
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
        };

        // travelCostPerPerson gets no watcher, so writing the result there does not start another
        // calculation.
        fuelPer1LCost.addTextChangedListener(watcher);
        consumptionL100.addTextChangedListener(watcher);
        achivedDistance.addTextChangedListener(watcher);
        numberOfTravelers.addTextChangedListener(watcher);

    }

    /**
     * Reads the current text of all four inputs on each call; a field that fails to parse ends the
     * call before the output is touched.
     */
    private void calculateResult() throws NumberFormatException {
        Editable unit_cst_ds = fuelPer1LCost.getText();
        Editable consumption_ds = consumptionL100.getText();
        Editable distance_ds = achivedDistance.getText();
        Editable number_ds = numberOfTravelers.getText();

        double unit_cst_db = 0d; // defaults to 0
        double consumption_db = 0d;
        double distance_db = 0d;
        double number_db = 0d;

        // if the value returned from the datasource is NOT null
        if (unit_cst_ds != null)
            unit_cst_db = Double.parseDouble(unit_cst_ds.toString());
        if (consumption_ds != null)
            consumption_db = Double.parseDouble(consumption_ds.toString());
        if (distance_ds != null)
            distance_db = Double.parseDouble(distance_ds.toString());
        if (number_ds != null)
            number_db = Double.parseDouble(number_ds.toString());

        if (unit_cst_ds == null)
            unit_cst_db = Double.parseDouble(unit_cst_ds.toString());
        if (consumption_ds == null)
            consumption_db = Double.parseDouble(consumption_ds.toString());
        if (distance_ds == null)
            distance_db = Double.parseDouble(distance_ds.toString());
        if (number_ds == null)
            number_db = Double.parseDouble(number_ds.toString());

        // A traveller count of zero shows "0" instead of dividing by zero.
        if (number_db == 0d)
            travelCostPerPerson.setText("0");
        else {
            // cost = (UnitCost * Consumption * distance / 100) / NumberOfPersons
            double result = (unit_cst_db * consumption_db * distance_db / 100) / number_db;
            // The pattern rounds to two decimals with at least one integer digit, so 15 is shown
            // as "15.00".
            DecimalFormat nf = new DecimalFormat("0.00");
            travelCostPerPerson.setText(nf.format(result));
        }
    }
}

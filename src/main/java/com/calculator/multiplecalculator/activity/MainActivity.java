/*
 * Hosts one calculator screen at a time: three buttons each swap a fresh basic, scientific or BMI
 * fragment into the container, and the basic one is shown at first launch.
 */
package com.calculator.multiplecalculator.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calculator.multiplecalculator.R;
import com.calculator.multiplecalculator.fragments.Basiccalculatorfragment;
import com.calculator.multiplecalculator.fragments.Bmicalculatorfragment;
import com.calculator.multiplecalculator.fragments.Scientificcalculatorfragment;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.basic_button).setOnClickListener(this);
        findViewById(R.id.scientific_button).setOnClickListener(this);
        findViewById(R.id.bmi_button).setOnClickListener(this);
        // On recreation the fragment manager restores the last shown fragment itself, so replacing
        // it here would lose the screen the user had chosen.
        if (savedInstanceState == null) {
            showFragment(new Basiccalculatorfragment());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.basic_button:
                showFragment(new Basiccalculatorfragment());
                break;
            case R.id.scientific_button:
                showFragment(new Scientificcalculatorfragment());
                break;
            case R.id.bmi_button:
                showFragment(new Bmicalculatorfragment());
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment the container holds, and no back-stack entry is added,
        // so Back leaves the activity rather than returning to the previous calculator.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}

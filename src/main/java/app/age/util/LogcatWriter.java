package app.age.util;

import android.util.Log;

public class LogcatWriter extends LogWriter {

    public final AgeCalculator calculator;

    public LogcatWriter(AgeCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void write(String message) {
        // Each write replaces result, so birthDateFromAge returns the last message.
        calculator.result = message;
        Log.e("agere", calculator.result);
    }


}

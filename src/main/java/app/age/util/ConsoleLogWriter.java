/*
 * Writer that prints each message to standard output, ignoring the calculator.
 */
package app.age.util;

public class ConsoleLogWriter extends LogWriter {

    public ConsoleLogWriter(AgeCalculator calculator) {}

    @Override
    public void write(String message) {
        System.out.println(message);
    }
}

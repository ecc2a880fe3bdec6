/*
 * Character-to-character HashMap filled once in its instance initializer. Nested
 * TextHelper.putCharMapping calls, each given this map and an ASCII digit paired with a Bengali
 * digit, pass their results outward to a final put.
 */
package app.network;

import java.util.HashMap;

import app.util.TextHelper;

public final class AsciiToBengaliDigits extends HashMap<Character, Character> {
  {
    put(TextHelper.putCharMapping('9', this, TextHelper.putCharMapping('8', this,
        TextHelper.putCharMapping('7', this, TextHelper.putCharMapping('6', this, TextHelper.putCharMapping('5', this, TextHelper.putCharMapping('4', this, TextHelper.putCharMapping('3', this, TextHelper.putCharMapping('2', this, TextHelper.putCharMapping('1', this, Character.valueOf('১'), '২'), '৩'), '৪'), '৫'), '৬'), '৭'), '৮'), '৯'), '০'), '0');
  }
}

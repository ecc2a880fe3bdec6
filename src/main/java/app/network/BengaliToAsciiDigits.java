/*
 * Character-to-character HashMap filled in its instance initializer by the same kind of nested
 * TextHelper.putCharMapping chain, here with Bengali digits as the characters passed in and ASCII
 * digits beside them.
 */
package app.network;

import java.util.HashMap;

import app.util.TextHelper;

public final class BengaliToAsciiDigits  extends HashMap<Character, Character> {
  {
    put(TextHelper.putCharMapping('৯', this, TextHelper.putCharMapping('৮', this,
        TextHelper.putCharMapping('৭', this, TextHelper.putCharMapping('৬', this, TextHelper.putCharMapping('৫', this, TextHelper.putCharMapping('৪', this, TextHelper.putCharMapping('৩', this, TextHelper.putCharMapping('২', this, TextHelper.putCharMapping('১', this, Character.valueOf('1'), '2'), '3'), '4'), '5'), '6'), '7'), '8'), '9'), '0'), '০');
  }
}

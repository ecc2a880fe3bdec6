/*
 * Encrypts text to Base64 and decrypts it back with a DES key that is rebuilt on every call from
 * fixed strings, the package name and the class name. A caller constructs the helper, which sets
 * the static context and keySeed, and then calls process with Cipher.ENCRYPT_MODE or
 * Cipher.DECRYPT_MODE. process calls deriveKey and then encrypt or decrypt. deriveKey runs the
 * seed through a chain of bit filters, base changes, digit splits and a modulo step, ending in a
 * 12-character string whose bytes feed DESKeySpec. Every failure along that chain is caught in
 * process, which then returns null.
 */
package app.network;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import app.util.TextHelper;

public class CryptoHelper {
    /**
     * Both fields are static, so the most recently constructed instance sets the context and seed
     * that every instance uses.
     */
    public static Context appContext;
    public static String keySeed = "";

    /**
     * Must run before process, because deriveKey reads keySeed and dereferences appContext.
     */
    public CryptoHelper(Context appContext) {
        CryptoHelper.appContext = appContext;
        keySeed = CryptoHelper.appContext.getPackageName() + CryptoHelper.class.getSimpleName();
    }

    /**
     * Returns null when the mode is neither ENCRYPT_MODE nor DECRYPT_MODE, or when any step
     * throws, so callers must handle null. The key is rebuilt on every call because the derivation
     * keeps no cache.
     */
    public String process(String inputText, int mode) {
        String result = null;
        try {
            SecretKey desKey = deriveKey();
            if (mode == Cipher.ENCRYPT_MODE) {
                result = this.encrypt(inputText, desKey);
            } else if (mode == Cipher.DECRYPT_MODE) {
                result = this.decrypt(inputText, desKey);
            }
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    public String encrypt(String StrTObeEncrypt, SecretKey secretKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String base64EncryptedString = "";
        Cipher cipher = Cipher.getInstance("DES");
        // Encoding the plaintext as UTF-8 here pairs with the UTF-8 decoding in decrypt, so
        // non-ASCII text survives a round trip.
        byte[] plainTextBytes = StrTObeEncrypt.getBytes("UTF-8");
        byte[] buf = new byte[cipher.getBlockSize()];
        IvParameterSpec ivspec = new IvParameterSpec(buf);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // The cipher output is Base64 encoded with Android's DEFAULT flags, and decrypt decodes
        // with the same flags.
        byte[] base64Bytes = Base64.encode(cipher.doFinal(plainTextBytes), Base64.DEFAULT);
        base64EncryptedString = new String(base64Bytes);
        return base64EncryptedString;
    }

    public String decrypt(String StrTObeEncrypt, SecretKey secretKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String decryptedText = "";
        // The input is expected to be Base64 text such as encrypt produces.
        byte[] fromEncryptionBase64Bytes = StrTObeEncrypt.getBytes();

        byte[] text = Base64.decode(fromEncryptionBase64Bytes, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES");
        byte[] buf = new byte[cipher.getBlockSize()];
        IvParameterSpec ivspec = new IvParameterSpec(buf);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        // doFinal throws BadPaddingException or IllegalBlockSizeException when the input was not
        // made with the same key, and process turns that into null.
        byte[] plainTextBytes = cipher.doFinal(text);
        decryptedText = new String(plainTextBytes,"UTF-8");
        return decryptedText;
    }

    /**
     * Copies the characters from last to first, so "110" becomes "011". An empty array gives an
     * empty string.
     */
    public static String reverse(char[] charInput)
    {
        char[] strRev = new char[charInput.length];
        int i = 0;
        int y = charInput.length;

        for (; i < y; i++)
        {
            strRev[i] = charInput[y - (i + 1)];
        }
        return new String(strRev);
    }
    public final SecretKey deriveKey() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        String str = "CVBGcITAlohdfbcmIDlHYBMRADCOJILL";
        String str2 = "POHAGKlcHGJKcREQNLPUBVFAMlofbvcvAkgjhklgnBGFDCchgj";
        // The seed is the first constant, then keySeed, then the second constant. This makes the
        // key depend on the package name set in the constructor.
        str = TextHelper.appendAndBuild(TextHelper.newBuilderFrom(str), keySeed, str2);

        // Keep only the characters whose binary form reads the same backwards
        int seedLength = str.length();
        char[] seedChars = str.toCharArray();
        char[] palindromeChars = new char[seedLength];
        int palindromeCount = 0;
        for (int i = 0; i < seedLength; i++)
        {
            // For example, 'A' is 65, binary 1000001, which is kept; 'B' is 66, binary 1000010,
            // which is dropped.
            String binary = Integer.toBinaryString(seedChars[i]);
            String reversed = reverse(binary.toCharArray());
            if (reversed.contentEquals(binary))
            {
                palindromeChars[palindromeCount] = seedChars[i];
                palindromeCount++;
            }
        }

        str = new String(palindromeChars);
        seedLength = str.length();
        seedChars = str.toCharArray();
        int[] charCodes = new int[seedLength];
        for (int j = 0; j < seedLength; j++)
        {
            charCodes[j] = seedChars[j];
        }

        Arrays.toString(charCodes);
        String[] binaryCodes = new String[charCodes.length];
        for (int k = 0; k < charCodes.length; k++)
        {
            binaryCodes[k] = Integer.toBinaryString(charCodes[k]);
        }

        String s = null;
        int codeCount = binaryCodes.length;
        // Joins the binary form of every kept code, without separators, into one bit string.
        for (int idx = 0; idx < codeCount; idx++) {
            if (s == null) {
                s = binaryCodes[idx];
            } else {
                s = TextHelper.newBuilderFrom(s).append(binaryCodes[idx]).toString();
            }
        }

        // Used only in the length comparison that chooses how pickedBits becomes a number.
        String packageName = appContext.getClass().getPackage().getName();

        // Pick up to seven bits from the concatenated binary codes
        char[] bitChars = s.toCharArray();
        int bitCount = s.length();
        char[] pickedBits = new char[7];

        int firstPairCount = 0;
        int started = 0;
        int canTakeOne = 1;
        int secondPairCount = 0;
        int taken = 0;
        int headZeros = 0;
        int pairCount = 0;
        int extraOnes = 0;
        int ones = 0;
        int writePos = 0;
        int awaitingOne = 1;
        for (int i = 0; i < bitCount; i++) {
            // Bits before the first '1' are skipped. Once started is 1, every later bit goes
            // through the branches below.
            if (bitChars[i] == '1' || started == 1) {
                // The first three bits from the first '1' onward are copied unchanged. headZeros
                // counts the zeros among them, and that count decides which later branch runs.
                if (taken < 3) {
                    if (bitChars[i] == '0') {
                        headZeros++;
                    }
                    if (bitChars[i] == '1') {
                        ones++;
                    }
                    pickedBits[writePos] = bitChars[i];
                    taken++;
                    writePos++;
                    started = 1;
                } else if (headZeros != 2 || pairCount >= 2) {
                    if (extraOnes != 2 && firstPairCount != 2) {
                        if (bitChars[i] == '1' && canTakeOne == 1) {
                            firstPairCount++;
                            if (bitChars[i] == '1') {
                                ones++;
                            }
                            pickedBits[writePos] = bitChars[i];
                            taken++;
                            writePos++;
                            canTakeOne = 0;
                            awaitingOne = 0;
                        }
                        // A bit that does not continue the '1' then '0' pattern is skipped by
                        // continue and is not copied.
                        if (bitChars[i] != '0' || awaitingOne != 0) {
                            started = 1;
                            continue;
                        }
                        firstPairCount++;
                        if (bitChars[i] == '1') {
                            ones++;
                        }
                        pickedBits[writePos] = bitChars[i];
                    } else {
                        // Once headZeros is at least 2, or one pair has been taken in this branch,
                        // every bit is copied until taken reaches 7, which ends the scan.
                        if (headZeros >= 2 || secondPairCount >= 1) {
                            pickedBits[writePos] = bitChars[i];
                            if (++taken == 7) {
                                break;
                            }
                            writePos++;
                            started = 1;
                            continue;
                        }
                        if (bitChars[i] == '1' && canTakeOne == 1) {
                            secondPairCount++;
                            if (bitChars[i] == '1') {
                                ones++;
                            }
                            pickedBits[writePos] = bitChars[i];
                            taken++;
                            writePos++;
                            canTakeOne = 0;
                            awaitingOne = 0;
                        }
                        if (bitChars[i] != '0' || awaitingOne != 0) {
                            started = 1;
                            continue;
                        }
                        secondPairCount++;
                        if (bitChars[i] == '1') {
                            ones++;
                        }
                        pickedBits[writePos] = bitChars[i];
                    }
                    // Completing a pair resets canTakeOne and awaitingOne, so the next pair must
                    // start with a '1' again.
                    taken++;
                    writePos++;
                    pairCount++;
                    started = 1;
                    canTakeOne = 1;
                    awaitingOne = 1;
                } else {
                    // In this branch only '1' bits are copied, and each one also counts toward
                    // pairCount and extraOnes.
                    if (bitChars[i] == '1') {
                        pairCount++;
                        extraOnes++;
                        if (bitChars[i] == '1') {
                            ones++;
                        }
                        pickedBits[writePos] = bitChars[i];
                        taken++;
                        writePos++;
                    }
                    started = 1;
                }
            }
        }
        String getClassName = CryptoHelper.class.getName();
        char[] s3n = new String(pickedBits).toCharArray();
        int keyBitCount = s3n.length;
        int keyValue;
        // In the true branch pickedBits is read as big-endian binary, so 1010011 gives
        // 64+16+2+1=83. In the false branch the first three bits are skipped and each later '1' is
        // weighted by 4 to the power of its distance from the end, so bits 3 to 6 of 1,0,1,1 give
        // 64+4+1=69.
        if (packageName.length() - keySeed.length() == getClassName.length() - packageName.length() + 1) {
            keyValue = 0;
            for (int j = 0; j < s3n.length; j++) {
                if (s3n[j] == '1')
                    keyValue = (int) (keyValue + Math.pow(2, keyBitCount - (j + 1)));
            }
        } else {
            keyValue = 0;
            for (int j = 3; j < s3n.length; j++) {
                if (s3n[j] == '1')
                    keyValue = (int) (keyValue + Math.pow(4, keyBitCount - (j + 1)));
            }
        }

        // Adds the number of '1' bits counted during the scan, so the second binary string always
        // differs from the first when ones is nonzero.
        int nc = ones + keyValue;
        String Key1 = Integer.toBinaryString(keyValue);
        String Key2 = Integer.toBinaryString(nc);

        char[] kc1 = Key1.toCharArray();
        char[] kc2 = Key2.toCharArray();
        String reverseKc1 = reverse(kc1);
        String reverseKc2 = reverse(kc2);
        // The reversed binary strings are joined and parsed as a base-10 number. For keyValue 6
        // and nc 9, "011" plus "1001" gives 111001, and its hex form feeds the next step. A joined
        // string longer than a long can hold makes parseLong throw.
        String hexKey = reverseKc1 + reverseKc2;
        Long longKey = Long.parseLong(hexKey);
        String hexKey2 = Long.toHexString(longKey);
        char[] hck = hexKey2.toCharArray();

        int f = 0;
        // toHexString produces only lowercase digits and a to f, so this counts the a to f
        // letters. They are then kept in order.
        for (int i2 = 0; i2 < hexKey2.length(); i2++) {
            if ((hck[i2] >= 97 && hck[i2] <= 122) || (hck[i2] >= 65 && hck[i2] <= 90)) {
                f++;
            }
        }

        char[] c2k2 = new char[f];
        int y = 0;
        for (int i2 = 0; i2 < hexKey2.length(); i2++) {
            if ((hck[i2] >= 97 && hck[i2] <= 122) || (hck[i2] >= 65 && hck[i2] <= 90)) {
                c2k2[y] = hck[i2];
                y++;
            }
        }

        String convertedHexKey2 = new String(c2k2);
        convertedHexKey2 = convertedHexKey2.toUpperCase();
        char[] convertedC2K2 = convertedHexKey2.toCharArray();
        int c2k2Length = convertedHexKey2.length();
        String[] intc2k2 = new String[c2k2Length];
        for (int i2 = 0; i2 < c2k2Length; i2++) {
            // Each uppercased letter becomes the octal form of its character code, so 'A' (65)
            // gives "101" and 'F' (70) gives "106".
            intc2k2[i2] = Integer.toOctalString(convertedC2K2[i2]);
        }
        // If the hex string had no letters, octalKey stays null, and toCharArray below throws,
        // which process turns into null.
        String octalKey = null;
        for (String str1 : intc2k2) {
            if (octalKey == null) {
                octalKey = str1;
            } else {
                octalKey = TextHelper.newBuilderFrom(octalKey).append(str1).toString();
            }
        }

        char[] octalKeyArray = octalKey.toCharArray();
        int octalKeyLength = octalKeyArray.length;
        int[] intKey = new int[octalKeyLength];
        for (int i2 = 0; i2 < octalKeyLength; i2++) {
            // Subtracting 48, the code of '0', turns each octal digit character into its value
            // from 0 to 7.
            intKey[i2] = octalKeyArray[i2] - 48;
        }

        Arrays.toString(intKey);
        int evenCounter = 0;
        int oddCounter = 0;
        //Here evenCounter is used to count total even number and oddCounter is occupied
        //for count total odd number
        for (int i2 = 0; i2 < octalKeyLength; i2++) {
            if (intKey[i2] % 2 == 0) {
                evenCounter++;
            }
            if (intKey[i2] % 2 == 1) {
                oddCounter++;
            }
        }
        int[] evenKey = new int[evenCounter]; //For storing even number
        int[] oddKey = new int[oddCounter];   //For storing odd number

        int evenCounter2 = 0;
        int oddCounter2 = 0;

        // Even and odd digits are split into separate arrays, and each keeps its original order.
        for (int i2 = 0; i2 < octalKeyLength; i2++) {
            if (intKey[i2] % 2 == 0) {
                evenKey[evenCounter2] = intKey[i2];
                evenCounter2++;
            }
            if (intKey[i2] % 2 == 1) {
                oddKey[oddCounter2] = intKey[i2];
                oddCounter2++;
            }
        }
        Arrays.toString(evenKey);
        Arrays.toString(oddKey);

        char[] ekc = new char[evenCounter];

        for (int i2 = 0; i2 < evenCounter; i2++) {
            ekc[i2] = (char) (evenKey[i2] + 48);
        }

        char[] okc = new char[oddCounter];

        for (int i2 = 0; i2 < oddCounter; i2++) {
            okc[i2] = (char) (oddKey[i2] + 48);
        }

        String ek1 = new String(ekc);
        String ok1 = new String(okc);
        // Each digit group is read as one decimal number. An empty group, or one too long for an
        // int, makes parseInt throw.
        int ek2 = Integer.parseInt(ek1);
        int ok2 = Integer.parseInt(ok1);

        // Replacing a zero with 100 keeps the modulo below from dividing by zero.
        if (ek2 == 0) {
            ek2 = 100;
        }
        if (ok2 == 0) {
            ok2 = 100;
        }

        String Key44 = null;

        // The larger value is reduced modulo the smaller. For example, ek2 24 and ok2 115 give 115
        // % 24 = 19, so Key44 is "19".
        if (ek2 < ok2) {
            ek2 = ok2 % ek2;
            Key44 = Integer.toString(ek2);
        } else {
            ek2 = ek2 % ok2;
            Key44 = Integer.toString(ek2);
        }

        char[] kek = Key44.toCharArray();
        int kekLength = Key44.length();
        String bk[] = new String[kekLength];
        String bkMs = null;

        for (int i = 0; i < kekLength; i++) {
            // Each decimal digit character is turned into the binary form of its character code.
            // For "19", '1' (49) gives 110001 and '9' (57) gives 111001, joined as 110001111001.
            bk[i] = Integer.toBinaryString(kek[i]);
            if (bkMs == null) {
                bkMs = bk[i];
            } else {
                bkMs = TextHelper.newBuilderFrom(bkMs).append(bk[i]).toString();
            }
        }

        char[] Key611 = bkMs.toCharArray();
        int Key66 = bkMs.length();


        // Counting Difference Between 1 and 0
        int zeroCount = 0;
        int diff = 0;
        int tempVar = 0;
        for (int i2 = 0; i2 < Key66; i2++) {
            if (Key611[i2] == '0') {
                zeroCount++;
            }
            if (Key611[i2] == '1') {
                tempVar++;
            }
        }

        // For 110001111001 there are seven '1' bits and five '0' bits, so diff is 2. Equal counts
        // leave diff at 0.
        if (tempVar > zeroCount) {
            diff = tempVar - zeroCount;
        }

        if (tempVar < zeroCount) {
            diff = zeroCount - tempVar;
        }

        char[] SKey = new char[12];
        int keyStarted = 0;
        int wantOne = 1;
        int keyPos = 0;
        // Only the first Key66 - diff bits are scanned, and they are picked as alternating '1'
        // then '0', up to 12. For the first ten bits 1100011110 this yields "1010".
        for (int i3 = 0; i3 < (Key66 - diff); i3++) {
            if (Key611[i3] == '1' || keyStarted == 1) {

                if (Key611[i3] == '1' && wantOne == 1) {

                    SKey[keyPos] = Key611[i3];
                    keyPos++;

                    if (keyPos == 12) {
                        break;
                    }

                    wantOne = 0;
                }

                if (Key611[i3] == '0' && wantOne == 0) {

                    SKey[keyPos] = Key611[i3];
                    keyPos++;

                    if (keyPos == 12) {
                        break;
                    }

                    keyStarted = 1;
                    wantOne = 1;
                } else {
                    keyStarted = 1;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (char c : SKey) {
            sb.append(c);
        }
        String finalKeyString = sb.toString();

        byte[] desKeyData = finalKeyString.getBytes();
        DESKeySpec k_spec = new DESKeySpec(desKeyData);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(k_spec);
        return key;

    }

}

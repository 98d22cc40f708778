/*
 * XORs each UTF-16 char of the input with the key; running it again with the same key restores the
 * input.
 */
package app.util2;

public class XorUtils {
    public static String xor(String input, int key) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // For example, 'A' (65) with key 1 becomes '@' (64); the cast keeps only the low 16
            // bits of the result.
            chars[i] = (char) (chars[i] ^ key);
        }
        return String.valueOf(chars);
    }
}
